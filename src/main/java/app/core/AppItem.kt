package app.core

import com.landario.hub.data.model.ItemCapabilityState

/**
 * One catalogue app as the screens show it: CatalogLoadLambda maps each snapshot app to one, with
 * its capability state and the reason when it can't run here.
 */
data class AppItem @JvmOverloads constructor(
    val appId: String,
    val name: String,
    val description: String,
    val iconRes: Int?,
    val isFree: Boolean,
    val isVip: Boolean,
    val hasVipFeatures: Boolean,
    val capabilityState: ItemCapabilityState,
    val capabilityReason: String?,
    val packageName: String,
    val version: String,
    val itemType: ItemType = ItemType.APPLICATION,
    val installStatus: InstallStatus = InstallStatus.NOT_INSTALLED,
    val sortOrder: Int = 0,
    val screenshots: List<String> = emptyList(),
    val releaseNotes: String? = null,
    val permissions: List<String> = emptyList(),
)
