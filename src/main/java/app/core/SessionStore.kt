/*
 * Stores the login session as JSON in an EncryptedFile at filesDir/session.enc, under an
 * AES256_GCM master key. Saving copies a LoginResponse into a SessionEnvelope, deletes the old
 * file and writes the new one. Loading returns null when the file is absent and otherwise parses
 * it back. The suspend methods do their file work on Dispatchers.IO.
 */
package app.core

import android.content.Context
import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKey
import com.google.gson.Gson
import com.landario.hub.data.api.LoginResponse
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
     * Built once, when the store is created. clearSession and loadSession check the same path
     * through a plain File.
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

    val codec = Gson()

    /** Saves an empty session. EncryptedFile writes only a new file, so the old one goes first. */
    override suspend fun saveSession() {
        withContext(Dispatchers.IO) {
            clearSession()
            // Gson writes null as the text null, which loadSession parses back to null, the same
            // result as having no file.
            encryptedFile.openFileOutput().use { it.write(codec.toJson(null).toByteArray()) }
        }
    }

    suspend fun saveSession(data: LoginResponse) = withContext(Dispatchers.IO) {
        val json = codec.toJson(
            SessionEnvelope(
                data.sessionToken,
                data.accountId,
                data.displayName,
                data.email,
                data.sessionGeneration,
                data.expiresAt,
            )
        )
        // Deleting only after the JSON is built means a serialization failure leaves the old
        // session in place.
        clearSession()
        encryptedFile.openFileOutput().use { it.write(json.toByteArray()); it.flush() }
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
        // No file means no saved session.
        if (!File(context.filesDir, "session.enc").exists()) return@withContext null
        // toByteArray and String(bytes) both use the platform default charset, so the text
        // round-trips.
        codec.fromJson(String(encryptedFile.openFileInput().use { it.readBytes() }), SessionEnvelope::class.java)
    }
}
