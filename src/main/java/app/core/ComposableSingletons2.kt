/*
 * Picks one of 27 composable blocks by the kind byte, or for any other value merges a coroutine
 * context, so one Function2 class can stand in for many fixed UI lambdas. Each composable branch
 * passes its block to runComposable with the two invoke arguments, which are treated as the
 * Composer and the change flags. The blocks range from single labels and icons to a logout
 * message, an offline banner, preview screens and, in kind 2, the root navigation host. The class
 * holds no state beyond kind, so two instances with the same kind draw the same content.
 */
package app.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.landario.hub.hub.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * kind is read only in invoke. p1 and p2 stay untyped so callers can pass a Composer and an Int
 * flag, or a context and an element.
 */
class ComposableSingletons2(val kind: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * Reached through kind 22. The description comes from resources, so screen readers get the
     * localized word.
     */
    @Composable
    private fun renderBackIcon() {
        Icon(Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
    }

    /**
     * Same text as kind 13, reached here through kind 23.
     */
    @Composable
    private fun renderOtpLabel() {
        Text(stringResource(R.string.label_otp_6_digits))
    }

    /**
     * Same text as kind 14, reached here through kind 24.
     */
    @Composable
    private fun renderOtpPlaceholder() {
        Text(stringResource(R.string.label_otp_placeholder))
    }

    /**
     * Preview for kind 25, with a fixed sample address and callbacks that do nothing.
     */
    @Composable
    private fun renderEmailPreview() {
        VerifyEmailScreen("test@example.com", {}, {})
    }

    @Composable
    private fun renderWelcomePreview() {
        WelcomeScreen({}, {})
    }

    // Runs a composable block with the composer and change flags this lambda was invoked with.
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, changed as Int)
    }

    /**
     * Composable branches return Unit from runComposable, and only the fallback returns a value.
     * For example, kind 3 draws the offline banner, while kind 27 or -1 goes to else, where p1
     * must be a CoroutineContext and p2 an Element or the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind.toInt()) {
        // Logout dialog body: the main message, then an 8dp gap, then a smaller notice in
        // AppColors.noticeText.
        0 -> runComposable(p1, p2) {
            Column {
                Text(stringResource(R.string.dialog_logout_message))
                Spacer(Modifier.height(8.dp))
                Text(
                    stringResource(R.string.logout_dialog_session_revoke_notice),
                    color = AppColors.noticeText,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        1 -> runComposable(p1, p2) {
            MyProfileScreen()
        }
        // Root host. The nav controller and AppViewModel belong to this composition, and two
        // remembered holders are shared with the effect objects below.
        2 -> runComposable(p1, p2) {
            val navController = rememberNavController()
            val viewModel: AppViewModel = viewModel()
            // Starts as null. The same holder goes to both the second NavGraphEffect and
            // PendingNavigationEffect.
            val pendingEvent = remember { mutableStateOf<NavEvent?>(null) }
            // Starts as false and survives recomposition. It is handed to the effect that runs
            // once.
            val started = remember { mutableStateOf(false) }
            // Keyed on Unit, so it runs once per entry into composition. The effect object is
            // rebuilt only when viewModel changes.
            LaunchedEffect(Unit, remember(viewModel) { NavGraphEffect(viewModel, started, null, 0) })
            // Reading collectAsState here makes this block recompose on every uiState emission.
            // The next effect restarts whenever navEvent differs from its last value.
            val navEvent = viewModel.uiState.collectAsState().value.navEvent
            LaunchedEffect(navEvent, remember(viewModel) { NavGraphEffect(viewModel, pendingEvent, null, 1) })
            val loggedIn: Boolean = AuthStateHolder.isLoggedIn.value
            val route = navController.currentBackStackEntryAsState().value?.destination?.route
            // Example: a logged-out user on any route gets false, and the bottom bar stays hidden.
            val showBottomBar = loggedIn && NavRoutes.bottomBarRoutes.contains(route)
            // Restarts whenever route or login state changes. Before the first destination exists,
            // route.orEmpty() passes an empty route.
            LaunchedEffect(
                route,
                loggedIn,
                remember(loggedIn, route, navController) {
                    HubActionLambda(loggedIn, route.orEmpty(), navController, null) as suspend CoroutineScope.() -> Unit
                }
            )
            // Restarts each time pendingEvent holds a new value, which includes a change back to
            // null.
            LaunchedEffect(
                pendingEvent.value,
                remember(navController) { PendingNavigationEffect(navController, pendingEvent, null, 0) }
            )
            // Both slots invoke their content objects directly with currentComposer and flag 0.
            Scaffold(
                bottomBar = { NavBottomBar(showBottomBar, navController).invoke(currentComposer, 0) },
                content = { innerPadding -> NavComposables(navController, 0).invoke(innerPadding, currentComposer, 0) }
            )
        }
        // Offline banner. The icon and the text both use onErrorContainer, and the icon has no
        // description because the text carries the meaning.
        3 -> runComposable(p1, p2) {
            Row(
                modifier = Modifier.padding(Dimens.bannerPadding),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painterResource(R.drawable.ic_wifi_off),
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onErrorContainer
                )
                Spacer(Modifier.width(Dimens.iconSpacing))
                Text(
                    stringResource(R.string.state_offline_banner),
                    color = MaterialTheme.colorScheme.onErrorContainer,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        4 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_email))
        }
        5 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_email_hint))
        }
        // The parentheses and spacing are built in code, so their order is the same in every
        // locale.
        6 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_username) + " (" + stringResource(R.string.label_optional) + ")")
        }
        7 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_display_name_hint))
        }
        8 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_password))
        }
        9 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_password_hint))
        }
        10 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_confirm_password))
        }
        11 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_confirm_password_hint))
        }
        // Preview with no-op callbacks, like kind 17 below.
        12 -> runComposable(p1, p2) {
            RegisterScreen({}, {})
        }
        // Kinds 13 and 14 draw the same text as kinds 23 and 24.
        13 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_otp_6_digits))
        }
        14 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_otp_placeholder))
        }
        15 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_new_password))
        }
        // Reuses the same hint resource as kind 9.
        16 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_password_hint))
        }
        17 -> runComposable(p1, p2) {
            ResetConfirmScreen("test@example.com", {}, {})
        }
        18 -> runComposable(p1, p2) {
            Text(stringResource(R.string.label_return_review))
        }
        19 -> runComposable(p1, p2) {
            Icon(
                Icons.Default.Settings,
                contentDescription = stringResource(R.string.review_detail_publisher_actions_cd)
            )
        }
        // Fills the screen with the background color and centers a fixed literal that is not taken
        // from resources.
        20 -> runComposable(p1, p2) {
            Box(
                modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    "ReviewDetailScreen \u2014 xem runtime preview tr\u00ean thi\u1ebft b\u1ecb",
                    color = MaterialTheme.colorScheme.onBackground
                )
            }
        }
        // A literal, not a resource, so it is not localized.
        21 -> runComposable(p1, p2) {
            Text("Publisher Actions")
        }
        // Kinds 22 to 26 delegate to the private helpers above.
        22 -> runComposable(p1, p2) { renderBackIcon() }
        23 -> runComposable(p1, p2) { renderOtpLabel() }
        24 -> runComposable(p1, p2) { renderOtpPlaceholder() }
        25 -> runComposable(p1, p2) { renderEmailPreview() }
        26 -> runComposable(p1, p2) { renderWelcomePreview() }
        else -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
    }
}
