/*
 * Lays out one full-width row of three publisher actions, for editing the publisher, uploading a
 * game and uploading an app, each wired straight to its callback.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun PublisherActionBar(
    onEditPublisher: () -> Unit,
    onUploadGameClick: () -> Unit,
    onUploadAppClick: () -> Unit,
    modifier: Modifier,
) {
    // Buttons are top-aligned and separated by Dimens.itemSpacing. The caller's modifier is
    // extended with fillMaxWidth and has no default, so callers must pass one.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.Top,
    ) {
        // Each button gets weight 1f, so all three share the row width equally after spacing.
        OutlinedButton(
            onClick = onEditPublisher,
            modifier = Modifier.weight(1f),
            content = PublisherButtonLabels.submitContent,
        )
        OutlinedButton(
            onClick = onUploadGameClick,
            modifier = Modifier.weight(1f),
            content = PublisherButtonLabels.outlinedContent,
        )
        // The app upload action is the only filled button, using AppColors.accent with the theme's
        // onPrimary content color.
        Button(
            onClick = onUploadAppClick,
            modifier = Modifier.weight(1f),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.accent,
                contentColor = MaterialTheme.colorScheme.onPrimary,
            ),
            content = PublisherButtonLabels.filledContent,
        )
    }
}
