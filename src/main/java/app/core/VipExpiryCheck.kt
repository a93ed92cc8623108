/*
 * Suspend callable that either launches a one-time VIP purge or copies the view model's vipState
 * into the shared state.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class VipExpiryCheck(
    val viewModel: CacheViewModel,
    val vipExpiredCheckShown: MutableState<Any?>,
    val mode: Byte
) {
    suspend operator fun invoke() {
        when (mode) {
            0.toByte() -> {
                // Runs the check only once per shown state
                if (!(vipExpiredCheckShown.value as Boolean)) {
                    viewModel.viewModelScope.launch { PurgeTask(viewModel).purgeVip() }
                    // Set just after launch returns, so a second call skips even while the purge
                    // runs.
                    vipExpiredCheckShown.value = true
                }
            }
            else -> vipExpiredCheckShown.value = this.viewModel.vipState.value
        }
    }
}
