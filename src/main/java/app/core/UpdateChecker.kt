package app.core

import android.content.Context
import com.landario.hub.download.PackageStateObserver

/** Checks an installed package against its latest release: the update to offer, or null. */
class UpdateChecker(
    private val context: Context,
    private val store: ApkDownloader,
    @Suppress("UNUSED_PARAMETER") observer: PackageStateObserver,
    private val settings: ReleaseApi,
) {
    suspend fun check(@Suppress("UNUSED_PARAMETER") accountId: String, packageName: String): UpdateInfo? =
        ApkInstaller(context, AppEnvironment(context), store, settings).checkForUpdate("", packageName)
}
