// A tile's click (kind 0) or long press (kind 1): hands the tile's item to the screen's callback.
package app.core

class ItemAction(private val callback: (Any?) -> Unit, private val item: Any?, @Suppress("UNUSED_PARAMETER") kind: Byte) : () -> Unit {
    override fun invoke() = callback(item)
}
