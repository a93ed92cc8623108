package app.core

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/**
 * Composable lambdas by kind: 2 is a bottom-bar destination's label (first the Screen), 3 the
 * return dialog's confirm button (first the callback, second the note it is given).
 */
class UiContentLambda(private val first: Any?, private val second: Any?, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (@Composable { Content() } as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)

    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (kind.toInt()) {
            2 -> Text(stringResource((first as Screen).label))
            else -> TextButton(onClick = { (first as (String) -> Unit)((second as MutableState<String>).value) }) {
                Text(stringResource(R.string.action_return))
            }
        }
    }
}
