/*
 * Side-effect helpers for the UI: they navigate after login or a password reset, install a
 * downloaded APK while reporting progress through the DiscoverViewModel's installState, and save a
 * login response via SessionStore. installApk moves installState from CheckingPermission to
 * Launching or to an Error.
 */
package app.core

import android.os.Build
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.landario.hub.data.api.LoginResponse
import java.io.File

object NavigationEffectLauncher {

    /**
     * Helper: navigate tới "discover" dựa trên giá trị hiện tại của [state].
     */
    suspend fun navigateFromState(
        navController: NavHostController,
        state: MutableState<SideEffect>
    ) {
        // Only these two side effects navigate; any other value does nothing. popUpTo with
        // inclusive removes the source screen from the back stack.
        if (state.value == SideEffect.LoginSuccess) {
            navController.navigate("discover") {
                popUpTo("login") { inclusive = true }
            }
        } else if (state.value == SideEffect.ResetPasswordSuccess) {
            navController.navigate("discover") {
                popUpTo("reset_request") { inclusive = true }
            }
        }
    }
    /**
     * Cài APK từ [path] và cập nhật installState qua installer của [detailViewModel].
     */
    suspend fun installApk(detailViewModel: DiscoverViewModel, path: String) {
        val installer = detailViewModel.installer
        val installStateFlow = detailViewModel.installState
        try {
            installStateFlow.value = InstallState.CheckingPermission
            // canRequestPackageInstalls exists only from API 26; older versions are treated as
            // allowed.
            val canRequestPackageInstalls = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                installer.context.packageManager.canRequestPackageInstalls()
            } else {
                true
            }
            if (!canRequestPackageInstalls) {
                installStateFlow.value = InstallState.Error(InstallError.PermissionDenied)
                return
            }
            installStateFlow.value = InstallState.Launching
            val result: InstallResult = installer.install(File(path))
            when (result) {
                is InstallResult.Launching -> Unit
                is InstallResult.Error     -> installStateFlow.value = InstallState.Error(result.reason)
            }
        } catch (e: Exception) {
            // Any exception, including one from the permission check, ends in Failed, with a fixed
            // text when the exception has no message.
            installStateFlow.value = InstallState.Error(InstallError.Failed(e.message ?: "Lỗi cài đặt"))
        }
    }
    suspend fun saveSession(repository: SessionStore, data: LoginResponse) {
        repository.saveSession(data)
    }
}
