package app.core

import kotlinx.coroutines.CoroutineScope

// Loads one profile section through PurgeTask: kind 0 the account (then VIP), 1 owned modules, 2 grant history.
class CacheLoadJob(private val viewModel: CacheViewModel, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val task = PurgeTask(viewModel)
        when (kind) {
            0 -> task.purgeAuth()
            1 -> task.purgeModules()
            else -> task.purgeGrantHistory()
        }
    }
}
