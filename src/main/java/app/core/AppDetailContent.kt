/*
 * Renders the parts of an app detail screen from one AppItem, with the integer kind choosing the
 * section. Kind 0 is a banner with the name's first letters, kind 1 is the header with badges,
 * description, warnings and package data, and kind 2 is a features card with an install or play
 * button. Any other kind renders nothing. The button's colour and label come from the capability
 * state, a device lookup of the package and the item's install status. InstalledAppRow gives a
 * one-line status label that uses only the install status.
 */
package app.core

import android.content.pm.PackageManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.landario.hub.data.model.ItemCapabilityState
import com.landario.hub.hub.R

/**
 * Holds one app and a section selector. The same instance can render its section through Content
 * or a compact label through InstalledAppRow, and both read only the constructor values.
 */
internal class AppDetailContent(private val app: AppItem, private val kind: Int) {
    @Composable
    fun LazyItemScope.Content() {
        when (kind) {
            0 -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.MutedBackground),
                contentAlignment = Alignment.Center
            ) {
                // take(2) shows up to two leading characters. "Maps" gives "Ma", a one-letter name
                // shows whole, and an empty name leaves the box blank.
                Text(
                    text = app.name.take(2),
                    style = MaterialTheme.typography.displayLarge,
                    color = MaterialTheme.colorScheme.primary
                )
            }

            1 -> Column {
                Text(
                    text = app.name,
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                    color = MaterialTheme.colorScheme.onBackground,
                    modifier = Modifier.semantics { heading() }
                )
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {

                    // The Free and VIP checks are separate, so an item with both flags shows both
                    // badges, in this order.
                    if (app.isFree) {
                        BadgeText(
                            stringResource(R.string.state_free),
                            AppColors.Free
                        )
                    }
                    if (app.isVip) {
                        BadgeText(
                            stringResource(R.string.state_vip),
                            AppColors.Vip
                        )
                    }

                    // The partial-VIP badge appears only when the full VIP badge does not, so two
                    // VIP-coloured badges never show at once. It uses 0.8 alpha to set it apart.
                    if (app.hasVipFeatures && !app.isVip) {
                        BadgeText(
                            stringResource(R.string.state_has_vip_features),
                            AppColors.Vip.copy(
                                alpha = 0.8f
                            )
                        )
                    }

                    // Shown for every item, whatever its flags, as a fixed label after any tier
                    // badges.
                    BadgeText(
                        "App",
                        AppColors.AppBadge
                    )
                    // Only these two capability states add a warning badge. Every other state,
                    // RESOLVED included, falls into the else branch and adds nothing.
                    when (app.capabilityState) {
                        ItemCapabilityState.UNSUPPORTED_CAPABILITY -> {
                            BadgeText(
                                stringResource(R.string.error_unsupported_capability),
                                AppColors.WarningAccent
                            )
                        }

                        ItemCapabilityState.INCOMPATIBLE_VERSION -> {
                            BadgeText(
                                stringResource(R.string.label_incompatible),
                                AppColors.WarningAccent
                            )
                        }

                        else -> Unit
                    }
                }
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
                Text(
                    text = app.description,
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.SecondaryText
                )
                // A null or blank reason skips both the spacer and the text, so no empty gap is
                // left under the description.
                app.capabilityReason?.let { warning ->
                    if (warning.isNotBlank()) {
                        Spacer(
                            modifier = Modifier.height(8.dp)
                        )
                        Text(
                            text = "⚠️ $warning",
                            style = MaterialTheme.typography.bodySmall,
                            color = AppColors.WarningAccent
                        )
                    }
                }
                // Package and version lines depend only on packageName. A blank package hides the
                // version line even if a version exists.
                if (app.packageName.isNotBlank()) {
                    Spacer(
                        modifier = Modifier.height(4.dp)
                    )
                    Text(
                        text = "Package: ${app.packageName}",
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.SecondaryText.copy(
                            alpha = 0.7f
                        )
                    )
                    Text(
                        text = "Version: ${app.version}",
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.SecondaryText.copy(
                            alpha = 0.7f
                        )
                    )
                }
            }

            2 -> Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(AppColors.CardBackground)
                    .padding(16.dp)
            ) {
                Column {
                    Text(
                        text = stringResource(R.string.game_features_title),
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold),
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier.semantics { heading() }
                    )
                    Spacer(
                        modifier = Modifier.height(12.dp)
                    )
                    // The chain stops at the first match, so Free wins over VIP and VIP wins over
                    // partial VIP. An item with none of the three flags gets no description, only
                    // the spacer below.
                    if (app.isFree) {
                        Text(
                            text = stringResource(R.string.label_app_meta_desc_free),
                            style = MaterialTheme.typography.bodyMedium,
                            color = AppColors.SecondaryText
                        )
                    } else if (app.isVip) {
                        Text(
                            text = stringResource(R.string.label_app_meta_desc_vip),
                            style = MaterialTheme.typography.bodyMedium,
                            color = AppColors.SecondaryText
                        )
                    } else if (app.hasVipFeatures) {
                        Text(
                            text = stringResource(R.string.label_app_meta_desc_freemium),
                            style = MaterialTheme.typography.bodyMedium,
                            color = AppColors.SecondaryText
                        )
                    }
                    Spacer(
                        modifier = Modifier.height(16.dp)
                    )
                    // Drives three things below: whether the button is enabled, its container
                    // colour, and whether it shows an action or the preparing text.
                    val resolved = app.capabilityState == ItemCapabilityState.RESOLVED
                    val context = LocalContext.current
                    val coroutineScope = rememberCoroutineScope()
                    // Whether the app's package is currently installed on the device
                    val isInstalled = remember(app.packageName) {
                        val packageName = app.packageName
                        mutableStateOf(
                            !packageName.isBlank() && app.packageName.isNotBlank() && try {
                                context.packageManager.getPackageInfo(app.packageName, 0)
                                true
                            } catch (e: PackageManager.NameNotFoundException) {
                                false
                            }
                        )
                    }
                    // The handler is rebuilt when any key changes. isInstalled is compared by
                    // identity, and that state object changes only when the package name does.
                    val onClick = remember(app, resolved, isInstalled, context, coroutineScope) {
                        InstallClickHandler(app, resolved, context, coroutineScope, isInstalled)
                    }
                    // Priority is unresolved, then installed on the device, then install status. A
                    // resolved app not present on the device with status UPDATE_AVAILABLE gets
                    // WarningAccent. If it is present, it gets InstalledAccent even though the
                    // label reads Update.
                    val color = if (!resolved) {
                        AppColors.MutedBackground
                    } else if (isInstalled.value) {
                        AppColors.InstalledAccent
                    } else {
                        if (app.installStatus == InstallStatus.UPDATE_AVAILABLE) AppColors.WarningAccent
                        else MaterialTheme.colorScheme.primary
                    }
                    // enabled follows resolved, so clicks reach the handler only after the
                    // capability state is RESOLVED.
                    Button(
                        onClick = onClick,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        enabled = resolved,
                        shape = Shapes2.ButtonShape,
                        colors = ButtonDefaults.buttonColors(
                            containerColor = color,
                            contentColor = MaterialTheme.colorScheme.onPrimary
                        )
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            if (resolved) {
                                // The device lookup is checked first: if the package is absent,
                                // the label is Install whatever the status says. If present, the
                                // status picks the label; for example, UPDATE_AVAILABLE gives
                                // Update and INSTALLED gives Play. Any status not listed falls
                                // back to Play.
                                val labelRes = remember(isInstalled.value, app.installStatus) {
                                    when {
                                        !isInstalled.value -> R.string.action_install
                                        else -> when (app.installStatus) {
                                            InstallStatus.NOT_INSTALLED -> R.string.action_install
                                            InstallStatus.INSTALLED -> R.string.action_play
                                            InstallStatus.UPDATE_AVAILABLE -> R.string.action_update
                                            InstallStatus.UNKNOWN_VERSION -> R.string.action_update
                                            else -> R.string.action_play
                                        }
                                    }
                                }
                                Text(
                                    text = stringResource(labelRes),
                                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                                )
                            } else {
                                // The fallback label for any capability state other than RESOLVED,
                                // shown on the disabled button.
                                Text(
                                    text = stringResource(R.string.georect_preparing),
                                    style = MaterialTheme.typography.labelLarge.copy(
                                        fontWeight = FontWeight.SemiBold
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps install status straight to an action label without checking the device, unlike the
     * button in Content, so an installed app with status NOT_INSTALLED reads Install here. Any
     * status not listed gives Play. The text is kept to one line with no wrap and an ellipsis, so
     * a long translation is cut short instead of growing the row.
     */
    @Composable
    fun RowScope.InstalledAppRow() {
        val status = when (app.installStatus) {
            InstallStatus.INSTALLED -> stringResource(R.string.action_play)
            InstallStatus.UPDATE_AVAILABLE -> stringResource(R.string.action_update)
            InstallStatus.UNKNOWN_VERSION -> stringResource(R.string.action_update)
            InstallStatus.NOT_INSTALLED -> stringResource(R.string.action_install)
            else -> stringResource(R.string.action_play)
        }
        Text(
            text = status,
            style = MaterialTheme.typography.labelLarge.copy(
                fontWeight = FontWeight.SemiBold
            ),
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis
        )
    }
}
