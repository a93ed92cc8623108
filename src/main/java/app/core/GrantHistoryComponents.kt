/*
 * Renders a card listing grant and revoke events, or a placeholder message when there are none.
 * GrantHistoryList draws the rounded card and its spacing, then hands each event to
 * GrantHistoryRow. GrantHistoryRow derives the label and colour from the event's action string and
 * adds the reason and source lines only when they apply. Rows share no state; each reads only its
 * own event.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.landario.hub.data.api.GrantEventDto
import com.landario.hub.hub.R

@Composable
fun GrantHistoryList(events: List<GrantEventDto>, modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.CardBackground)
            .padding(16.dp)
    ) {
        Column(verticalArrangement = Arrangement.Top) {
            if (events.isEmpty()) {
                Text(
                    text = stringResource(R.string.label_no_permission_history),
                    color = AppColors.SecondaryText,
                    style = MaterialTheme.typography.bodyMedium
                )
            } else {
                // The spacer is added only before rows after the first, so the 8dp gaps fall
                // between rows and never above the first or below the last.
                events.forEachIndexed { index, dto ->
                    if (index > 0) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    GrantHistoryRow(dto)
                }
            }
        }
    }
}

@Composable
fun GrantHistoryRow(dto: GrantEventDto) {
    // The match ignores case, so "grant" and "Grant" also count as grants. Any other action,
    // including unknown or empty ones, is shown as REVOKE in the revoke colour.
    val isGrant = dto.action.equals("GRANT", ignoreCase = true)
    val kindColor = if (isGrant) AppColors.GrantAccent else AppColors.RevokeAccent
    val kind = if (!isGrant) "REVOKE" else "GRANT"

    Column(verticalArrangement = Arrangement.Top) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
            // take(16) keeps at most 16 characters, so a value shaped like yyyy-MM-ddTHH:mm:ss
            // becomes "yyyy-MM-dd HH:mm". Shorter strings pass through whole, with any 'T'
            // replaced.
            Text(
                text = dto.occurredAt.take(16).replace('T', ' '),
                color = AppColors.TimestampText,
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = kind,
                color = kindColor,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        Spacer(modifier = Modifier.height(2.dp))
        // The label falls back from moduleId to type, then to a literal placeholder when both are
        // null.
        Text(
            text = dto.moduleId ?: dto.type ?: "(unknown)",
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        if (dto.reason != null) {
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = stringResource(R.string.label_reason_prefix, dto.reason),
                color = AppColors.SecondaryText,
                style = MaterialTheme.typography.labelSmall
            )
        }
        // The source line appears only when source contains "DEMO" with that exact case. Every
        // other source stays hidden.
        if (dto.source != null && dto.source.contains("DEMO")) {
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = stringResource(R.string.label_source_prefix, dto.source),
                color = AppColors.SecondaryText,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
