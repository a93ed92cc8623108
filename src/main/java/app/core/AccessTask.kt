/*
 * Runs one APK download as a series of state updates: start, entitlement check, byte progress,
 * verification, then either ready-to-install or an error. All outcomes are written to the shared
 * state rather than returned, and cancellation resets the state to idle instead of leaving an
 * error.
 */
package app.core

import com.landario.hub.HubApplication
import java.util.concurrent.CancellationException

suspend fun downloadAndVerify(context: DownloadContext, request: DownloadRequest) {
    val state = context.state
    try {
        state.value = StartEvent
        // Login status is derived only from whether a stored session exists.
        val entitlement = context.downloader.checkEntitlement(request.appId, isLoggedIn = HubApplication.instance.authRepository.sessionStore.loadSession() != null)
        if (entitlement is EntitlementResult.Denied) {
            // A denial ends the task before any bytes are fetched.
            state.value = ErrorResult2(AuthorizationError(entitlement.code))
            return
        }
        // Progress starts at zero against the request's expected size, so the state is set before
        // the first download callback.
        state.value = ProgressState(0L, request.fileSizeBytes)
        context.downloader.downloadApk(
            request = request,
            onProgress = { p ->
                context.state.value = ProgressState(p.bytesDownloaded, p.totalBytes)
            }
        ).fold(
            onSuccess = { apkFile ->
                state.value = Verifying()
                when (val result = context.downloader.verifyApk(apkFile, request, ApkDownloader.getDeviceAbis())) {
                    is VerificationResult.SavedResult -> {
                        state.value = ReadyToInstall(apkFile.absolutePath)
                    }
                    is VerificationResult.FailedResult -> {
                        // A file that fails verification is deleted, so a rejected APK never
                        // reaches ReadyToInstall.
                        apkFile.delete()
                        state.value = ErrorResult2(FileError(result.reason))
                    }
                }
            },
            onFailure = { e ->
                state.value = ErrorResult2(
                    if (e is SecurityException)
                        AuthorizationError(ErrorCode.INSUFFICIENT_STORAGE)
                    else MessageError(e.message ?: "Lỗi không xác định")
                )
            }
        )
    } catch (e: CancellationException) {
        // Cancellation is reported as idle instead of being rethrown.
        state.value = IdleState
    } catch (e: Exception) {
        // Any other exception becomes a message error, with a fixed fallback text when it has no
        // message.
        state.value = ErrorResult2(MessageError(e.message ?: "Lỗi không xác định"))
    }
}
