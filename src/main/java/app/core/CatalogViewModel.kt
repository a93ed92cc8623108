package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.landario.hub.data.api.CatalogApi
import com.landario.hub.data.api.CatalogConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The signed catalogue for the screens: loads it through CatalogRepository (the server that the
 * api_base_url setting names) and publishes it as DiscoverUiState.
 */
open class CatalogViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val repository = CatalogRepository(
        application,
        CatalogApi(CatalogConfig.savedApiBaseUrl(application) ?: CatalogConfig.DEFAULT_API_BASE_URL),
        CatalogCache(application),
    )

    @JvmField
    val uiState = MutableStateFlow<DiscoverUiState>(DiscoverUiState.Idle)

    init {
        load(forceRefresh = false)
    }

    @Suppress("UNCHECKED_CAST")
    fun load(forceRefresh: Boolean) {
        viewModelScope.launch(block = CatalogLoadLambda(this, forceRefresh, null) as suspend CoroutineScope.() -> Unit)
    }
}
