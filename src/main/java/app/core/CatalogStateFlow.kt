package app.core

import kotlinx.coroutines.flow.StateFlow

/** The catalogue load state, read-only, for the screens that show it. */
class CatalogStateFlow(@JvmField val flow: StateFlow<CatalogLoadState>) : StateFlow<CatalogLoadState> by flow
