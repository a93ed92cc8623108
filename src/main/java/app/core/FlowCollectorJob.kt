package app.core

import kotlin.coroutines.EmptyCoroutineContext

internal class FlowCollectorJob(
    private val source: SharingMode,
    private val flow: Flow2,
    private val uiState: StateHolder<ReviewState>,
    private val progress: Float?
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        when (source) {
            // Eager mode starts collecting at once, whether or not anyone subscribes.
            SharingModes.eager -> flow.collect(uiState)
            SharingModes.lazy -> {
                // Wait for the first subscriber before collecting
                val currentUiState = uiState.subscriptionCount()
                SuspendHelper.awaitFirst(currentUiState, PositiveCheckLambda(2, null))
                flow.collect(uiState)
            }

            else -> {
                val currentUiState = uiState.subscriptionCount()
                // Other modes turn subscription count changes into commands through the source.
                val commands = BufferedFlow(StartCommandLambda(source, null), currentUiState, EmptyCoroutineContext, -2, 1)
                val filtered = SafeWrappers.wrap(SafeWrappers.wrap(GrantHistoryClient(commands, CommandFilterLambda(2, null), 6)))

                // Collection then starts and stops as the filtered commands arrive.
                FlowFusion.collectWith(filtered, CoroutineTask(flow, uiState, progress, null, 0))
            }
        }
    }
}
