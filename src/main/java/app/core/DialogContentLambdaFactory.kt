// Shared composable lambdas run with (scope, composer, change flags); kind 14 is the label of the donate dialog's button (DialogLambdas).
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

class DialogContentLambdaFactory(private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val body: @Composable RowScope.() -> Unit = when (kind.toInt()) {
            14 -> { { Text(stringResource(R.string.label_ok)) } }
            else -> error("DialogContentLambdaFactory kind $kind has no body here yet")
        }
        (body as (RowScope, Composer, Int) -> Unit).invoke(scope as RowScope, composer as Composer, changed as Int)
        return Unit
    }
}
