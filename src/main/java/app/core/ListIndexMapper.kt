package app.core

/** Applies [mapper] to the item of [items] at the given index. */
class ListIndexMapper(
    private val items: List<*>,
    private val mapper: ((Any?) -> Any?)
) : (Int) -> Any? {
    /**
     * An out-of-range index throws from the list; null items still reach mapper.
     */
    override fun invoke(index: Int): Any? = mapper(items[index])
}
