package app.core

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The banner across the top while the device is offline (its body: ComposableLambda2 kind 19). */
@Composable
fun OfflineBanner(isOffline: Boolean) {
    AnimatedVisibility(visible = isOffline) { ComposableLambda2(19).invoke(this, currentComposer, 0) }
}

/** What the offline banner says: ComposableSingletons2 kind 3. */
object ErrorBannerContent {
    val content: @Composable () -> Unit = { ComposableSingletons2(3).invoke(currentComposer, 0) }
}
