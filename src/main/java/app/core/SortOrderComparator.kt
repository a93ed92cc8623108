/*
 * Orders values by a mode byte fixed at construction. Kind 0 compares strings, kinds 1 to 4
 * compare the sortOrder of AppItem or GameItem, and any other kind uses the values' natural order.
 */
package app.core

class SortOrderComparator(private val kind: Byte) : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        0.toByte() -> {
            // Compares from the fifth character on, then by length
            val a = o1 as String
            val b = o2 as String
            val minLen = minOf(a.length, b.length)
            var result: Int? = null
            // For strings of length four or less this loop never runs, so "abc" against "abcd"
            // falls to the length rule and gives -1.
            for (i in 4 until minLen) {
                if (a[i] != b[i]) {
                    result = if (a[i].compareTo(b[i]) < 0) -1 else 1
                    break
                }
            }
            result ?: if (a.length == b.length) 0 else if (a.length < b.length) -1 else 1
        }
        // Kinds 1 to 4 sort in descending order
        1.toByte() -> compareValues((o2 as AppItem).sortOrder, (o1 as AppItem).sortOrder)
        2.toByte() -> compareValues((o2 as GameItem).sortOrder, (o1 as GameItem).sortOrder)
        3.toByte() -> compareValues((o2 as AppItem).sortOrder, (o1 as AppItem).sortOrder)
        4.toByte() -> compareValues((o2 as GameItem).sortOrder, (o1 as GameItem).sortOrder)
        else -> (o1 as Comparable<Any>).compareTo(o2 as Any)
    }
}
