package app.core.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.core.Dimens
import app.core.ShimmerCard
import com.landario.hub.hub.R

/** A list's place held while it loads: one card per expected row. */
@Composable
fun LoadingShimmer(items: Int) {
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)) {
        repeat(items) { ShimmerCard(Modifier.fillMaxWidth()) }
    }
}

/** What an empty screen shows: the given message, or the generic empty text. */
@Composable
fun EmptyScreenFallback(message: String?) {
    Box(Modifier.fillMaxWidth().padding(Dimens.screenPadding), contentAlignment = Alignment.Center) {
        Text(message ?: stringResource(R.string.dashboard_empty_all_reviews), color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}
