package app.core

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** The title of the installed list's clear-cache dialogs. */
@Composable
fun ClearCacheDialogTitle() {
    Text(text = stringResource(R.string.dialog_clear_cache_title))
}
