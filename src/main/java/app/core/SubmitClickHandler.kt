/*
 * Handles a submit click: it clears focus, reads two text states and launches LoginSubmitLambda in
 * viewModelScope. In variant 0, title and details are the email and password, extra holds a token
 * state, and the mode is 0. In other variants, extra is the email, title and details move to the
 * password and token slots, and the mode is 1.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SubmitClickHandler(
    private val variant: Int,
    private val focusManager: FocusManager,
    private val viewModel: EditorViewModel,
    private val titleState: MutableState<String>,
    private val detailsState: MutableState<String>,
    private val extra: Any
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus()
        val title = titleState.value
        val details = detailsState.value
        val scope = viewModel.viewModelScope
        when (variant) {
            0 -> {
                val tokenState = extra as MutableState<String>
                val tokenText = tokenState.value
                // A blank token such as "  " is sent as null.
                val token = if (tokenText.isBlank()) null else tokenText
                scope.launch(block = LoginSubmitLambda(viewModel, title, details, token, 0))
            }
            else -> {
                val email = extra as String
                scope.launch(block = LoginSubmitLambda(viewModel, email, title, details, 1))
            }
        }
    }
}
