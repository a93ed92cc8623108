/*
 * A download error state with value equality on its error, printed as Error(error=...).
 */
package app.core

public class ErrorResult2(@JvmField public val error: DownloadError) : DownloadState() {

    override fun equals(other: Any?): Boolean {
        return this === other || other is ErrorResult2 && error == other.error
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Error(error=$error)"
    }
}
