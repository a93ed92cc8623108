/*
 * Lists the five bottom-bar destinations, each a route with its title string and icon, and hands
 * composing the app's root to ScreenLambdas.ScreenActionLambda. NavRoutes maps this same list to
 * its route strings, so both stay in step when a Screen is added or removed here.
 */
package app.core

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.landario.hub.hub.R

/** The app's root, the shell (ScreenLambdas.ScreenActionLambda), and the bottom bar's destinations. */
object AuthRouteList {
    val routes = listOf(
        Screen("discover", R.string.nav_discover, Icons.Filled.Home),
        Screen("installed", R.string.screen_installed_title, Icons.Filled.List),
        Screen("games_reviews", R.string.games_reviews_title, Icons.Filled.Star),
        Screen("community", R.string.nav_community, Icons.Filled.Face),
        Screen("profile", R.string.screen_profile_title, Icons.Filled.Person),
    )

    @Composable
    operator fun invoke() {
        // Runs the shared root lambda with the current composer and change flags of 0.
        ScreenLambdas.ScreenActionLambda.invoke(currentComposer, 0)
    }
}

/** The routes on which a signed-in user sees the bottom bar. */
object NavRoutes {
    val bottomBarRoutes = AuthRouteList.routes.map { it.route }
}
