package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** A line of text in place of a list section (while it loads). */
@Composable
fun SectionMessageRow(message: String) {
    Text(
        text = message,
        modifier = Modifier.fillMaxWidth().padding(Dimens.paddingMedium),
        color = AppColors.SecondaryText,
        style = MaterialTheme.typography.bodyMedium,
    )
}
