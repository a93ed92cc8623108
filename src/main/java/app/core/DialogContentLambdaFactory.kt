// Shared composable lambdas run with (scope, composer, change flags); kind 14 is the label of the donate dialog's button (DialogLambdas).
package app.core

import com.landario.hub.hub.R

class DialogContentLambdaFactory(private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? = when (kind.toInt()) {
        14 -> TextLabel(R.string.label_ok).invoke(scope, composer, changed)
        else -> error("DialogContentLambdaFactory kind $kind has no body here yet")
    }
}
