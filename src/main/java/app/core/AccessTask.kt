package app.core

import java.io.IOException
import java.util.concurrent.CancellationException

suspend fun downloadAndVerify(context: DownloadContext, request: DownloadRequest) {
    val state = context.state
    try {
        state.value = StartEvent
        // Entitlement is re-checked with a forced refresh, and a denial stops here before any
        // progress state or download starts.
        val entitlement = context.downloader.checkEntitlement(request.moduleId, forceRefresh = true)
        if (entitlement is EntitlementResult.Denied) {
            state.value = ErrorState(AuthorizationError(entitlement.code))
            return
        }
        // Progress is shown as 0 of the declared size before the first download callback arrives.
        state.value = ProgressState(0L, request.fileSize)
        context.downloader.downloadApk(
            request = request,
            onProgress = { downloaded, total ->
                context.state.value = ProgressState(downloaded, total)
            }
        ).fold(
            onSuccess = { apkFile ->
                state.value = Verifying()
                when (val result = context.downloader.verifyApk(apkFile, request, ApkDownloader.getDeviceAbis())) {
                    is SavedResult -> {
                        state.value = ReadyToInstall(apkFile.absolutePath)
                    }
                    is FailedResult -> {
                        // A file that fails verification is deleted, so only a SavedResult ever
                        // exposes an APK path.
                        apkFile.delete()
                        state.value = ErrorState(FileError(result.reason))
                    }
                }
            },
            onFailure = { e ->
                state.value = ErrorState(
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
        state.value = ErrorState(MessageError(e.message ?: "Lỗi không xác định"))
    }
}


suspend fun resolveModuleAccess(vm: GameDetailViewModel, moduleId: String?) {
    // A failed refresh becomes null, so the entitlement checks fail and the fetched access result
    // decides.
    val entitlements = vm.entitlementRepository.value.refreshEntitlements(forceRefresh = true).getOrNull()
    // A null moduleId is looked up as "free".
    val accessResult = vm.entitlementRepository.value.fetchEntitlements(moduleId ?: "free")
    when {
        // Order decides the result: an owned module wins over VIP, and VIP wins over free.
        moduleId != null && entitlements?.modules?.any { it.moduleId == moduleId } == true -> {
            vm.accessState.value = OwnedModule(moduleId)
        }
        entitlements?.vip == true -> {
            vm.accessState.value = DefaultSingleton
        }
        entitlements?.free == true -> {
            vm.accessState.value = FreeAccess
        }
        // Granted leaves accessState as it was.
        accessResult is EntitlementAccess.Granted -> Unit
        accessResult is EntitlementAccess.Denied -> {
            vm.accessState.value = when (accessResult.code) {
                "VIP_REQUIRED" -> EmptyItem
                "MODULE_REQUIRED" -> NotOwnedModuleRequired(moduleId ?: "")
                "EXPIRED" -> Deny(code = "EXPIRED")
                "NO_AUTH" -> Deny(code = "NO_AUTH")
                else -> Deny(code = accessResult.code)
            }
        }
        accessResult is EntitlementAccess.None -> {
            when {
                entitlements?.vip == true -> vm.accessState.value = DefaultSingleton
                entitlements?.free == true -> vm.accessState.value = FreeAccess
                else -> vm.accessState.value = UnknownBlock
            }
        }
    }
}

suspend fun loadGameModules(repo: GrantHistoryClient, moduleId: String): ModuleResult {
    val session = repo.holder.loadSession()
    // Without a session token this returns NO_AUTH and makes no network call.
    if (session?.sessionToken == null) {
        return ModuleResult(error = ModuleErrorType.NO_AUTH)
    }
    return try {
        val response = repo.source.getGameModules(moduleId, forceRefresh = false)
        GrantHistoryClient.toResult(response)
    } catch (e: IOException) {
        ModuleResult(error = ModuleErrorType.NETWORK_UNAVAILABLE)
    } catch (e: ApiException) {
        GrantHistoryClient.mapHttpError(e.code)
    } catch (e: Exception) {
        ModuleResult(error = ModuleErrorType.UNKNOWN)
    }
}

suspend fun <T> fetchWithSession(review: ReviewCache, block: suspend (String) -> ApiResult<T>): ErrorResult {
    // A missing session returns NO_AUTH without running block.
    val session = review.fetch() ?: return ErrorResult(ErrorCode2.NO_AUTH, "NO_SESSION")
    return try {
        val result = block(session)
        ReviewCache.toResult(result)
    } catch (e: IOException) {
        ErrorResult(ErrorCode2.NETWORK_UNAVAILABLE, e.message)
    } catch (e: Exception) {
        ErrorResult(ErrorCode2.UNKNOWN, e.message)
    }
}
