/*
 * Wraps the bottom navigation bar as a two-argument function that takes a composer and a
 * changed-flags value, so it can be passed where a raw composable function object is expected.
 */
package app.core

import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavHostController

/** The shell's bottom bar, when it shows: the destinations of AuthRouteList (NavComposables, any mode but 0). */
class NavBottomBar(private val show: Boolean, private val navController: NavHostController) : Function2<Any?, Any?, Any?> {
    /**
     * Both arguments are cast, so callers must pass a Composer and an Int.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? =
        (@Composable { Content() } as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)

    @Composable
    private fun Content() {
        // With show false nothing is emitted, and the bar takes no space.
        if (show) NavigationBar { NavComposables(navController, 1).invoke(this, currentComposer, 0) }
    }
}
