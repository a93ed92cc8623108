package app.core

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** The label of ScreenContentLambda's text buttons (its modes 0 to 4): the text their state holds. */
@Suppress("UNUSED_PARAMETER")
fun ComposeContentLambda2(state: MutableState<String>, kind: Byte): @Composable RowScope.() -> Unit = { Text(state.value) }
