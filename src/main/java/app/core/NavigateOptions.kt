package app.core

import androidx.navigation.NavOptionsBuilder

/** Options of a redirect: the screen left behind is popped, so Back does not return to it. */
class NavigateOptions(@Suppress("UNUSED_PARAMETER") kind: Byte) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("welcome")
        builder.launchSingleTop = true
    }
}
