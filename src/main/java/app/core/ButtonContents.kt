// The labels of the back and share buttons over a game (ComposableLambda2 kinds 25 and 26, with their keys).
package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("UNCHECKED_CAST")
object ButtonContents {
    val leftButton = composableLambdaInstance(1593393524, false, ComposableLambda2(25)) as @Composable RowScope.() -> Unit
    val rightButton = composableLambdaInstance(1619981200, false, ComposableLambda2(26)) as @Composable RowScope.() -> Unit
}
