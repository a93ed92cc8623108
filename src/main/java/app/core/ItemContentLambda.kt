package app.core

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The icon of a bottom-bar destination (kind 3), as a composable lambda. */
class ItemContentLambda(@Suppress("UNUSED_PARAMETER") kind: Byte, private val item: Screen) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (@Composable { Icon(item.icon, contentDescription = null) } as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
}
