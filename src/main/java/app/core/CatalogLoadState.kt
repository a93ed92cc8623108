package app.core

import com.landario.hub.data.api.CatalogApiError
import com.landario.hub.data.model.CatalogSnapshot

/** Where CatalogRepository's catalogue load stands. */
sealed class CatalogLoadState

/** Nothing is shown yet: the first load has not answered. */
data object LoadLoading : CatalogLoadState()

/** A fresh snapshot is being fetched from the server. */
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
