// The installed list's item keys (LazyListBuilder): an item's hash code; kind names the list (2 games, 3 hidden apps, 4 hidden games, 5 apps).
package app.core

class HashByteMapper(@Suppress("UNUSED_PARAMETER") kind: Byte) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = item.hashCode()
}
