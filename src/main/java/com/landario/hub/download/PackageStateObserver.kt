package com.landario.hub.download

import android.content.Context
import app.core.packageChangesProducer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Watches package installs, removals and replacements on the device. */
class PackageStateObserver(val context: Context) {
    /** The name of each package added, removed or replaced, while the flow is collected. */
    fun observePackageChanges(): Flow<String> = callbackFlow(packageChangesProducer(this))
}
