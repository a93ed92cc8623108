package app.core

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.landario.hub.hub.R

/** The screen title lambda of ScreenLambdas: the app's name. */
class ScreenLambda : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (@Composable { Text(stringResource(R.string.app_name)) } as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
}
