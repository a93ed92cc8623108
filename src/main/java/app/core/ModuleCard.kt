/*
 * Renders a module card in a Compose list. ModuleCard checks the module's minimum OS version and
 * CPU ABIs against the running device to decide whether it is compatible. It then combines that
 * result with the ownership, update, local and withdrawn flags into one status, which sets the
 * action button's label, color and click target. EntitlementBadge, StateBadge and
 * IncompatibilityBadge are small pill or row composables that the card places in its title, meta
 * and warning rows. StateBadge reads the same DTO flags as the card, but in its own order and
 * without compatibility, so the badge and the button can describe different states for one module.
 * Every value is recomputed from the DTO and Build on each recomposition, and nothing is
 * remembered.
 */
package app.core

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.landario.hub.data.api.GameModuleDto
import com.landario.hub.hub.R

@Composable
fun EntitlementBadge(text: String) {
    // Matching is case-insensitive and the shown label is normalized, so "vip" displays as VIP.
    // Every other entitlement, including the MODULE_OWNERSHIP value the card compares exactly
    // elsewhere, falls into the MODULE pill.
    val (label, color) = when {
        text.equals("FREE", ignoreCase = true) -> "FREE" to AppColors.Free
        text.equals("VIP", ignoreCase = true) -> "VIP" to AppColors.Vip
        else -> "MODULE" to AppColors.Accent.copy(alpha = 0.85f)
    }
    Box(
        modifier = Modifier
            .clip(ButtonShapes.rounded)
            .background(color.copy(alpha = 0.15f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
    ) { Text(text = label, color = color, style = MaterialTheme.typography.labelSmall) }
}

@Composable
fun IncompatibilityBadge(text: String) {
    val color = AppColors.Accent
    // The fixed incompatible label sits at the start and SpaceBetween pushes the caller's reason
    // to the end. The spacer keeps a minimum gap when the reason is long.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.small)
            .background(color.copy(alpha = 0.1f))
            .padding(horizontal = 10.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.state_incompatible),
            color = color,
            style = MaterialTheme.typography.labelSmall,
        )
        Spacer(Modifier.width(Dimens.spacingSmall))
        Text(
            text = text,
            color = color.copy(alpha = 0.85f),
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
fun ModuleCard(
    dto: GameModuleDto,
    onClick: () -> Unit,
    onAction: (ModuleCardStatus) -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Without a compatibility block the module counts as compatible. Otherwise the OS check runs
    // first and the ABI check runs only when it passes, so at most one reason is produced.
    val incompatible = when {
        dto.compatibility == null -> CompatibleStatus
        else -> {
            val sdkInt = Build.VERSION.SDK_INT
            // Maps an Android version name (or a bare API level) to its API level
            val minOsVersion = dto.compatibility.minOsVersion?.trim()
            // Blank or whitespace-only values mean there is no minimum.
            val minOsInt = if (minOsVersion.isNullOrEmpty()) {
                null
            } else {
                // Known version names map exactly. Anything else keeps the part before the first
                // dot and accepts it only as an API level in 21..34. So "7.1.1" gives 25 and "33"
                // gives 33, but "15.0" gives 15, which is rejected, and the module then passes the
                // OS check.
                when (minOsVersion) {
                    "5.0" -> 21
                    "5.1" -> 22
                    "6.0" -> 23
                    "7.0" -> 24
                    "7.1", "7.1.0", "7.1.1", "7.1.2" -> 25
                    "8.0" -> 26
                    "8.1" -> 27
                    "9.0" -> 28
                    "10.0" -> 29
                    "11.0" -> 30
                    "12.0" -> 31
                    "12.1", "12L" -> 32
                    "13.0" -> 33
                    "14.0" -> 34
                    else -> minOsVersion.substringBefore(".").toIntOrNull()?.takeIf { it in 21..34 }
                }
            }
            when {
                // Example: minOsVersion "12.0" gives 31, which is greater than SDK_INT 30 on such
                // a device, so the module is incompatible.
                minOsInt != null && minOsInt > sdkInt -> {
                    // Turns the level back into a version name for the message, so a minimum
                    // written as "12L" is shown as 12.1.
                    val versionName = when (minOsInt) {
                        21 -> "5.0"
                        22 -> "5.1"
                        23 -> "6.0"
                        24 -> "7.0"
                        25 -> "7.1"
                        26 -> "8.0"
                        27 -> "8.1"
                        28 -> "9.0"
                        29 -> "10.0"
                        30 -> "11.0"
                        31 -> "12.0"
                        32 -> "12.1"
                        33 -> "13.0"
                        34 -> "14.0"
                        else -> "" + minOsInt
                    }
                    IncompatibleStatus("Android $versionName trở lên")
                }
                // Reached only when the OS check did not fail and the module lists at least one
                // ABI.
                !dto.compatibility.supportedAbis.isNullOrEmpty() -> {
                    // Device ABIs are deduplicated and "unknown" entries are dropped. If none
                    // remain, the module stays compatible rather than being rejected.
                    val deviceAbis = Build.SUPPORTED_ABIS?.toSet()?.filter { it != "unknown" }?.toSet() ?: emptySet()
                    val match = dto.compatibility.supportedAbis.isNullOrEmpty() ||
                            dto.compatibility.supportedAbis.any { abi -> deviceAbis.any { deviceAbi -> abi.equals(deviceAbi, ignoreCase = true) } }
                    // One case-insensitive match between any declared ABI and any device ABI is
                    // enough. Example: a module declaring only arm64-v8a on a device reporting
                    // only x86_64 gets a reason listing arm64-v8a.
                    if (deviceAbis.isNotEmpty() && !match) {
                        IncompatibleStatus("CPU không hỗ trợ: ${dto.compatibility.supportedAbis.joinToString(", ")}")
                    } else CompatibleStatus
                }
                else -> CompatibleStatus
            }
        }
    }
    // Non-null only for IncompatibleStatus. It both forces the status below and makes the
    // IncompatibilityBadge appear.
    val incompatibleReason = (incompatible as? IncompatibleStatus)?.reason

    val status = when {
        // An incompatible module always ends up in UnavailableStatus, which disables the button,
        // even when it is owned or has an update. Incompatibility takes priority over every
        // ownership state.
        incompatibleReason != null -> UnavailableStatus
        // Branch order matters. An owned module with an update hits UpdateAvailableStatus before
        // the local or downloaded checks. An owned, withdrawn, non-local module falls through to
        // UnavailableStatus.
        !dto.isOwned && dto.entitlement == "MODULE_OWNERSHIP" -> NotOwnedStatus
        dto.isOwned && dto.updateAvailable -> UpdateAvailableStatus
        dto.isOwned && !dto.isLocal && !dto.isWithdrawn -> OwnedNotDownloadedStatus
        dto.isOwned && dto.isLocal -> OwnedLocalStatus
        else -> UnavailableStatus
    }
    // Unavailable and already-installed local modules have nothing to do: their button opens the
    // module through onClick instead.
    val canAct = status !is UnavailableStatus && status !is OwnedLocalStatus

    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(AppColors.Card)
            .padding(Dimens.paddingCard),
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Title row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight gives the title the remaining width and lets it ellipsize, so the
                // entitlement badge stays visible.
                Text(
                    text = dto.title,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f),
                )
                Spacer(Modifier.width(Dimens.spacingSmall))
                EntitlementBadge(dto.entitlement)
            }

            Spacer(Modifier.height(Dimens.spacingMedium))

            // Meta row: version, size, state
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses binary units: 1_500_000 bytes is about 1.43 and prints as "1.4 MB", 2048
                // prints as "2 KB", and 1023 stays "1023 B". format uses the default locale, so
                // the decimal separator can differ between devices.
                val sizeLabel = when {
                    dto.sizeBytes >= 1_048_576 -> "%.1f MB".format(dto.sizeBytes / 1024.0 / 1024.0)
                    dto.sizeBytes >= 1024 -> "%.0f KB".format(dto.sizeBytes / 1024.0)
                    else -> "${dto.sizeBytes} B"
                }
                Text(
                    text = "v${dto.version} · $sizeLabel",
                    style = MaterialTheme.typography.bodySmall,
                    color = AppColors.Muted,
                )
                // The state badge reads the DTO directly and knows nothing about compatibility.
                StateBadge(dto)
            }

            if (incompatibleReason != null) {
                Spacer(Modifier.height(Dimens.spacingMedium))
                IncompatibilityBadge(incompatibleReason)
            }

            // Corrupted warning
            if (dto.state == "CORRUPTED") {
                // Only the exact upper-case CORRUPTED value shows this warning, the same value
                // StateBadge checks first.
                Spacer(Modifier.height(Dimens.spacingMedium))
                Text(
                    text = stringResource(R.string.module_error_corrupt),
                    color = AppColors.Accent,
                    style = MaterialTheme.typography.labelSmall,
                )
            }

            Spacer(Modifier.height(Dimens.spacingLarge))

            // onAction receives the computed status object, so the caller can branch on its type.
            // Only an available update switches the container to the warning color.
            Button(
                onClick = { if (canAct) onAction(status) else onClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                shape = ButtonShapes.rounded,
                colors = ButtonDefaults.buttonColors(
                    containerColor = if (status is UpdateAvailableStatus) AppColors.Warning else AppColors.Primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                    disabledContainerColor = AppColors.Disabled,
                    disabledContentColor = AppColors.Muted,
                ),
            ) {
                // The label comes from the status object, so the button text follows the same
                // priority order as the status.
                Text(
                    text = status.label,
                    style = MaterialTheme.typography.labelMedium,
                )
            }

            // Shown for every status except an available update, including incompatible and
            // unavailable modules.
            if (dto.contentHandleRequired &&
                status !is UpdateAvailableStatus
            ) {
                Spacer(Modifier.height(Dimens.spacingMedium))
                Text(
                    text = stringResource(R.string.module_error_no_content_handle),
                    color = AppColors.Warning,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}

@Composable
fun StateBadge(dto: GameModuleDto) {
    // Branches are ordered by priority. A corrupted, withdrawn or hidden module shows that state
    // even when it is owned or has an update, whereas the card's status checks withdrawn only for
    // owned non-local modules.
    val (labelRes, color) = when {
        dto.state == "CORRUPTED" -> R.string.module_state_corrupted to AppColors.Accent
        dto.isWithdrawn -> R.string.module_state_withdrawn to AppColors.Muted
        dto.isHidden -> R.string.module_state_hidden to AppColors.Muted
        !dto.isOwned && dto.entitlement == "MODULE_OWNERSHIP" -> R.string.module_state_not_owned to AppColors.Warning
        dto.isOwned && dto.updateAvailable -> R.string.module_state_has_update to AppColors.Warning
        // Once a module is owned and has no update, isLocal alone picks between installed and not
        // downloaded.
        dto.isOwned && dto.isLocal -> R.string.state_installed to AppColors.Owned
        dto.isOwned && !dto.isLocal -> R.string.module_state_not_downloaded to AppColors.Owned
        dto.isOwned -> R.string.module_state_owned to AppColors.Owned
        else -> R.string.state_unavailable to AppColors.Muted
    }
    Box(
        modifier = Modifier
            .clip(ButtonShapes.rounded)
            .background(color.copy(alpha = 0.15f))
            .padding(horizontal = 10.dp, vertical = 4.dp),
    ) {
        Text(text = stringResource(labelRes), color = color, style = MaterialTheme.typography.labelSmall)
    }
}
