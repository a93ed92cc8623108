package app.core

import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The download demo's download manager: one download state and one install/open state for all its
 * cards. download checks the entitlement, fetches and verifies the APK (downloadAndVerify); install
 * hands the verified file to the package installer; open starts the installed app.
 */
class DownloadContext(val env: AppEnvironment, val downloader: ApkDownloader) {
    val state = MutableStateFlow<DownloadState>(IdleState)
    val downloadState: StateFlow<DownloadState> get() = state
    val installState = MutableStateFlow<ActionState>(ActionState.Idle)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var job: Job? = null
    private var current: DownloadRequest? = null

    fun download(request: DownloadRequest) {
        val previous = job
        current = request
        installState.value = ActionState.Idle
        job = scope.launch {
            previous?.cancelAndJoin()
            downloadAndVerify(this@DownloadContext, request)
        }
    }

    /** Downloads the last asked-for release again. */
    fun retry() {
        current?.let(::download)
    }

    fun install(request: DownloadRequest) {
        val ready = state.value as? ReadyToInstall
        installState.value = if (ready == null || current != request) {
            FetchFailure(FileNotFoundError())
        } else {
            val installer = ApkInstaller(env.context, env, downloader, ReleaseApi.getInstance(env.context))
            when (val result = installer.install(File(ready.filePath))) {
                is InstallResult.Launching -> ActionState.Launched
                is InstallResult.Error -> FetchFailure(UnknownError(result.reason.toString()))
            }
        }
    }

    fun open(request: DownloadRequest) {
        installState.value = if (ErrorStateBase.launchPackage(env.context, request.packageName)) ActionState.Launched
        else FetchFailure(UnknownError("Cannot open ${request.packageName}"))
    }

    /** Stops the running download, deletes its part file and goes back to idle. */
    fun cancel() {
        val running = job ?: return
        val request = current
        job = scope.launch {
            running.cancelAndJoin()
            request?.let { downloader.deletePartial("${it.appId}_${it.appVersionCode}") }
            state.value = IdleState
        }
    }
}
