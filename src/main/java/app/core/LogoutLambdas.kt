package app.core

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** The logout dialog's button labels: Logout (ComposableLambda2 kind 15) and Cancel (kind 16). */
object LogoutLambdas {
    @JvmField
    val logoutButtonLambda: ComposableLambda = composableLambdaInstance(1111959994, false, ComposableLambda2(15))

    @JvmField
    val logoutTextLambda: ComposableLambda = composableLambdaInstance(1271781257, false, ComposableLambda2(16))
}
