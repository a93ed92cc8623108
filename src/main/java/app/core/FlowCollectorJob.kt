@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlin.coroutines.EmptyCoroutineContext

internal class FlowCollectorJob(
    private val source: SharingStarted,
    private val flow: Flow<Any?>,
    private val uiState: kotlinx.coroutines.flow.MutableSharedFlow<Any?>,
    private val progress: Float?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (source) {
            // Eager mode starts collecting at once, whether or not anyone subscribes.
            SharingStarted.Eagerly -> flow.collect(uiState)
            SharingStarted.Lazily -> {
                // Wait for the first subscriber before collecting
                val currentUiState = uiState.subscriptionCount
                currentUiState.first(PositiveCheckLambda())
                flow.collect(uiState)
            }

            else -> {
                val currentUiState = uiState.subscriptionCount
                // Other modes turn subscription count changes into commands through the source.
                val commands = source.command(currentUiState)
                val filtered = SafeWrappers.wrap(commands)

                // Collection then starts and stops as the filtered commands arrive.
                filtered.collectLatest { if (it == SharingCommand.START) flow.collect(uiState) }
            }
        }
    }
}
