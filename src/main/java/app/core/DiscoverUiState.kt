package app.core

import com.landario.hub.data.api.CatalogApiError

/** What Discover and app detail show of the catalogue; CatalogLoadLambda publishes it. */
sealed class DiscoverUiState {
    data object Idle : DiscoverUiState()

    data object Loading : DiscoverUiState()

    /** The catalogue to show (it prints as "Ready"). */
    class Ready(
        val apps: ArrayList<AppItem>,
        val games: ArrayList<GameItem>,
        val servedFromCache: Boolean,
        val staleReason: String?,
        val totalItems: Int,
        val revision: Int,
    ) : DiscoverUiState() {

        /**
         * Equality covers all six fields, and hashCode hashes the same six plus a constant, so equal
         * states always hash equally.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Ready) return false
            return apps == other.apps && games == other.games && servedFromCache == other.servedFromCache &&
                staleReason == other.staleReason && totalItems == other.totalItems && revision == other.revision
        }

        override fun hashCode(): Int {
            var result = apps.hashCode() * 31
            result = (games.hashCode() + result) * 31
            // cachedAt is always 0 for this state
            result = (0L.hashCode() + result) * 31
            result = (servedFromCache.hashCode() + result) * 31
            result = (result + (staleReason?.hashCode() ?: 0)) * 31
            result = (totalItems.hashCode() + result) * 31
            return revision.hashCode() + result
        }

        /**
         * The text labels this state "Ready" and always prints cachedAt=0, although the class has no
         * such field.
         */
        override fun toString(): String =
            "Ready(apps=" + apps + ", games=" + games + ", cachedAt=0, servedFromCache=" + servedFromCache +
                ", staleReason=" + staleReason + ", totalItems=" + totalItems + ", revision=" + revision + ")"
    }

    /** No catalogue can be shown: why, and the message to show. */
    data class Error(@JvmField val error: CatalogApiError, @JvmField val message: String) : DiscoverUiState()
}
