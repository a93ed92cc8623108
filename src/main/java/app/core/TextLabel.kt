package app.core

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource

/** A button's label: the text of a string resource, run as a RowScope composable lambda. */
class TextLabel(private val textRes: Int) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? =
        (@Composable { Text(stringResource(textRes)) } as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
}
