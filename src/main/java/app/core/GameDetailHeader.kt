/*
 * Renders a game's detail header: a placeholder icon, the title, an optional publisher line,
 * status badges and a description, then an access badge and a full-width action button.
 * GameDetailHeader only lays out values the caller passes in and keeps no state.
 * ModuleOwnershipBadge turns an AccessBlock into a single coloured badge. ActionButton turns an
 * ActionButtonState into a label, colours and an enabled flag, and it passes the caller's onClick
 * straight to the button. Both helpers are internal and can also be used on their own.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.landario.hub.hub.R

/**
 * Stacks its children top to bottom, with Dimens spacers between them, inside a column as wide as
 * the given modifier allows.
 */
@Composable
internal fun GameDetailHeader(
    title: String,
    publisher: String,
    description: String,
    isFree: Boolean,
    isVip: Boolean,
    hasVipFeatures: Boolean,
    hasReview: Boolean,
    state: AccessBlock,
    buttonState: ActionButtonState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        // App icon placeholder
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp)
                .clip(MaterialTheme.shapes.medium)
                .background(AppColors.Background),
            contentAlignment = Alignment.Center,
        ) {
            // The placeholder shows the first two characters of the title, so "Chess" gives "Ch".
            // A one-character title shows just that character, and an empty title shows nothing.
            Text(
                text = title.take(2),
                style = MaterialTheme.typography.displayLarge,
                color = MaterialTheme.colorScheme.primary,
            )
        }
        Spacer(Modifier.height(Dimens.spaceLg))
        Text(title, style = MaterialTheme.typography.headlineMedium, color = MaterialTheme.colorScheme.onBackground)
        // An empty publisher skips both the spacer and the text, so the badge row moves up by
        // spaceXs.
        if (publisher.isNotEmpty()) {
            Spacer(Modifier.height(Dimens.spaceXs))
            Text(
                stringResource(R.string.label_publisher_prefix, publisher),
                style = MaterialTheme.typography.bodyMedium,
                color = AppColors.Muted,
            )
        }
        Spacer(Modifier.height(Dimens.spaceSm))
        // Each flag adds its own badge on its own, so any mix of them, or none, can show side by
        // side.
        Row(horizontalArrangement = Arrangement.spacedBy(Dimens.spaceSm), verticalAlignment = Alignment.Top) {
            if (isFree) BadgeText(stringResource(R.string.state_free), AppColors.Free)
            if (isVip) BadgeText(stringResource(R.string.state_vip), AppColors.Vip)
            // The VIP-features badge needs isVip to be false, so it never appears next to the VIP
            // badge. With isVip true and hasVipFeatures true, only the VIP badge shows.
            if (hasVipFeatures && !isVip) BadgeText(stringResource(R.string.badge_has_vip_features), AppColors.Vip.copy(alpha = 0.8f))
            if (hasReview) BadgeText(stringResource(R.string.badge_has_review), MaterialTheme.colorScheme.primary)
        }
        Spacer(Modifier.height(Dimens.spaceMd))
        Text(description, style = MaterialTheme.typography.bodyMedium, color = AppColors.Muted)
        Spacer(Modifier.height(Dimens.spaceLg))
        // The badge follows state and the button follows buttonState. Both come from the caller, and
        // nothing here checks that they agree.
        ModuleOwnershipBadge(state)
        Spacer(Modifier.height(Dimens.spaceMd))
        ActionButton(buttonState, onClick)
    }
}

@Composable
internal fun ModuleOwnershipBadge(state: AccessBlock) {
    // Each listed AccessBlock case draws exactly one badge with its own text and colour.
    // RequiresVip and RequiresModule share the Warning colour with OfflineCache.
    when (state) {
        is AccessBlock.Owned ->
            BadgeText(stringResource(R.string.state_owned), AppColors.Accent)
        is AccessBlock.Vip ->
            BadgeText(stringResource(R.string.state_vip), AppColors.Success)
        is AccessBlock.OwnedModule ->
            BadgeText(stringResource(R.string.state_owned_module), AppColors.Accent)
        is AccessBlock.Checking ->
            BadgeText(stringResource(R.string.state_checking_permission), AppColors.Checking)
        is AccessBlock.OfflineCache ->
            BadgeText(stringResource(R.string.state_offline_cache), AppColors.Warning)
        is AccessBlock.RequiresVip ->
            BadgeText(stringResource(R.string.label_requires_vip), AppColors.Warning)
        is AccessBlock.RequiresModule ->
            BadgeText(stringResource(R.string.label_requires_module), AppColors.Warning)
        is AccessBlock.Denied -> {
            // The reason is matched as an exact, case-sensitive string. Any other value, such as
            // "no_auth", falls back to the unknown-denial text.
            val reasonRes = when (state.reason) {
                "NO_AUTH" -> R.string.permission_denial_no_auth
                "EXPIRED" -> R.string.permission_denial_expired
                else -> R.string.permission_denial_unknown
            }
            BadgeText(stringResource(reasonRes), AppColors.Denied)
        }
    }
}

@Composable
internal fun ActionButton(state: ActionButtonState, onClick: () -> Unit) {
    // The four values are unpacked by position, in the order they are given to ActionVisual, so
    // reordering its parameters would mix up label, colours and enabled.
    val (label, bg, fg, enabled) = when (state) {
        ActionButtonState.CHECKING ->
            ActionVisual(stringResource(R.string.state_checking), MaterialTheme.colorScheme.surface, AppColors.Muted, false)
        // This label is a literal, not a string resource, so it does not change with the locale.
        ActionButtonState.DONATE ->
            ActionVisual("Donate (Demo)", AppColors.Accent, MaterialTheme.colorScheme.onPrimary, true)
        ActionButtonState.DOWNLOAD ->
            ActionVisual(stringResource(R.string.action_download), AppColors.Success, MaterialTheme.colorScheme.onPrimary, true)
        // NOT_INSTALLED looks the same as DOWNLOAD: the same text, the same Success background and
        // the button is enabled.
        ActionButtonState.NOT_INSTALLED ->
            ActionVisual(stringResource(R.string.action_download), AppColors.Success, MaterialTheme.colorScheme.onPrimary, true)
        ActionButtonState.UPDATE ->
            ActionVisual(stringResource(R.string.action_update), AppColors.Warning, MaterialTheme.colorScheme.onPrimary, true)
        ActionButtonState.PLAY ->
            ActionVisual(stringResource(R.string.action_play), AppColors.Accent, MaterialTheme.colorScheme.onPrimary, true)
        // Like CHECKING, this state shows a dash on the surface colour and disables the button.
        ActionButtonState.UNAVAILABLE ->
            ActionVisual("\u2014", MaterialTheme.colorScheme.surface, AppColors.Muted, false)
    }

    // When enabled is false, Button uses the disabled colours instead of bg and fg and does not
    // call onClick. For CHECKING and UNAVAILABLE, those disabled colours match the colours they
    // already pass, so they look the same either way.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(48.dp),
        enabled = enabled,
        shape = Shapes.buttonShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = bg,
            contentColor = fg,
            disabledContainerColor = MaterialTheme.colorScheme.surface,
            disabledContentColor = AppColors.Muted,
        ),
    ) {
        Text(label)
    }
}
