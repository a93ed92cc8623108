package app.core

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import com.landario.hub.hub.R

/** The clear-cache dialog's button labels (ComposeContentLambda3 kinds 0 and 1): Clear and Cancel. */
object ClearCacheButtonLabels {
    @JvmField
    val confirmButtonLambda: ComposableLambda = composableLambdaInstance(-1669205603, false, TextLabel(R.string.action_clear))

    @JvmField
    val dismissButtonLambda: ComposableLambda = composableLambdaInstance(2085332187, false, TextLabel(R.string.action_cancel))
}
