/*
 * Turns one callback object into many navigation actions chosen by kind. Most kinds navigate to a
 * detail route built from the String argument. Kind 9 instead builds the whole navigation graph,
 * giving each screen callbacks that are further NavRouteHandler, NavActionCallback or
 * ActionCallback instances on the same controller. Routes built by the id kinds must match the
 * patterns registered under kind 9. Kind 13 and the remaining kinds only configure a
 * NavOptionsBuilder handed in by the caller.
 */
package app.core

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * One class serves many navigation callbacks. The kind picks the action, and argument must have the
 * type that action casts to, or a ClassCastException is thrown.
 */
class NavRouteHandler(
    val navController: NavHostController,
    val kind: Byte,
) : Function1<Any?, kotlin.Unit> {

    /**
     * Kinds 0–8, 10 and 11 take a String id, 9 takes a NavGraphBuilder, 12 ignores argument, and 13
     * and every other kind take a NavOptionsBuilder.
     */
    override fun invoke(argument: Any?) {
        // Several kinds share a route: 1 and 3 open review_detail, 2, 6 and 10 open game_detail,
        // and 5, 7, 8 and 11 open app_detail. Only kinds 0 and 4 encode the id. The rest insert it
        // as is, so it must already be usable as a single path segment.
        when (kind.toInt()) {
            0 -> {
                val id = argument as String
                // URLEncoder applies form encoding, which the verify_email destination undoes with
                // URLDecoder; for example, a&b becomes a%26b and decodes back to a&b.
                navController.navigate("verify_email/${URLEncoder.encode(id, "UTF-8")}")
            }
            1 -> {
                val id = argument as String
                navController.navigate("review_detail/$id")
            }
            2 -> {
                val id = argument as String
                navController.navigate("game_detail/$id")
            }
            3 -> {
                val id = argument as String
                navController.navigate("review_detail/$id")
            }
            4 -> {
                val id = argument as String
                // Paired with the URLDecoder call in the reset_confirm destination, as kind 0 is
                // with verify_email.
                navController.navigate("reset_confirm/${URLEncoder.encode(id, "UTF-8")}")
            }
            5 -> {
                val id = argument as String
                navController.navigate("app_detail/$id")
            }
            6 -> {
                val id = argument as String
                navController.navigate("game_detail/$id")
            }
            7 -> {
                val id = argument as String
                navController.navigate("app_detail/$id")
            }
            8 -> {
                val id = argument as String
                navController.navigate("app_detail/$id")
            }
            9 -> {
                val builder = argument as androidx.navigation.NavGraphBuilder
                // Kind 9 registers every destination of the graph. Each screen callback is a new
                // handler sharing this navController, so the kind number chosen here fixes the
                // route that callback opens.
                builder.composable("welcome") {
                    WelcomeScreen(
                        onLogin = NavActionCallback(navController, 2),
                        onRegister = NavActionCallback(navController, 3),
                        onBrowseAsGuest = NavActionCallback(navController, 4),
                    )
                }

                builder.composable("login") {
                    LoginScreen(
                        onLoginSuccess = NavActionCallback(navController, 14),
                        onForgotPassword = NavActionCallback(navController, 16),
                        onSignUp = NavActionCallback(navController, 3),
                    )
                }

                builder.composable("reset_request") {
                    // onChange is kind 4, so the String it receives becomes the encoded email in
                    // reset_confirm/{email}.
                    ResetRequestScreen(onChange = NavRouteHandler(navController, 4), onBack = NavActionCallback(navController, 9))
                }

                // A missing email argument falls back to an empty string before decoding instead
                // of failing.
                builder.composable(
                    "reset_confirm/{email}",
                    arguments = listOf(
                        navArgument("email") { type = NavType.StringType },
                    ),
                ) { backStackEntry ->
                    ResetConfirmScreen(
                        email = URLDecoder.decode(backStackEntry.arguments?.getString("email") ?: "", "UTF-8"),
                        onConfirm = NavActionCallback(navController, 7),
                        onBack = NavActionCallback(navController, 8),
                    )
                }

                builder.composable("register") {
                    // onRegistered is kind 0, which encodes the String it gets into
                    // verify_email/{email}.
                    RegisterScreen(onRegistered = NavRouteHandler(navController, 0), onBack = NavActionCallback(navController, 1))
                }

                builder.composable(
                    "verify_email/{email}",
                    arguments = listOf(
                        navArgument("email") { type = NavType.StringType },
                    ),
                ) { backStackEntry ->
                    VerifyEmailScreen(
                        email = URLDecoder.decode(backStackEntry.arguments?.getString("email") ?: "", "UTF-8"),
                        onSuccess = {
                            navController.navigate("login") {
                                // The popped route is rebuilt from the entry's stored argument.
                                // inclusive also removes the verify_email entry itself, and
                                // launchSingleTop stops a second login from stacking on one
                                // already at the top.
                                popUpTo("verify_email/${backStackEntry.arguments?.getString("email") ?: ""}") {
                                    inclusive = true
                                }
                                launchSingleTop = true
                            }
                        },
                        onBack = NavActionCallback(navController, 13),
                    )
                }

                builder.composable("discover") {
                    // Apps go through kind 5 with appId and games through kind 6 with id. See all
                    // does nothing.
                    DiscoverScreen(
                        onAppClick = { app -> NavRouteHandler(navController, 5)(app.appId) },
                        onGameClick = { game -> NavRouteHandler(navController, 6)(game.id) },
                        onSeeAllClick = {},
                    )
                }

                builder.composable("installed") {
                    // Opening and updating an app both reach app_detail, through kinds 8 and 11,
                    // so an update only shows the detail page. Games use kind 10.
                    InstalledScreen(
                        onOpenApp = { app -> NavRouteHandler(navController, 8)(app.appId) },
                        onUpdateApp = { app -> NavRouteHandler(navController, 11)(app.appId) },
                        onOpenGame = { game -> NavRouteHandler(navController, 10)(game.id) },
                    )
                }

                builder.composable("games_reviews") {
                    // Kind 3 opens review_detail with the review's id.
                    GamesReviewsScreen.GamesReviewsContent(
                        onNavigateToDetail = { review -> NavRouteHandler(navController, 3)(review.id) },
                    )
                }

                // Community is shown with empty data and no-op callbacks, so it lists nothing here
                // and its actions but Download (the download demo) do nothing.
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
                        onDownloadDemoClick = { navController.navigate("download_demo") },
                        onLookForReviewsClick = {},
                        onPublishReviewClick = {},
                        onSendGlobalMessage = {},
                    )
                }

                builder.composable("profile") {
                    MyProfileScreen(
                        onBack = NavActionCallback(navController, 10),
                        onLogout = NavActionCallback(navController, 11),
                    )
                }

                // No argument type is declared here, so appId is read with Navigation's default
                // string type, and a missing value becomes an empty id.
                builder.composable(
                    "app_detail/{appId}",
                ) { backStackEntry ->
                    AppDetailScreen(
                        appId = backStackEntry.arguments?.getString("appId") ?: "",
                        onRetry = NavActionCallback(navController, 17),
                    )
                }

                // onNavigate is kind 1, so the String it receives opens review_detail.
                builder.composable(
                    "game_detail/{gameId}",
                ) { backStackEntry ->
                    GameDetailScreen(
                        gameId = backStackEntry.arguments?.getString("gameId") ?: "",
                        onBack = NavActionCallback(navController, 5),
                        onNavigate = NavRouteHandler(navController, 1),
                    )
                }

                builder.composable(
                    "review_detail/{reviewId}",
                ) { backStackEntry ->
                    val reviewId = backStackEntry.arguments?.getString("reviewId") ?: ""
                    // reviewId is captured by ActionCallback, so onEdit acts on the review shown.
                    // onCategoryClick is kind 2 and opens game_detail.
                    ReviewDetailScreen(
                        reviewId = reviewId,
                        onBack = NavActionCallback(navController, 6),
                        onCategoryClick = NavRouteHandler(navController, 2),
                        onEdit = ActionCallback(navController, reviewId, 0),
                    )
                }

                // onNavigateToEditor is kind 12, which only pops the back stack and ignores
                // whatever it is called with.
                builder.composable(
                    "review-publisher/{reviewId}",
                ) { backStackEntry ->
                    ReviewPublisherScreen(
                        draftId = backStackEntry.arguments?.getString("reviewId") ?: "",
                        onNavigateToEditor = NavRouteHandler(navController, 12),
                        onBack = NavActionCallback(navController, 18),
                    )
                }

                // The community screen's download action navigates here.
                builder.composable("download_demo") {
                    DownloadDemoScreen(onBack = NavActionCallback(navController, 0))
                }
            }
            10 -> {
                val id = argument as String
                navController.navigate("game_detail/$id")
            }
            11 -> {
                val id = argument as String
                navController.navigate("app_detail/$id")
            }
            // This ignores argument entirely.
            12 -> {
                // popBackStack's Boolean result is dropped, so nothing happens when there is no
                // entry to pop.
                navController.popBackStack()
            }
            13 -> {
                val builder = argument as androidx.navigation.NavOptionsBuilder
                // Removes every entry down to and including the graph's start destination, so the
                // target route replaces the whole stack. launchSingleTop avoids a duplicate of it
                // on top.
                builder.popUpTo(navController.graph.findStartDestination().id) { inclusive = true }
                builder.launchSingleTop = true
            }
            else -> {
                val builder = argument as androidx.navigation.NavOptionsBuilder
                // Any other kind pops down to the start destination but keeps it, saving the
                // popped entries' state. restoreState brings back state saved earlier for the
                // target route, so returning to a route resumes it where it was left.
                builder.popUpTo(navController.graph.findStartDestination().id) {
                    saveState = true
                }
                builder.launchSingleTop = true
                builder.restoreState = true
            }
        }
    }
}
