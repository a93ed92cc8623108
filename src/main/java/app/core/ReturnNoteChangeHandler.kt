package app.core

import androidx.compose.runtime.MutableState

/** A text field's change handler: kind 1 (the return dialog's note) stores the typed text in state. */
class ReturnNoteChangeHandler(private val state: MutableState<String>, private val kind: Byte) : (String) -> Unit {
    override fun invoke(text: String) {
        if (kind.toInt() == 1) state.value = text
    }
}
