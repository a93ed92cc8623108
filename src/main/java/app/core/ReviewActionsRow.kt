/*
 * Draws one row of review actions: a left-hand button, and a group of two text buttons, a toggled
 * button and an icon button pushed to the far end by SpaceBetween. Each control only forwards its
 * click to the matching callback, so all state stays with the caller. The selected flag is the
 * only input that changes how the row looks, switching the third button's colours and label.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.landario.hub.data.api.ReviewDetailResponse

@Composable
fun ReviewActionsRow(
    review: ReviewDetailResponse,
    selected: Boolean,
    onIconClick: () -> Unit,
    onPrimaryClick: () -> Unit,
    onAction: (ReviewDetailResponse) -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // Unselected buttons share this container colour with onSurface content; only the third button
    // swaps to primary and onPrimary when selected.
    val containerColor = AppColors.buttonContainer
    val selectedContainer = if (selected) MaterialTheme.colorScheme.primary else containerColor
    val selectedContentColor = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Button(
            onClick = onPrimaryClick,
            modifier = Modifier.height(40.dp),
            shape = ButtonShapes.roundedButton,
            colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = MaterialTheme.colorScheme.onSurface),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
        ) { Text("レビュー", fontSize = 14.sp) }

        // The 8.dp spacing separates the inner controls, and the outer row centres this whole
        // group vertically.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
            // Remembered so the click handler is only rebuilt when the callback or review changes
            val onActionClick = remember(onAction, review) { { onAction(review) } }
            // The review is bound here so onAction receives this row's own item without the caller
            // wrapping it.
            Button(
                onClick = onActionClick,
                modifier = Modifier.height(40.dp),
                shape = ButtonShapes.roundedButton,
                colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = MaterialTheme.colorScheme.onSurface),
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 8.dp)
            ) { Text("共有", fontSize = 14.sp) }

            // The label follows selected: true shows "受信中", false shows "送信予約".
            Button(
                onClick = onSecondaryClick,
                modifier = Modifier.height(40.dp),
                shape = ButtonShapes.roundedButton,
                colors = ButtonDefaults.buttonColors(containerColor = selectedContainer, contentColor = selectedContentColor),
                contentPadding = PaddingValues(horizontal = 14.dp, vertical = 8.dp)
            ) { Text(if (selected) "受信中" else "送信予約", fontSize = 14.sp) }

            IconButton(onClick = onIconClick) {
                // With a null content description, screen readers announce nothing for this icon.
                Icon(Icons.Default.Email, contentDescription = null)
            }
        }
    }
}
