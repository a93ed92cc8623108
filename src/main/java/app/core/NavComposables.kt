/*
 * Composable content with two modes chosen by the mode byte. Mode 0 hosts the navigation graph,
 * starting at the welcome route, inside the padding it is given; any other mode draws one
 * navigation bar item per entry of AuthRouteList.routes and highlights the current one. invoke
 * takes untyped arguments, casts the composer and change flags, and runs the content lambda with
 * the argument, whose expected type depends on the mode.
 */
package app.core

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState

class NavComposables(private val navController: NavHostController, private val mode: Byte) : Function3<Any?, Any?, Any?, Any?> {

    // Compiled into the (param, Composer, changed) form that invoke forwards to.
    private val content: @Composable (Any?) -> Unit = { argument ->
        when (mode.toInt()) {
            0 -> {
                // Mode 0 needs PaddingValues here; the graph builder is remembered per controller,
                // so recomposition reuses it.
                val padding = argument as PaddingValues
                NavHost(
                    navController = navController,
                    startDestination = "welcome",
                    modifier = Modifier.padding(padding),
                    builder = remember(navController) { NavRouteHandler(navController, 9) },
                )
            }
            else -> {
                val scope = argument as RowScope
                // Reading the back stack as state makes this content recompose whenever the
                // current destination changes.
                val currentEntry = navController.currentBackStackEntryAsState().value
                val currentRoute = currentEntry?.destination
                AuthRouteList.routes.forEach { item ->
                    val selected = currentRoute
                        ?.hierarchy
                        ?.any { it.route == item.route } == true
                    // An item is selected when any destination in the current one's hierarchy has
                    // its route, so a screen nested under route x still highlights item x; with no
                    // back stack entry the comparison with true gives false.
                    scope.NavigationBarItem(
                        selected = selected,
                        onClick = remember(navController, item) { ActionCallback(navController, item, 5) },
                        icon = composableLambda(currentComposer, -937320175, true, ItemContentLambda(3, item))
                            as @Composable () -> Unit,
                        label = composableLambda(currentComposer, -1349030930, true, UiContentLambda(item, currentRoute, 2))
                            as @Composable () -> Unit,
                    )
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        argument: Any?,
        composer: Any?,
        changed: Any?,
    ): Any? = (@Composable { content(argument) } as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)

}
