package com.landario.hub.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope

/** The receiver that observePackageChanges registers: sends each changed package's name on. */
class `PackageStateObserver$observePackageChanges$1$receiver$1`(
    val observer: PackageStateObserver,
    private val channel: ProducerScope<String>,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        intent.data?.schemeSpecificPart?.let { channel.trySend(it) }
    }
}
