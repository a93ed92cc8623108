package app.core

import com.landario.hub.data.api.GrantEventDto

/** The grant history's events, newest first as the server sends them. */
data class GrantHistoryLoaded(@JvmField val items: List<GrantEventDto>) : GrantHistoryUiState()
