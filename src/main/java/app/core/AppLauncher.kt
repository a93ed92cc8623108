package app.core

import android.content.Context
import android.content.pm.PackageManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The installed list's actions on the device: the games' install state, and one app's saved downloads. */
class AppLauncher(private val context: Context) {
    /** The games, each one whose package (its id) is on the device marked INSTALLED unless an update is due. */
    suspend fun refreshRunningState(games: List<GameItem>): List<GameItem> = withContext(Dispatchers.IO) {
        games.map { game ->
            val onDevice = try {
                context.packageManager.getPackageInfo(game.id, 0)
                true
            } catch (_: PackageManager.NameNotFoundException) {
                false
            }
            if (onDevice && game.installStatus == InstallStatus.NOT_INSTALLED) game.copy(installStatus = InstallStatus.INSTALLED) else game
        }
    }

    /** Deletes this app's saved downloads (cacheDir/apk_cache/<package or id>_<code>.apk and .part). */
    suspend fun clearSpecificCache(info: UpdateInfo): CacheClearResult = withContext(Dispatchers.IO) {
        val prefixes = setOf("${info.packageName}_", "${info.newReleaseId}_")
        val files = File(context.cacheDir, "apk_cache").listFiles().orEmpty().filter { f -> prefixes.any { f.name.startsWith(it) } }
        when {
            files.isEmpty() -> CacheClearResult.NOTHING_SAVED
            files.all { it.delete() } -> CacheClearResult.CLEARED
            else -> CacheClearResult.FAILED
        }
    }
}
