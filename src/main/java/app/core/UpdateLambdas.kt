package app.core

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.landario.hub.hub.R

/** The update prompt's button labels (ComposeContentLambda3 kind 8 and the rest): Update and Cancel. */
object UpdateLambdas {
    @JvmField
    val updateConfirmLambda: ComposableLambda = composableLambdaInstance(-22528791, false, TextLabel(R.string.action_update))

    @JvmField
    val updateDismissLambda: ComposableLambda = composableLambdaInstance(315758759, false, TextLabel(R.string.action_cancel))
}
