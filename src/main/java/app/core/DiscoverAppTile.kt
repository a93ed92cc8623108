/*
 * Draws one app as a card: a header row with a gradient icon square and the app name, a one-line
 * description, a free or VIP badge, and a full-width use button. The gradient colours and icon
 * come from a style chosen by the item's appId and remembered per id. The name, description and
 * badge are read straight from the item on each recomposition. Button taps go to the caller's
 * onClick, and the card keeps no state beyond the remembered style.
 */
package app.core

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.landario.hub.hub.R

@Composable
fun DiscoverAppTile(
    item: AppItem,
    onInfo: () -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on item.appId, so the style is rebuilt only when the key changes. A tile reused for
    // another item does not keep the old style.
    val tileStyle = remember(item.appId) {
        // Matches appId exactly against four known ids, and any other id falls to the green
        // gradient with the chat icon. Both translate ids share the sky-blue gradient and differ
        // only in icon, so app_button_translate shows the chat icon and app_auto_translate the
        // gear.
        when (item.appId) {
            "app_key_tts" -> AppTileStyle(
                colors = listOf(Color(0xFFA78BFA), Color(0xFF7C3AED)),
                iconRes = R.drawable.ic_app_play
            )

            "app_button_translate" -> AppTileStyle(
                colors = listOf(Color(0xFF38BDF8), Color(0xFF0EA5E9)),
                iconRes = R.drawable.ic_app_chat
            )

            "app_module_reader" -> AppTileStyle(
                colors = listOf(Color(0xFFF59E0B), Color(0xFFEA580C)),
                iconRes = R.drawable.ic_app_doc
            )

            "app_auto_translate" -> AppTileStyle(
                colors = listOf(Color(0xFF38BDF8), Color(0xFF0EA5E9)),
                iconRes = R.drawable.ic_app_gear
            )

            else -> AppTileStyle(
                colors = listOf(Color(0xFF22C55E), Color(0xFF16A34A)),
                iconRes = R.drawable.ic_app_chat
            )
        }
    }

    // Clipping before the background keeps the card fill inside the theme's large shape, and
    // padding comes last so it insets the content rather than the fill.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.large)
            .background(AppColors.background)
            .padding(Dimens.padding),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The square is 56dp with 14dp corners, and its gradient runs diagonally between the
            // style's two colours.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Brush.linearGradient(tileStyle.colors)),
                contentAlignment = Alignment.Center
            ) {
                // With no content description, accessibility services skip the icon, so the name
                // text beside it carries the label.
                Image(
                    painter = painterResource(id = tileStyle.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(30.dp)
                )
            }

            // A weight of 1f gives the name all the width left after the icon square, and long
            // names are cut to one line with an ellipsis.
            Text(
                text = item.name,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

        // A blank description, including one made only of whitespace, is replaced by the default
        // label string instead of leaving an empty line.
        Text(
            text = item.description.ifBlank { stringResource(R.string.label_default_app_name) },
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.subtitle,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // Exactly one badge is shown: isFree picks the free text and colour, and every other item
        // is marked VIP.
        if (item.isFree) {
            BadgeText(
                text = stringResource(R.string.state_free),
                color = AppColors.Free
            )
        } else {
            BadgeText(
                text = stringResource(R.string.state_vip),
                color = AppColors.Vip
            )
        }

        Spacer(modifier = Modifier.height(Dimens.spacing))

        // The button spans the full card width and calls onClick directly, with its content colour
        // forced to white.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            contentPadding = PaddingValues(vertical = 10.dp, horizontal = 0.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.buttonContainer,
                contentColor = Color.White
            )
        ) {

            Box(
                modifier = Modifier.padding(vertical = 10.dp,),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.action_use),
                    style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.SemiBold),
                    maxLines = 1
                )
            }

        }
    }
}
