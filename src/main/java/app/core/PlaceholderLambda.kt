/*
 * The companion exposes ten shared instances, for kinds 0 through 9, usable wherever an (Any?) ->
 * Any? function is expected.
 */
package app.core

/**
 * Shared single-argument lambdas; [kind] selects the behaviour: kind 2 returns
 * its argument, every other kind returns null.
 */
class PlaceholderLambda(private val kind: Int) : (Any?) -> Any? {
    /**
     * For example, identity("x") returns "x", while nullStub0("x") or nullStub9("x") returns null.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        2 -> value
        else -> null
    }

    /**
     * These instances differ only by kind, so the nine null stubs behave identically.
     */
    companion object {
        val nullStub0: PlaceholderLambda = PlaceholderLambda(0)
        val nullStub1: PlaceholderLambda = PlaceholderLambda(1)
        val identity: PlaceholderLambda = PlaceholderLambda(2)
        val nullStub3: PlaceholderLambda = PlaceholderLambda(3)
        val nullStub4: PlaceholderLambda = PlaceholderLambda(4)
        val nullStub5: PlaceholderLambda = PlaceholderLambda(5)
        val nullStub6: PlaceholderLambda = PlaceholderLambda(6)
        val nullStub7: PlaceholderLambda = PlaceholderLambda(7)
        val nullStub8: PlaceholderLambda = PlaceholderLambda(8)
        val nullStub9: PlaceholderLambda = PlaceholderLambda(9)
    }
}
