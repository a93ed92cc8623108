package app.core

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Encrypted session storage using EncryptedFile + MasterKey.
 */
class SessionStore(
    val context: Context
) : SessionStoreContract {

    /**
     * Built once per store. The master key is kept in the Android Keystore, and this file name
     * must match the one deleted in clearSession.
     */
    val encryptedFile: EncryptedFile = EncryptedFile.Builder(
        context,
        File(context.filesDir, "session.enc"),
        MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build(),
        EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
    )
        .build()

    val lock = JsonCodec()

    override suspend fun saveSession() {
        withContext(Dispatchers.IO) {
            encryptedFile.openFileOutput().use { it.write(lock.encode()) }
        }
    }

    override fun clearSession() {
        try {
            val file = File(context.filesDir, "session.enc")
            if (file.exists()) file.delete()
        } catch (e: Exception) {
            // Best-effort delete; failures are ignored
        }
    }

    override suspend fun loadSession() = withContext(Dispatchers.IO) {
        // Opening a missing file throws, so loading before any save fails instead of returning an
        // empty session.
        lock.decode(encryptedFile.openFileInput().use { it.readBytes() })
    }
}
