package app.core

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * The app detail's Install/Open/Update button: an app on the device is opened, any other goes to
 * its store page. An app that can't run here does nothing.
 */
class InstallClickHandler(
    private val app: AppItem,
    private val resolved: Boolean,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") coroutineScope: CoroutineScope,
    private val isInstalled: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        if (!resolved) return
        if (isInstalled.value) ErrorStateBase.launchPackage(context, app.packageName)
        else ErrorStateBase.openStorePage(context, app.packageName)
    }
}
