/*
 * Keeps one MutableStateFlow per profile section, which the screen reads and the launched jobs
 * fill; each job is given this view model and reaches the flows and services through it.
 * Construction launches CacheStartupJob on viewModelScope, and clearCache launches ClearCacheJob
 * there. clearAllState returns every flow to its starting value except statsState, which keeps its
 * last figures; the three update methods each replace one value only.
 */
package app.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

// The profile screen's state: account, VIP status, owned modules, grant history, my reviews and storage figures.
class CacheViewModel(application: Application) : AndroidViewModel(application) {
    val profileState = MutableStateFlow<ProfileUiState>(ProfileUiState.Loading)
    val modulesState = MutableStateFlow<ModulesUiState>(ModulesLoading)
    val grantHistoryState = MutableStateFlow<GrantHistoryUiState>(GrantHistoryLoading)
    val vipState = MutableStateFlow<VipUiState>(VipUiState.Loading)

    // No endpoint lists the user's own reviews, so the list stays empty.
    val reviewsState = MutableStateFlow<MyReviewsUiState>(MyReviewsUiState.Empty)
    val filterState = MutableStateFlow(ReviewsFilter.All)
    /**
     * true means newest first, the meaning updateSort's parameter gives it.
     */
    val sortState = MutableStateFlow(true)
    val searchState = MutableStateFlow("")
    val errorState = MutableStateFlow<String?>(null)
    val statsState = MutableStateFlow<CacheStats?>(null)

    val entitlementCacheManager = PlatformSupport.defaultInstance.getEntitlementService(application)
    internal val appRepository = GrantHistoryClient(application)
    val storage = StorageManager(application)

    /**
     * Kotlin runs this block after the properties declared above it, so the startup job finds
     * every flow and service already set.
     */
    init {
        viewModelScope.launch(block = CacheStartupJob(this))
    }

    fun clearCache() {
        viewModelScope.launch(block = ClearCacheJob(this))
    }

    fun clearAllState() {
        profileState.value = ProfileUiState.Loading
        modulesState.value = ModulesLoading
        grantHistoryState.value = GrantHistoryLoading
        vipState.value = VipUiState.Loading
        reviewsState.value = MyReviewsUiState.Empty
        filterState.value = ReviewsFilter.All
        sortState.value = true
        searchState.value = ""
        errorState.value = null
    }

    fun updateFilter(filter: ReviewsFilter) {
        filterState.value = filter
    }

    fun updateSort(newestFirst: Boolean) {
        sortState.value = newestFirst
    }

    fun updateSearch(query: String) {
        searchState.value = query
    }
}
