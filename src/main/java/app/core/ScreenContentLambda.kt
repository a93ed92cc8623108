/*
 * Renders composable content chosen by a mode byte, and every branch shares one
 * MutableState<String>. Modes 0 to 4 each draw a TextButton whose click handler is a CallbackRef
 * over the state with a distinct code byte. Mode 0 takes its label from InstalledLambdas, and the
 * other four use a ComposeContentLambda2 over the state. Any other mode shows a hint text above a
 * multi-line outlined text field bound to the state.
 */
package app.core

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.landario.hub.hub.R

class ScreenContentLambda(private val state: MutableState<String>, private val mode: Byte) {
    @Composable
    operator fun invoke() {
        when (this.mode.toInt()) {
            // remember keeps one handler instance across recompositions, so the button does not
            // receive a new onClick object on each pass.
            0 -> TextButton(onClick = remember { CallbackRef(state, 10.toByte()) }, content = InstalledLambdas.installedButtonLabel)
            1 -> TextButton(onClick = remember { CallbackRef(state, 16.toByte()) }, content = ComposeContentLambda2(state, 2.toByte()))
            2 -> TextButton(onClick = remember { CallbackRef(state, 19.toByte()) }, content = ComposeContentLambda2(state, 4.toByte()))
            3 -> TextButton(onClick = remember { CallbackRef(state, 20.toByte()) }, content = ComposeContentLambda2(state, 5.toByte()))
            4 -> TextButton(onClick = remember { CallbackRef(state, 21.toByte()) }, content = ComposeContentLambda2(state, 6.toByte()))
            else -> Column(
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    stringResource(R.string.label_return_reason_hint),
                    style = MaterialTheme.typography.bodyMedium
                )
                Spacer(Modifier.height(8.dp))
                // The field shows state.value, so any write to the state recomposes it with the
                // new text; minLines = 3 keeps at least three lines visible even when the note is
                // empty.
                OutlinedTextField(
                    value = state.value,
                    onValueChange = remember { ReturnNoteChangeHandler(state, 1.toByte()) },
                    modifier = Modifier.fillMaxWidth(),
                    minLines = 3
                )
            }
        }
    }
}
