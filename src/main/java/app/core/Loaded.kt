package app.core

/**
 * Load state that carries the VipStatus value it was built from.
 */
internal data class Loaded(@JvmField val state: VipStatus) : VipUiState()
