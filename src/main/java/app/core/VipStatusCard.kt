/*
 * Draws a rounded card that reports one of three membership states: a colored dot and heading, a
 * detail block chosen by the state, and a full-width button. The state drives every varying part:
 * vipColor picks the shared color for the dot and heading, and the two when blocks pick the string
 * resources, inserting the active or expired date text where the state carries one. The card keeps
 * no state of its own and takes no callbacks.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.landario.hub.hub.R

@Composable
fun VipStatusCard(
    status: VipStatus,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is chained before fillMaxWidth, clip and background, so any padding it
    // adds stays outside the rounded background.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.Surface)
            .padding(16.dp)
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // RoundedCornerShape(50f) gives a corner radius in pixels, clamped to half the box
                // side; at density 3 the 8dp dot is 24px, so the radius clamps to 12px and the dot
                // is a circle.
                Box(
                    modifier = Modifier
                        .size(8.dp)
                        .clip(RoundedCornerShape(50f))
                        .background(vipColor(status))
                )
                // This when is an expression with no else, so it compiles only while these three
                // types cover every VipStatus; a new subtype needs a branch here and in vipColor.
                Text(
                    text = when (status) {
                        is VipActiveState -> stringResource(R.string.vip_label_active, status.expiresAtDisplay)
                        is VipExpired -> stringResource(R.string.vip_label_expired)
                        is FreeStatus -> stringResource(R.string.state_free)
                    },
                    color = vipColor(status),
                    style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Free users get a two-line prompt, while active and expired states show one line with
            // the date text they carry.
            when (status) {
                is FreeStatus -> {
                    Text(
                        text = stringResource(R.string.label_vip_not_registered),
                        color = AppColors.Neutral,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = stringResource(R.string.label_vip_unlock_features),
                        color = AppColors.Secondary,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                is VipActiveState -> {
                    Text(
                        text = stringResource(R.string.label_expires_at, status.expiresAtDisplay),
                        color = AppColors.Neutral,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
                is VipExpired -> {
                    Text(
                        text = stringResource(R.string.label_expired_at, status.expiredAtDisplay),
                        color = AppColors.Neutral,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            Spacer(modifier = Modifier.height(12.dp))
            // onClick is remembered so the same empty lambda is passed on every recomposition;
            // with enabled false it is never called anyway.
            Button(
                onClick = remember { {} },
                // Always disabled; the disabled colors match the enabled ones.
                enabled = false,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppColors.Accent,
                    contentColor = AppColors.Secondary,
                    disabledContentColor = AppColors.Secondary,
                    disabledContainerColor = AppColors.Accent
                ),
                shape = Shapes2.button,
                modifier = Modifier.fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.label_ok),
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold)
                )
            }
        }
    }
}

/**
 * Used by both the dot and the heading so their colors always agree for a given status.
 */
@Composable
fun vipColor(status: VipStatus): Color = when (status) {
    is VipActiveState -> AppColors.Active
    is VipExpired -> AppColors.Expired
    is FreeStatus -> AppColors.Neutral
}
