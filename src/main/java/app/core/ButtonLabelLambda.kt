// Shared composable lambdas run with (composer, change flags); kinds 4 and 5 are the donate dialog's title and message (DialogLambdas).
package app.core

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

class ButtonLabelLambda(private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val body: @Composable () -> Unit = when (kind.toInt()) {
            4 -> { { Text("Donate (Demo)") } }
            5 -> { { Text(stringResource(R.string.donate_demo_message)) } }
            else -> error("ButtonLabelLambda kind $kind has no body here yet")
        }
        (body as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
        return Unit
    }
}
