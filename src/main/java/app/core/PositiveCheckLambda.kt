/*
 * Suspending predicate usable as a function value; zero and negatives yield false.
 */
package app.core

// Lambda for "x > 0"
class PositiveCheckLambda : suspend (Int) -> Boolean {
    override suspend operator fun invoke(value: Int): Boolean {
        return value > 0
    }
}
