package app.core

import android.content.Context
import android.content.pm.PackageManager

/** The application context and its package manager, for the installer and the download cards. */
class AppEnvironment(context: Context) {
    val context: Context = context.applicationContext ?: context

    val packageManager: PackageManager get() = context.packageManager
}
