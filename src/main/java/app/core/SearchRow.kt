package app.core

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** A search field: over the user's reviews unless another label is given. */
@Composable
fun SearchRow(currentSearch: String, onSearchChange: (String) -> Unit, label: String = stringResource(R.string.hint_search_reviews)) {
    OutlinedTextField(
        value = currentSearch,
        onValueChange = onSearchChange,
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        label = { Text(label) },
    )
}
