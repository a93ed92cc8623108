package app.core

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import java.net.URLEncoder

/**
 * One class serves many navigation callbacks. The kind picks the action, and arg0 must have the
 * type that action casts to, or a ClassCastException is thrown.
 */
class NavRouteHandler(
    val navController: NavHostController,
    val kind: Byte,
) : Function1<Any?, kotlin.Unit> {

    /**
     * Kinds 0–8, 10 and 11 take a String id, 9 takes a NavGraphBuilder, 12 ignores arg0, and 13
     * and every other kind take a NavOptionsBuilder.
     */
    override fun invoke(arg0: Any?) {
        when (kind.toInt()) {
            0 -> {
                val id = arg0 as String
                navController.navigate("verify_email/${URLEncoder.encode(id, "UTF-8")}")
            }
            1 -> {
                val id = arg0 as String
                navController.navigate("review_detail/$id")
            }
            2 -> {
                val id = arg0 as String
                navController.navigate("game_detail/$id")
            }
            3 -> {
                val id = arg0 as String
                navController.navigate("review_detail/$id")
            }
            4 -> {
                val id = arg0 as String
                // This is encoded the same way as verify_email, since the reset_confirm route also
                // carries an email.
                navController.navigate("reset_confirm/${URLEncoder.encode(id, "UTF-8")}")
            }
            5 -> {
                val id = arg0 as String
                navController.navigate("app_detail/$id")
            }
            6 -> {
                val id = arg0 as String
                navController.navigate("game_detail/$id")
            }
            7 -> {
                val id = arg0 as String
                navController.navigate("app_detail/$id")
            }
            8 -> {
                val id = arg0 as String
                navController.navigate("app_detail/$id")
            }
            // This registers every destination. Each pattern here must match the exact strings the
            // other kinds navigate to.
            9 -> {
                val builder = arg0 as androidx.navigation.NavGraphBuilder
                builder.composable("welcome") {
                    WelcomeScreen(
                        onLogin = {
                            navController.navigate("login")
                        },
                        onRegister = {
                            navController.navigate("register")
                        },
                    )
                }

                builder.composable("login") {
                    LoginScreen(
                        navController = navController,
                    )
                }

                builder.composable("reset_request") {
                    ResetRequestScreen(navController = navController)
                }

                // A missing email argument reaches the screen as "" rather than null.
                builder.composable(
                    "reset_confirm/{email}",
                    arguments = listOf(
                        navArgument("email") { type = NavType.StringType },
                    ),
                ) { backStackEntry ->
                    ResetConfirmScreen(
                        navController = navController,
                        email = backStackEntry.arguments?.getString("email") ?: "",
                    )
                }

                builder.composable("register") {
                    RegisterScreen(navController = navController)
                }

                builder.composable(
                    "verify_email/{email}",
                    arguments = listOf(
                        navArgument("email") { type = NavType.StringType },
                    ),
                ) { backStackEntry ->
                    EmailVerificationScreen(
                        email = backStackEntry.arguments?.getString("email") ?: "",
                        onContinue = {
                            navController.navigate("login") {
                                // This pops the verification entry itself (inclusive), so Back
                                // from login cannot return to it. launchSingleTop stops a second
                                // login entry from being stacked.
                                popUpTo("verify_email/${backStackEntry.arguments?.getString("email") ?: ""}") {
                                    inclusive = true
                                }
                                launchSingleTop = true
                            }
                        },
                    )
                }

                builder.composable("discover") {
                    SupabaseHomeScreen(
                        navController = navController,
                        viewModel = viewModel(),
                    )
                }

                builder.composable("installed") {
                    InstalledAppsScreen(
                        navController = navController,
                        viewModel = viewModel(),
                    )
                }

                builder.composable("games_reviews") {
                    GamesReviewsScreen(
                        navController = navController,
                    )
                }

                // Community is shown with empty data and no-op callbacks, so it lists nothing here
                // and its actions do nothing.
                builder.composable("community") {
                    CommunityScreen(
                        reviews = SupabaseHomeData.emptyList(),
                        globalChat = SupabaseHomeData.emptyList(),
                        userRole = SupabaseHomeData.emptyMap(),
                        nicknames = SupabaseHomeData.emptyMap(),
                        chatText = "",
                        demoBusy = false,
                        isAuthenticated = false,
                        canPublishReview = false,
                        onChatTextChange = {},
                        onDownloadDemoClick = {},
                        onLookForReviewsClick = {},
                        onPublishReviewClick = {},
                        onSendGlobalMessage = {},
                    )
                }

                builder.composable("profile") {
                    ProfileScreen(
                        navController = navController,
                        viewModel = viewModel(),
                    )
                }

                // No navArgument is declared, so appId arrives as the default string type. A
                // missing appId becomes "".
                builder.composable(
                    "app_detail/{appId}",
                ) { backStackEntry ->
                    AppDetailScreen(
                        navController = navController,
                        appId = backStackEntry.arguments?.getString("appId") ?: "",
                        onBack = { navController.popBackStack() },
                    )
                }

                builder.composable(
                    "game_detail/{gameId}",
                ) { backStackEntry ->
                    GameDetailScreen(
                        navController = navController,
                        gameId = backStackEntry.arguments?.getString("gameId") ?: "",
                        onBack = {
                            navController.navigate("games_reviews")
                        },
                    )
                }

                builder.composable(
                    "review_detail/{reviewId}",
                ) { backStackEntry ->
                    ReviewDetailScreen(
                        navController = navController,
                        reviewId = backStackEntry.arguments?.getString("reviewId") ?: "",
                        reviews = SupabaseHomeData.emptyList(),
                    )
                }

                builder.composable(
                    "review-publisher/{reviewId}",
                ) { backStackEntry ->
                    ReviewPublisherScreen(
                        navController = navController,
                        reviewId = backStackEntry.arguments?.getString("reviewId") ?: "",
                    )
                }

                builder.composable("download_demo") {
                    Text(
                        text = "Download demo should not be compiled as a standalone screen.",
                        color = Color.White,
                        modifier = Modifier.padding(24.dp),
                    )
                }
            }
            10 -> {
                val id = arg0 as String
                navController.navigate("game_detail/$id")
            }
            11 -> {
                val id = arg0 as String
                navController.navigate("app_detail/$id")
            }
            // This ignores arg0 entirely.
            12 -> {
                navController.popBackStack()
            }
            13 -> {
                val builder = arg0 as androidx.navigation.NavOptionsBuilder
                // inclusive also removes the start destination, so the destination being navigated
                // to becomes the only entry left.
                builder.popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
                builder.launchSingleTop = true
            }
            else -> {
                val builder = arg0 as androidx.navigation.NavOptionsBuilder
                builder.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
        }
    }
}
