/*
 * Wraps a PackageError as an ActionState whose equality and hash depend only on that error.
 */
package app.core

class FetchFailure(val error: PackageError) : ActionState() {
    override fun equals(other: Any?): Boolean = this === other || (other is FetchFailure && error == other.error)
    override fun hashCode(): Int = error.hashCode()
    override fun toString(): String = "Failed(error=$error)"
}
