/*
 * Builds three suspend lambdas and returns them without running them, so the caller picks the
 * scope. The first turns sharing commands into collecting an upstream Float flow into a
 * MutableStateFlow, or into resetting it. The second fills a Compose produced state with an update
 * check for the first game marked UPDATE_AVAILABLE. The third registers a package broadcast
 * receiver and keeps it until the producer channel closes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import android.content.IntentFilter
import androidx.compose.runtime.ProduceStateScope
import com.landario.hub.data.api.PublicFeedResponse
import com.landario.hub.data.api.ReturnRequest
import com.landario.hub.download.PackageStateObserver
import com.landario.hub.download.`PackageStateObserver$observePackageChanges$1$receiver$1`
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand

/**
 * Xử lý lệnh chia sẻ cho một StateFlow: START thì thu thập upstream,
 * STOP_AND_RESET_REPLAY_CACHE thì trả về giá trị ban đầu.
 */
fun sharingCommandHandler(
    upstream: Flow<Float?>,
    shared: MutableStateFlow<Float?>,
    initialValue: Float?,
): suspend (SharingCommand) -> Unit = { command ->
    when (command) {
        // Collection suspends here until the sharing coroutine is cancelled, and each upstream
        // value is written into shared.
        SharingCommand.START -> upstream.collect(shared)
        // STOP leaves the last value in shared untouched.
        SharingCommand.STOP -> Unit
        SharingCommand.STOP_AND_RESET_REPLAY_CACHE ->
            if ((initialValue as Any?) === kotlinx.coroutines.flow.NO_VALUE) {
                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
            } else {
                // Resetting puts initialValue back, so later readers see the starting state again.
                shared.value = initialValue
            }
    }
}

/** Tìm game đầu tiên có bản cập nhật và kiểm tra nó. */
fun updateCheckProducer(
    items: List<GameItem>,
    holder: AppEnvironment,
): suspend ProduceStateScope<UpdateInfo?>.() -> Unit = {
    val item = items.firstOrNull { it.installStatus == InstallStatus.UPDATE_AVAILABLE }
    if (item != null) {
        val context = holder.context
        // The state is set only when a matching item exists; otherwise it keeps whatever initial
        // value produceState was given.
        value = UpdateChecker(
            context,
            ApkDownloader(context),
            PackageStateObserver(context),
            ReleaseApi.getInstance(context),
        ).check("demo_account", item.id)
    }
}

/** Lắng nghe sự kiện cài/gỡ/thay thế package cho tới khi kênh đóng. */
fun packageChangesProducer(observer: PackageStateObserver): suspend ProducerScope<String>.() -> Unit = {
    val receiver = `PackageStateObserver$observePackageChanges$1$receiver$1`(observer, this)
    val filter = IntentFilter()
    filter.addAction("android.intent.action.PACKAGE_ADDED")
    filter.addAction("android.intent.action.PACKAGE_REMOVED")
    filter.addAction("android.intent.action.PACKAGE_REPLACED")
    filter.addDataScheme("package")
    observer.context.registerReceiver(receiver, filter)
    awaitClose { observer.context.unregisterReceiver(receiver) }
}
