/*
 * Renders module entitlements as a rounded Compose card. ModuleOwnedList shows either an
 * empty-state message or one ModuleRow per entry, and each row stacks the module id, a fixed label
 * and, when present, the grant time.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landario.hub.data.api.ModuleEntitlementDto
import com.landario.hub.hub.R

@Composable
fun ModuleOwnedList(
    list: List<ModuleEntitlementDto>,
    modifier: Modifier
) {
    // Clip comes before background so the surface colour follows the 12dp corners, and padding
    // after it keeps the 16dp inset inside the coloured area.
    Box(
        modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.Surface)
            .padding(16.dp)
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            if (list.isEmpty()) {
                Text(
                    text = stringResource(R.string.module_owned_list_empty),
                    color = AppColors.Muted,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                list.forEachIndexed { i, dto ->
                    if (i > 0) {
                        // Gaps go only between rows, so three rows get two 8dp spacers, with none
                        // above the first or below the last.
                        Spacer(Modifier.height(8.dp))
                    }
                    ModuleRow(dto)
                }
            }
        }
    }
}

@Composable
fun ModuleRow(dto: ModuleEntitlementDto) {
    Column(verticalArrangement = Arrangement.Top) {
        // A null moduleId falls back to a localized placeholder instead of a blank title.
        Text(
            text = dto.moduleId ?: stringResource(R.string.module_unknown_id),
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = stringResource(R.string.module_owned_list_section_title),
            color = AppColors.SecondaryText,
            style = MaterialTheme.typography.bodySmall
        )
        val t = dto.grantedAt
        // The spacer sits inside the null check, so a missing grant time leaves no trailing gap.
        if (t != null) {
            Spacer(Modifier.height(2.dp))
            Text(
                text = stringResource(R.string.module_granted_at, t),
                color = AppColors.Muted,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
