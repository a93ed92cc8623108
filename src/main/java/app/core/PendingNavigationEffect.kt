package app.core

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/** Makes the pending navigation, off the welcome screen, and clears it. */
class PendingNavigationEffect(
    private val navController: NavHostController,
    private val pendingEvent: MutableState<NavEvent?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val event = pendingEvent.value ?: return
        // The NavHost sets its graph only when the Scaffold lays out its content; an event that
        // comes first (a session restored offline fails fast) waits for the start destination.
        navController.currentBackStackEntryFlow.first()
        navController.navigate(event.route) { popUpTo("welcome") { inclusive = true } }
        pendingEvent.value = null
    }
}
