package app.core

public class DownloadFailed(@JvmField public val error: DownloadError) : DownloadState() {

    override fun equals(other: Any?): Boolean {
        return this === other || other is DownloadFailed && error == other.error
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Error(error=$error)"
    }
}
