// The installed screen's shared composable lambdas (ComposableLambda2 kinds 8 to 14, with their keys).
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Each property wraps a ComposableLambda2 of one kind (8 to 14) in a composable lambda instance
 * with a fixed key and tracking off. It is then cast to the scope it is drawn in: LazyItemScope
 * for list items, RowScope for the button label.
 */
@Suppress("UNCHECKED_CAST")
object InstalledLambdas {
    val emptyFallback = composableLambdaInstance(-57250914, false, ComposableLambda2(8)) as @Composable LazyItemScope.() -> Unit
    val title = composableLambdaInstance(593980693, false, ComposableLambda2(9)) as @Composable LazyItemScope.() -> Unit
    val cacheBanner = composableLambdaInstance(1789738553, false, ComposableLambda2(10)) as @Composable LazyItemScope.() -> Unit
    val loading = composableLambdaInstance(-1428165226, false, ComposableLambda2(11)) as @Composable LazyItemScope.() -> Unit
    val appsEmpty = composableLambdaInstance(1221904139, false, ComposableLambda2(12)) as @Composable LazyItemScope.() -> Unit
    val gamesEmpty = composableLambdaInstance(-2066140468, false, ComposableLambda2(13)) as @Composable LazyItemScope.() -> Unit
    /**
     * This is the only one cast to RowScope, so it belongs in a Row-scoped slot such as a button's
     * content.
     */
    val installedButtonLabel = composableLambdaInstance(-1981996728, false, ComposableLambda2(14)) as @Composable RowScope.() -> Unit
}
