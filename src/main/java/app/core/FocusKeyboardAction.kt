package app.core

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

/**
 * Keyboard action that, on each call, either moves focus down or clears it, depending on mode.
 */
class FocusKeyboardAction(
    private val focusManager: FocusManager,
    private val mode: Byte
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        // Modes 1, 3, 5 and 6 move focus to the next field; every other mode clears focus.
        when (mode.toInt()) {
            1,
            3,
            5,
            6 -> focusManager.moveFocus(FocusDirection.Down)
            else -> focusManager.clearFocus()
        }
    }
}
