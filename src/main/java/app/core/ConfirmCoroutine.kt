/*
 * Runs the confirm callback only after a successful login result, then clears the result and, in
 * mode 0, the input as well.
 */
package app.core

import androidx.compose.runtime.State

internal class ConfirmCoroutine(
	private val mode: Byte,
	private val onConfirm: () -> Unit,
	private val controller: LoginViewModel,
	private val state: State<LoginUiState>,
) {
	fun confirm() {
		if (state.value.isSuccess) {
			onConfirm()
			controller.clearResult()
			if (mode.toInt() == 0) controller.clearInput()
		}
	}
}
