package app.core

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landario.hub.hub.R

// The sections of an app's detail page (AppDetailScreen).

/** The title banner, the badges and text, and the features card with the Install/Open/Update button. */
@Composable
fun LazyItemScope.DetailHeader(app: AppItem) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        for (kind in 0..2) with(AppDetailContent(app, kind)) { Content() }
    }
}

/** One card per screenshot, captioned with the app's name and the screenshot's place. */
@Composable
fun ScreenshotCarousel(name: String, screenshots: List<String>) {
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        itemsIndexed(screenshots) { index, _ ->
            Box(
                Modifier.size(width = 160.dp, height = 280.dp).clip(Shapes2.roundedShape).background(AppColors.ImagePlaceholder),
                contentAlignment = Alignment.Center,
            ) { Text("$name ${index + 1}", color = AppColors.SecondaryText) }
        }
    }
}

/** A titled paragraph. */
@Composable
fun TextBlock(@StringRes title: Int, text: String) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(stringResource(title), style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onBackground)
        Text(text, style = MaterialTheme.typography.bodyMedium, color = AppColors.SecondaryText)
    }
}

/** The permissions the app asks for, one a line. */
@Composable
fun PermissionsBlock(app: AppItem) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        app.permissions.forEach { Text("• $it", style = MaterialTheme.typography.bodySmall, color = AppColors.SecondaryText) }
    }
}

/** The catalogue's version of the app. */
@Composable
fun VersionHistoryBlock(app: AppItem) {
    Text("Version: ${app.version}", style = MaterialTheme.typography.bodySmall, color = AppColors.SecondaryText)
}

/** The back row above an app's detail sections (SwitchFunction1 kind 0). */
@Composable
fun EditorHeader(onBack: () -> Unit) {
    TextButton(onClick = onBack) { Text(stringResource(R.string.action_back_with_arrow)) }
}
