package app.core

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Discover's catalogue, with the search text that narrows its lists. */
class DiscoverViewModel(application: Application) : CatalogViewModel(application) {
    var searchQuery by mutableStateOf("")
}
