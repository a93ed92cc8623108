/*
 * Holds many small composable UI fragments in one Function3 object, such as button labels, list
 * headers, empty and loading placeholders and a banner, and its Byte kind picks which fragment
 * runs. A caller passes invoke a scope receiver, the current Composer and an Int of change bits,
 * and invoke runs body inside a composable lambda with that composer and those bits. body sends
 * kinds 24 to 28 to five private helpers, kinds 0 to 23 to branches of a when, and every other
 * kind to a retry button with an icon. Every fragment except kind 19 first checks its change bits
 * to see whether it may skip, then emits its content between optional trace calls.
 */
package app.core

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import com.landario.hub.hub.R

/** 按 kind 选择执行的多个可组合 lambda 主体。 */
class ComposableLambda2(@JvmField val kind: Byte) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * p2 must be a Composer and p3 an Int, or the casts here throw before anything is drawn. p1 is
     * passed to body unchanged, and the scope type it must have depends on kind. The cast function
     * type returns Unit, so the caller gets Unit and never the value body returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        (@Composable { body(p1, p2, p3) } as (Composer, Int) -> Unit).invoke(p2 as Composer, p3 as Int)

    // The bodies call composables, so they run as a composable function, in a composable lambda
    // that invoke runs with the composer and change bits it was given.
    @Composable
    private fun body(p1: Any?, p2: Any?, p3: Any?): Any? {
        // These five kinds are tested before the when, so 24 to 28 never reach it. The when's else
        // branch therefore covers every Byte outside 0 to 28. For example, kind -1 or 29 renders
        // the icon-and-retry button.
        if (kind.toInt() == 24) return renderCancelButton(p1, p2, p3)
        if (kind.toInt() == 25) return renderBackButton(p1, p2, p3)
        if (kind.toInt() == 26) return renderShareButton(p1, p2, p3)
        if (kind.toInt() == 27) return renderViewDetailButton(p1, p2, p3)
        if (kind.toInt() == 28) return renderRetryButton(p1, p2, p3)
        // The Byte is widened to Int for the match. Each branch casts p1 to the scope its content
        // runs in, which is LazyItemScope, RowScope or AnimatedVisibilityScope.
        when (kind.toInt()) {
            0 -> {
                // These casts use as, not as?, so a null or wrongly typed argument throws here.
                // Nothing is emitted in that case.
                val `$this$item` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                // Skipping needs bit 4 set and bit 0 clear in the change bits, and the composer
                // must also report skipping. For example, changed = 16 gives 16 and 17 = 16, so it
                // may skip. changed = 17 gives 17, and changed = 0 gives 0, so the content is
                // emitted.
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    // The composer keeps what this group emitted last time, so none of the content
                    // below runs.
                    `$composer`.skipToGroupEnd()
                } else {
                    // Tracing is only started when a trace is in progress. The key and info string
                    // go straight to the Compose runtime trace.
                    if (isTraceInProgress())
                        traceEventStart(1667969125, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}GameDetailScreenKt.lambda${'$'}1667969125.<anonymous> (GameDetailScreen.kt:339)")

                    // The fixed 8.dp gap comes before the notice text, so the text sits below the
                    // previous list item.
                    Spacer(modifier = Modifier.height(8.dp))

                    // The notice uses the small body style and the secondary text colour at 60
                    // percent alpha, so it reads weaker than normal body text.
                    Text(
                        text = stringResource(R.string.dev_notice_game_detail_fixture),
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.SecondaryText.copy(alpha = 0.6f)
                    )

                    // This closes the trace event opened above, under the same check, so start and
                    // end stay paired around the emitted content.
                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // Kinds 1 and 2 emit the same retry label inside a button's row scope. They differ
            // only in the key and info string passed to traceEventStart.
            1 -> {
                val `$this$Button` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(-1421497619, `$changed`, -1, "com.landario.hub.ui.components.ComposableSingletons${'$'}GameModuleListKt.lambda${'$'}-1421497619.<anonymous> (GameModuleList.kt:227)")

                    // The label has no style argument, so it takes whatever text style the
                    // enclosing button provides.
                    Text(text = stringResource(R.string.action_retry))

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            2 -> {
                val `$this$Button` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(-806394519, `$changed`, -1, "com.landario.hub.ui.components.ComposableSingletons${'$'}GameReviewListKt.lambda${'$'}-806394519.<anonymous> (GameReviewList.kt:163)")

                    Text(text = stringResource(R.string.action_retry))

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // This fragment is a list item that delegates entirely to EmptyStates with the reviews
            // spec.
            3 -> {
                val `$this$item` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(-1503935117, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}GamesReviewsScreenKt.lambda${'$'}-1503935117.<anonymous> (GamesReviewsScreen.kt:172)")

                    // emptyStateByContext is called with only the spec. Any other parameters keep
                    // their defaults.
                    EmptyStates.emptyStateByContext(spec = Reviews.REVIEWS)

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // This is a small list-item notice styled like kind 0's notice, with vertical padding
            // of Dimens.smallSpacing added.
            4 -> {
                val `$this$item` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(697249235, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}GamesReviewsScreenKt.lambda${'$'}697249235.<anonymous> (GamesReviewsScreen.kt:184)")

                    Text(
                        text = stringResource(R.string.dev_notice_fixture_replace),
                        style = MaterialTheme.typography.bodySmall,
                        color = AppColors.SecondaryText.copy(alpha = 0.6f),
                        modifier = Modifier.padding(vertical = Dimens.smallSpacing)
                    )

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // This list item shows EmptyScreenFallback with a null argument. Kind 8 emits the same
            // call under a different trace key.
            5 -> {
                val `$this$GamesReviewsScreenEmptyFallback` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(1093908471, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}GamesReviewsScreenKt.lambda${'$'}1093908471.<anonymous> (GamesReviewsScreen.kt:95)")
                    // The fully qualified name calls the component in app.core.components
                    // directly. The null is passed as its single argument.
                    app.core.components.EmptyScreenFallback(null)
                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // This emits a header block for a list: a top gap, a large title, a second gap and a
            // subtitle.
            6 -> {
                val `$this$GamesReviewsScreenContent` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(-353453664, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}GamesReviewsScreenKt.lambda${'$'}-353453664.<anonymous> (GamesReviewsScreen.kt:99)")
                    // Column stacks its children top to bottom. With Arrangement.Top, any extra
                    // height is left below the subtitle.
                    Column(
                        verticalArrangement = Arrangement.Top,
                        content = {
                            Spacer(modifier = Modifier.height(Dimens.headerSpacing))

                            Text(
                                text = stringResource(R.string.games_reviews_title),
                                style = MaterialTheme.typography.headlineLarge,
                                color = MaterialTheme.colorScheme.onBackground
                            )

                            Spacer(modifier = Modifier.height(Dimens.headerSpacing))

                            Text(
                                text = stringResource(R.string.games_reviews_subtitle),
                                style = MaterialTheme.typography.bodyMedium,
                                color = AppColors.SecondaryText
                            )
                        }
                    )
                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // This loading placeholder asks LoadingShimmer for 5 items. Kind 11 asks for 4.
            7 -> {
                val `$this$GamesReviewsScreenContent` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(1605368828, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}GamesReviewsScreenKt.lambda${'$'}1605368828.<anonymous> (GamesReviewsScreen.kt:166)")
                    app.core.components.LoadingShimmer(
                        items = 5,
                    )
                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // Same content as kind 5, which is EmptyScreenFallback(null), but with its own trace
            // key and label.
            8 -> {
                val `$this$LazyColumn` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(-57250914, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}InstalledScreenKt.lambda${'$'}-57250914.<anonymous> (InstalledScreen.kt:147)")
                    app.core.components.EmptyScreenFallback(null)
                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // The list header is a gap of Dimens.headerSpacing followed by the title. Both are
            // emitted directly into the item, not wrapped in a Column.
            9 -> {
                val `$this$InstalledContent` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(593980693, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}InstalledScreenKt.lambda${'$'}593980693.<anonymous> (InstalledScreen.kt:150)")

                    Spacer(modifier = Modifier.height(Dimens.headerSpacing))

                    Text(
                        text = stringResource(R.string.screen_installed_title),
                        style = MaterialTheme.typography.headlineLarge,
                        color = MaterialTheme.colorScheme.onBackground,
                        modifier = Modifier.semantics {
                            // The heading semantics mark the title as a heading for accessibility
                            // services, so they can navigate to it.
                            heading()
                        }
                    )

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // The banner message uses the labelMedium style and the theme's onBackground colour.
            10 -> {
                val `$this$banner` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(1789738553, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}InstalledScreenKt.lambda${'$'}1789738553.<anonymous> (InstalledScreen.kt:162)")

                    Text(
                        text = stringResource(R.string.cache_banner_message),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onBackground,
                    )

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // This loading fallback uses 4 shimmer items, one fewer than kind 7.
            11 -> {
                val `$this$InstalledLoadingFallback` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(-1428165226, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}InstalledScreenKt.lambda${'$'}-1428165226.<anonymous> (InstalledScreen.kt:174)")
                    app.core.components.LoadingShimmer(
                        items = 4,
                    )
                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // Kinds 12 and 13 emit the same empty state with the GENERIC_REFRESH spec and an
            // onAction lambda. Only their trace keys differ.
            12 -> {
                val `$this$item` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(1221904139, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}InstalledScreenKt.lambda${'$'}1221904139.<anonymous> (InstalledScreen.kt:219)")
                    EmptyStates.emptyStateByContext(
                        spec = RefreshIcons.GENERIC_REFRESH,
                        onAction = {
                        },
                    )
                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            13 -> {
                val `$this$item` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(-2066140468, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}InstalledScreenKt.lambda${'$'}-2066140468.<anonymous> (InstalledScreen.kt:270)")
                    EmptyStates.emptyStateByContext(
                        spec = RefreshIcons.GENERIC_REFRESH,
                        onAction = {
                        },
                    )
                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // Although the receiver variable is named for a dialog, p1 is cast to RowScope, so the
            // caller must pass a row scope. The content is the close-dialog label.
            14 -> {
                val `$this$AlertDialog` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(-1981996728, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}InstalledScreenKt.lambda${'$'}-1981996728.<anonymous> (InstalledScreen.kt:386)")

                    Text(text = stringResource(R.string.action_close_dialog))

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // Kinds 15 and 16 are the two button labels for logout and cancel, each in its own row
            // scope.
            15 -> {
                val `$this$Button` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(1111959994, `$changed`, -1, "com.landario.hub.ui.components.ComposableSingletons${'$'}LogoutDialogKt.lambda${'$'}1111959994.<anonymous> (LogoutDialog.kt:62)")

                    Text(text = stringResource(R.string.action_logout))

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // The cancel label here is the same string resource that renderCancelButton uses,
            // under a different trace key.
            16 -> {
                val `$this$Button` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(1271781257, `$changed`, -1, "com.landario.hub.ui.components.ComposableSingletons${'$'}LogoutDialogKt.lambda${'$'}1271781257.<anonymous> (LogoutDialog.kt:65)")

                    Text(text = stringResource(R.string.action_cancel))

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // This profile header is a Column with a headlineMedium title marked as a heading, an
            // 8.dp gap and a bodyMedium subtitle.
            17 -> {
                val `$this$profileContent` = p1 as LazyItemScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(1140501163, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}MyProfileScreenKt.lambda${'$'}1140501163.<anonymous> (MyProfileScreen.kt:119)")
                    Column(
                        verticalArrangement = Arrangement.Top,
                        content = {
                            Text(
                                text = stringResource(R.string.screen_profile_title),
                                style = MaterialTheme.typography.headlineMedium,
                                color = MaterialTheme.colorScheme.onBackground,
                                modifier = Modifier.semantics {
                                    heading()
                                }
                            )

                            Spacer(modifier = Modifier.height(8.dp))

                            Text(
                                text = stringResource(R.string.screen_profile_subtitle),
                                style = MaterialTheme.typography.bodyMedium,
                                color = AppColors.SecondaryText
                            )
                        }
                    )
                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // Unlike the plain logout label of kind 15, this one uses the titleMedium style
            // explicitly.
            18 -> {
                val `$this$Button` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(954054359, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}MyProfileScreenKt.lambda${'$'}954054359.<anonymous> (MyProfileScreen.kt:219)")

                    Text(
                        text = stringResource(R.string.action_logout),
                        style = MaterialTheme.typography.titleMedium
                    )

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            // This branch has no change-bit check, so its content is emitted on every call,
            // whatever the change bits and skipping state are. p1 must be an
            // AnimatedVisibilityScope.
            19 -> {
                val `$this$AnimatedVisibility` = p1 as AnimatedVisibilityScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if (isTraceInProgress())
                    traceEventStart(-1300745874, `$changed`, -1, "com.landario.hub.ui.components.ComposableSingletons${'$'}OfflineBannerKt.lambda${'$'}-1300745874.<anonymous> (OfflineBanner.kt:42)")
                // The Surface fills the available width and is coloured with the theme's
                // errorContainer. Its inner content comes from ErrorBannerContent.content rather
                // than being built here.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.errorContainer,
                    content = ErrorBannerContent.content
                )
                if (isTraceInProgress())
                    traceEventEnd()
            }
            // Kinds 20, 21 and 22 are the three button labels of one action bar: send for review,
            // return and publish.
            20 -> {
                val `$this$Button` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(393015707, `$changed`, -1, "com.landario.hub.ui.components.ComposableSingletons${'$'}PublisherActionBarKt.lambda${'$'}393015707.<anonymous> (PublisherActionBar.kt:40)")

                    Text(text = stringResource(R.string.label_send_for_review))

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            21 -> {
                val `$this$Button` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(767125716, `$changed`, -1, "com.landario.hub.ui.components.ComposableSingletons${'$'}PublisherActionBarKt.lambda${'$'}767125716.<anonymous> (PublisherActionBar.kt:48)")

                    // Kind 23 shows the same return label under a different trace key.
                    Text(text = stringResource(R.string.action_return))

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            22 -> {
                val `$this$Button` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(-592060845, `$changed`, -1, "com.landario.hub.ui.components.ComposableSingletons${'$'}PublisherActionBarKt.lambda${'$'}-592060845.<anonymous> (PublisherActionBar.kt:60)")

                    Text(text = stringResource(R.string.action_publish))

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            23 -> {
                val `$this$Button` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(375105723, `$changed`, -1, "com.landario.hub.ui.components.ComposableSingletons${'$'}ReturnReviewDialogKt.lambda${'$'}375105723.<anonymous> (ReturnReviewDialog.kt:70)")

                    Text(text = stringResource(R.string.action_return))

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
            else -> {
                // Any kind not matched above lands here, including negative Bytes and values from
                // 29 to 127. This branch draws an icon, a gap and the retry text in a row scope.
                val `$this$Button` = p1 as RowScope
                val `$composer` = p2 as Composer
                val `$changed` = p3 as Int
                if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    if (isTraceInProgress())
                        traceEventStart(1316171638, `$changed`, -1, "com.landario.hub.ui.components.ComposableSingletons${'$'}StatesKt.lambda${'$'}1316171638.<anonymous> (States.kt:233)")

                    // A null contentDescription marks the icon as decorative, so accessibility
                    // services read only the retry text beside it. The icon is sized to 18.dp.
                    Icon(
                        painter = painterResource(R.drawable.ic_refresh),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp)
                    )

                    // The horizontal gap of Dimens.smallSpacing separates the icon from the text
                    // in the row.
                    Spacer(modifier = Modifier.width(Dimens.smallSpacing))

                    Text(text = stringResource(R.string.action_retry))

                    if (isTraceInProgress())
                        traceEventEnd()
                }
            }
        }
        // Every branch and helper returns Unit, and invoke drops this value anyway.
        return Unit
    }

    /**
     * Renders the cancel label for kind 24. It uses the same skip check and trace pairing as the
     * when branches, and p1 must be a RowScope.
     */
    @Composable
    private fun renderCancelButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val `$this$Button` = p1 as RowScope
        val `$composer` = p2 as Composer
        val `$changed` = p3 as Int
        if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress())
                traceEventStart(1849235466, `$changed`, -1, "com.landario.hub.ui.components.ComposableSingletons${'$'}ReturnReviewDialogKt.lambda${'$'}1849235466.<anonymous> (ReturnReviewDialog.kt:75)")

            Text(text = stringResource(R.string.action_cancel))

            if (isTraceInProgress())
                traceEventEnd()
        }
        return Unit
    }

    /**
     * Renders the back label for kind 25 in the labelMedium style, inside a row scope. The skip
     * rule is the same: changed and 17 equal to 16 while the composer is skipping.
     */
    @Composable
    private fun renderBackButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val `$this$Button` = p1 as RowScope
        val `$composer` = p2 as Composer
        val `$changed` = p3 as Int
        if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress())
                traceEventStart(1593393524, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}ReviewDetailScreenKt.lambda${'$'}1593393524.<anonymous> (ReviewDetailScreen.kt:191)")

            Text(
                text = stringResource(R.string.action_back_with_arrow),
                style = MaterialTheme.typography.labelMedium
            )

            if (isTraceInProgress())
                traceEventEnd()
        }
        return Unit
    }

    /**
     * Renders the share label for kind 26. Its labelMedium style matches the back label, so the
     * two read alike.
     */
    @Composable
    private fun renderShareButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val `$this$Button` = p1 as RowScope
        val `$composer` = p2 as Composer
        val `$changed` = p3 as Int
        if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress())
                traceEventStart(1619981200, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}ReviewDetailScreenKt.lambda${'$'}1619981200.<anonymous> (ReviewDetailScreen.kt:206)")

            Text(
                text = stringResource(R.string.action_share),
                style = MaterialTheme.typography.labelMedium
            )

            if (isTraceInProgress())
                traceEventEnd()
        }
        return Unit
    }

    /**
     * Renders the view-game-detail label for kind 27 in the larger titleMedium style.
     */
    @Composable
    private fun renderViewDetailButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val `$this$Button` = p1 as RowScope
        val `$composer` = p2 as Composer
        val `$changed` = p3 as Int
        if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress())
                traceEventStart(883844806, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}ReviewDetailScreenKt.lambda${'$'}883844806.<anonymous> (ReviewDetailScreen.kt:344)")

            Text(
                text = stringResource(R.string.action_view_game_detail),
                style = MaterialTheme.typography.titleMedium
            )

            if (isTraceInProgress())
                traceEventEnd()
        }
        return Unit
    }

    /**
     * Renders the retry label for kind 28. The text is the same as kinds 1 and 2, but it has its
     * own trace key and info string.
     */
    @Composable
    private fun renderRetryButton(p1: Any?, p2: Any?, p3: Any?): Any? {
        val `$this$Button` = p1 as RowScope
        val `$composer` = p2 as Composer
        val `$changed` = p3 as Int
        if ((`$changed` and 0b0001_0001) == 0b0001_0000 && `$composer`.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress())
                traceEventStart(775404853, `$changed`, -1, "com.landario.hub.ui.screens.ComposableSingletons${'$'}ReviewPublisherScreenKt.lambda${'$'}775404853.<anonymous> (ReviewPublisherScreen.kt:222)")

            Text(text = stringResource(R.string.action_retry))

            if (isTraceInProgress())
                traceEventEnd()
        }
        return Unit
    }
}
