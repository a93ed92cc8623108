package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The return-review dialog's title (ComposableSingletons2 kind 18) and its dismiss button's label (ComposableLambda2 kind 24). */
object ReturnLambdas {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val titleContent = ComposableSingletons2(18) as @Composable () -> Unit

    @JvmField
    val returnTextLambda: ComposableLambda = composableLambdaInstance(1849235466, false, ComposableLambda2(24))
}
