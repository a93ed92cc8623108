package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** The search field over the user's reviews. */
@Composable
fun SearchRow(currentSearch: String, onSearchChange: (String) -> Unit) {
    OutlinedTextField(
        value = currentSearch,
        onValueChange = onSearchChange,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        label = { Text(stringResource(R.string.hint_search_reviews)) },
    )
}
