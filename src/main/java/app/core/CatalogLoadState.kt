package app.core

import com.landario.hub.data.api.CatalogApiError
import com.landario.hub.data.model.CatalogSnapshot

/** Where CatalogRepository's catalogue load stands. */
sealed class CatalogLoadState

/** A load is under way, or the first one has not answered yet. */
data object LoadLoading : CatalogLoadState()

/** No load is under way. */
data object LoadIdle : CatalogLoadState()

/** What loadSnapshot gives: a snapshot, or why there is none. */
sealed class CatalogSnapshotResult : CatalogLoadState()

/** A snapshot to show; fromCache tells a saved one from a fresh one, error why a saved one is shown. */
data class SnapshotResult(
    @JvmField val snap: CatalogSnapshot,
    @JvmField val fromCache: Boolean,
    @JvmField val error: String?,
) : CatalogSnapshotResult()

/** No snapshot can be shown, e.g. one whose signature does not verify. */
data class FailureResult(
    @JvmField val error: CatalogApiError,
    @JvmField val message: String,
) : CatalogSnapshotResult()
