package app.core

import com.landario.hub.data.api.MeResponse

data class LoadedState(val account: MeResponse) : ProfileUiState() {
    /**
     * Replaces the data-class toString so it prints Loaded instead of LoadedState.
     */
    override fun toString(): String = "Loaded(account=$account)"
}

/** The catalogue's Ready state (it prints as "Ready"); CatalogLoadLambda publishes it. */
class CatalogUiReady(
    val apps: ArrayList<AppItem>,
    val games: ArrayList<AppItem>,
    val servedFromCache: Boolean,
    val staleReason: String?,
    val totalItems: Int,
    val revision: Int,
) : DetailState() {

    /**
     * Equality covers all six fields, and hashCode hashes the same six plus a constant, so equal
     * states always hash equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogUiReady) return false
        return apps == other.apps && games == other.games && servedFromCache == other.servedFromCache &&
            staleReason == other.staleReason && totalItems == other.totalItems && revision == other.revision
    }

    override fun hashCode(): Int {
        var result = apps.hashCode() * 31
        result = (games.hashCode() + result) * 31
        // cachedAt is always 0 for this state
        result = (0L.hashCode() + result) * 31
        result = HashUtils.mixBoolean(servedFromCache, result, 31)
        result = (result + (staleReason?.hashCode() ?: 0)) * 31
        result = CommonUtils.mixInt(totalItems, result, 31)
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
