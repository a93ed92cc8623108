package app.core

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableStateFlow

/** Discover's catalogue, with the search text that narrows its lists, and the app installer. */
class DiscoverViewModel(application: Application) : CatalogViewModel(application) {
    var searchQuery by mutableStateOf("")

    val installer = ApkInstaller(application, AppEnvironment(application), ApkDownloader(application), ReleaseApi.getInstance(application))
    val installState = MutableStateFlow<InstallState>(InstallState.Idle)
}
