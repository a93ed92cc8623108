/*
 * Copies values from an upstream flow into a mutable shared flow, with the start policy given by a
 * SharingStarted mode, and runs as a suspending block on a scope. Eagerly collects at once. Lazily
 * first waits on the shared flow's subscription count. Any other mode turns subscription counts
 * into commands and starts collection on each START.
 */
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
    private val started: SharingStarted,
    private val upstream: Flow<Any?>,
    private val shared: kotlinx.coroutines.flow.MutableSharedFlow<Any?>,
    private val initialValue: Float?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (started) {
            SharingStarted.Eagerly -> upstream.collect(shared)
            SharingStarted.Lazily -> {
                // Wait for the first subscriber before collecting
                val subscriptionCount = shared.subscriptionCount
                subscriptionCount.first(PositiveCheckLambda())
                upstream.collect(shared)
            }

            else -> {
                val subscriptionCount = shared.subscriptionCount
                // Other modes turn subscription count changes into commands through the started mode.
                val commands = started.command(subscriptionCount)
                val filtered = SafeWrappers.wrap(commands)

                // collectLatest cancels the running upstream collection whenever a new command
                // arrives, so only the newest START keeps collecting.
                filtered.collectLatest { if (it == SharingCommand.START) upstream.collect(shared) }
            }
        }
    }
}
