/*
 * Reloads the account sections held by CacheViewModel: profile, modules, grant history and VIP
 * status. Each suspend method first sets its state holder to a loading value, then awaits one
 * repository or cache-manager call. It then maps the outcome to a loaded or error state. purgeAuth
 * starts purgeVip by launching it in viewModelScope after a successful session check, so the VIP
 * refresh does not delay purgeAuth's return.
 */
package app.core

import androidx.lifecycle.viewModelScope
import com.landario.hub.data.api.AuthErrorCode
import com.landario.hub.data.api.EntitlementsResponse
import com.landario.hub.data.api.GrantHistoryResponse
import com.landario.hub.data.api.MeResponse
import com.landario.hub.data.api.ModuleEntitlementDto
import com.landario.hub.HubApplication
import java.time.Instant
import kotlinx.coroutines.launch

class PurgeTask(val viewModel: CacheViewModel) {
    suspend fun purgeAuth() {
        viewModel.profileState.value = ProfileUiState.Loading

        val fetchResult = HubApplication.instance.authRepository.ensureValidSession()
        // Results other than Success and Failure leave the profile state at Loading.
        when (fetchResult) {
            is LoginResult.Success -> {
                val me = fetchResult.payload as MeResponse
                viewModel.profileState.value = LoadedState(me)
                viewModel.viewModelScope.launch {
                    purgeVip()
                }
            }
            is LoginResult.Failure -> {
                viewModel.profileState.value = ProfileUiState.Error(
                    when (fetchResult.code) {
                        AuthErrorCode.NO_TOKEN -> ProfileError.NO_AUTH
                        AuthErrorCode.NETWORK_UNAVAILABLE -> ProfileError.NETWORK_UNAVAILABLE
                        AuthErrorCode.SESSION_REVOKED -> ProfileError.SESSION_REVOKED
                        AuthErrorCode.SESSION_EXPIRED -> ProfileError.SESSION_EXPIRED
                        AuthErrorCode.SESSION_REPLACED -> ProfileError.SESSION_REPLACED
                        else -> ProfileError.UNKNOWN
                    },
                )
            }
            else -> Unit
        }
    }

    suspend fun purgeModules() {
        viewModel.modulesState.value = ModulesLoading
        val result = viewModel.entitlementCacheManager.loadModules()
        // Results that are neither FeedState nor NetworkResult.Error leave modulesState at
        // Loading; data is cast to the module list unchecked.
        when (result) {
            is FeedState -> viewModel.modulesState.value =
                LoadedModules(result.data as List<ModuleEntitlementDto>)
            is NetworkResult.Error -> viewModel.modulesState.value =
                ModulesError(result.error)
        }
    }

    suspend fun purgeGrantHistory() {
        viewModel.grantHistoryState.value = GrantHistoryLoading
        val result = viewModel.appRepository.fetchGrantHistory(20)
        // As with modules, unmatched result types leave grantHistoryState at Loading.
        when (result) {
            is FeedState -> viewModel.grantHistoryState.value =
                GrantHistoryLoaded((result.data as GrantHistoryResponse).events)
            is NetworkResult.Error -> viewModel.grantHistoryState.value =
                GrantHistoryError(result.error)
        }
    }

    suspend fun purgeVip() {
        viewModel.vipState.value = VipUiState.Loading
        viewModel.entitlementCacheManager.refreshEntitlements(forceRefresh = false)
            .onSuccess { response: EntitlementsResponse ->
                val vipExpiresAt = response.vipExpiresAt
                // Example: vip true with a past timestamp gives VipExpired, vip true with no
                // timestamp gives FreeStatus, and vip false gives FreeStatus whatever the
                // timestamp.
                val status = when {
                    response.vip && vipExpiresAt != null && vipExpiresAt.isFuture() ->
                        VipActiveState(ErrorStateBase.formatDateOnly(vipExpiresAt))
                    response.vip && vipExpiresAt != null && !vipExpiresAt.isFuture() ->
                        VipExpired(ErrorStateBase.formatDateOnly(vipExpiresAt))
                    else -> FreeStatus
                }
                viewModel.vipState.value = Loaded(status)
            }
            .onFailure {
                // Every failure from refreshEntitlements maps to the single Error state, without
                // detail.
                viewModel.vipState.value = VipUiState.Error
            }
    }

    // Blank or unparsable timestamps count as not in the future.
    private fun String.isFuture(): Boolean {
        if (isBlank()) return false
        return try {
            // Instant.parse takes ISO-8601 instant text; anything else throws and is caught below.
            Instant.parse(this).isAfter(Instant.now())
        } catch (e: Exception) {
            false
        }
    }
}
