package app.core

import android.content.Context
import java.io.File

/**
 * The storage the profile shows and clears: the downloads folder, the cache folder (the app keeps
 * no image cache of its own elsewhere) and the figures ReleaseApi measures.
 */
class StorageManager(val context: Context) {
    /** A folder of files: delete("*") removes all of them, delete(name) one; clear() empties it. */
    class Folder(private val dir: () -> File?) {
        fun delete(name: String) {
            val folder = dir() ?: return
            (if (name == "*") folder.listFiles()?.toList().orEmpty() else listOf(File(folder, name))).forEach(::deleteDirectory)
        }

        fun clear() = delete("*")
    }

    val downloads = lazy { Folder { context.getExternalFilesDir(null)?.let { File(it, "downloads") } } }
    val imageCache = lazy { Folder { context.cacheDir } }

    fun getStorageStats(): CacheStats = ReleaseApi.getInstance(context).getStorageStats()

    companion object {
        fun deleteDirectory(file: File) = ReleaseApi.deleteRecursively(file)
    }
}
