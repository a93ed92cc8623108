package app.core

import androidx.lifecycle.viewModelScope
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts the view model's loaders and the initial storage stats refresh.
internal class CacheStartupJob(private val viewModel: CacheViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each launch returns at once, so these jobs run at the same time in viewModelScope and
        // stop when it is cancelled. Launch order does not set finish order.
        viewModel.viewModelScope.launch(block = CacheLoadJob(viewModel, 2))
        viewModel.viewModelScope.launch(block = CacheLoadJob(viewModel, 1))
        viewModel.viewModelScope.launch(block = CacheLoadJob(viewModel, 0))
        viewModel.viewModelScope.launch(block = RefreshStatsJob(viewModel))
    }
}

// Clears downloads, the image cache and the app cache dir, then republishes storage stats.
// Each step ignores its own failure so the remaining steps still run.
internal class ClearCacheJob(private val viewModel: CacheViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val storage = viewModel.storage
        val context = storage.context
        try {
            storage.downloads.value.delete("*")
            // If the call above throws, this directory removal is skipped as well.
            StorageManager.deleteDirectory(File(context.getExternalFilesDir(null), "downloads"))
        } catch (e: Exception) {
        }
        try {
            storage.imageCache.value.clear()
        } catch (e: Exception) {
        }
        try {
            val cacheDir = context.cacheDir
            // deleteRecursively may leave files behind without throwing, and its result is not
            // checked.
            cacheDir.deleteRecursively()
        } catch (e: Exception) {
        }

        val freshStats = try {
            storage.getStorageStats()
        } catch (e: Exception) {
            // On failure, zeros are published so the stats state still changes after a clear.
            CacheStats(0, 0L, 0L)
        }
        viewModel.statsState.value = freshStats
    }
}

// Recomputes the storage stats and publishes them.
internal class RefreshStatsJob(private val viewModel: CacheViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.statsState.value = viewModel.storage.getStorageStats()
    }
}
