/*
 * Draws one game tile for a GameItem with no state of its own: everything shown comes from the
 * item. From top to bottom it stacks an 80dp cover or a letter placeholder, then the name and
 * description, each cut to two lines with an ellipsis. Below those come a FREE or VIP badge and a
 * full-width 40dp action button. Taps on the card body go to onClick, while the button sends its
 * taps to onAction.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import kotlin.text.take

@Composable
fun DiscoverGameTile(
    item: GameItem,
    onClick: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    val theme = MaterialTheme
    // Modifier order matters: clip comes before background so the card colour stays inside the
    // large rounded shape, and clickable comes before padding so the padded margin also responds
    // to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(theme.shapes.large)
            .background(AppColors.Card)
            .clickable(onClick = onClick)
            .padding(Dimens.cardPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // Cover
        if (item.coverResId != null) {
            // The cover and the placeholder box share the same 80dp square and medium shape, so
            // the text below sits at the same height either way.
            Image(
                painter = painterResource(id = item.coverResId),
                contentDescription = item.name,
                modifier = Modifier
                    .size(80.dp)
                    .clip(theme.shapes.medium)
            )
        } else {
            // Without a cover, the first letter of the name stands in for it
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(theme.shapes.medium)
                    .background(AppColors.Card),
                contentAlignment = Alignment.Center
            ) {
                // take(1) gives the first character, e.g. "Chess" becomes "C"; an empty name
                // yields an empty string and so a blank box.
                Text(
                    text = item.name.take(1),
                    style = theme.typography.headlineMedium,
                    color = AppColors.textPrimary
                )
            }
        }

        Spacer(Modifier.height(Dimens.imageSpacing))

        // Title
        Text(
            text = item.name,
            style = theme.typography.titleMedium,
            color = theme.colorScheme.onSurface,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(Dimens.titleSpacing))

        // Description
        Text(
            text = item.description,
            style = theme.typography.bodySmall,
            color = AppColors.SecondaryText,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(Modifier.height(Dimens.actionSpacing))

        // Badges
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Exactly one badge is shown: isFree true gives "FREE" in AppColors.Free, and false
            // gives "VIP" in textPrimary.
            BadgeText(
                text = if (item.isFree) "FREE" else "VIP",
                color = if (item.isFree) AppColors.Free else AppColors.textPrimary,
            )
        }
        // The button consumes its own presses, so a tap on it calls onAction and does not also
        // trigger the card's onClick.
        Spacer(Modifier.height(Dimens.imageSpacing))
        // Action
        Button(
            onClick = onAction,
            shape = ButtonShapes.actionButton,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.textPrimary,
                contentColor = theme.colorScheme.onPrimary
            ),
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp),
            content = DiscoverTileContent.actionLabel
        )
    }
}
