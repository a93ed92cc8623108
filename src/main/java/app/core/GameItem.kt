/*
 * Holds one catalog game's display, pricing, review, status, visibility and ordering data. Most
 * fields have defaults, so callers set only what differs.
 */
package app.core

import com.landario.hub.data.model.ItemCapabilityState

data class GameItem @JvmOverloads constructor(
    val id: String,
    val name: String,
    val description: String,
    val coverResId: Int? = null,
    val publisherName: String = "",
    val isFree: Boolean,
    val isVip: Boolean,
    val hasVipFeatures: Boolean = false,
    val hasReview: Boolean,
    val moduleStatus: GameStatus = GameStatus.NO_MODULE,
    val installStatus: InstallStatus = InstallStatus.NOT_INSTALLED,
    val capabilityState: ItemCapabilityState = ItemCapabilityState.RESOLVED,
    val capabilityReason: String? = null,
    val isHidden: Boolean = false,
    val isWithdrawn: Boolean = false,
    val sortOrder: Int = 0
)
