/*
 * Holds successful result data and whether it came from cache; equality and hashing use both
 * fields, so identical data from cache and network are unequal.
 */
package app.core

class FeedState(val data: Any?, val fromCache: Boolean) : NetworkResult(), ErrorState {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedState) return false

        return data == other.data && fromCache == other.fromCache
    }

    override fun hashCode(): Int {
        var result = data?.hashCode() ?: 0
        result = 31 * result + fromCache.hashCode()
        return result
    }

    override fun toString(): String {
        return "Success(data=$data, fromCache=$fromCache)"
    }

}
