/*
 * Runs one of three suspend tasks chosen by kind: saving a SessionStore, reading its saved
 * session, or testing a SharingCommand.
 */
package app.core

import kotlin.text.Charsets
import kotlin.io.use
import kotlinx.coroutines.flow.SharingCommand

/** Kind 0 persists the store, kind 1 loads the saved session, otherwise tells whether the command is not START. */
class StateLoader(@JvmField val kind: Byte, @JvmField var state: Any?) {
    suspend fun run(): Any? {
        return when (kind.toInt()) {
            0 -> {
                val store = state as SessionStore
                store.saveSession()
                Unit
            }
            1 -> {
                val store = state as SessionStore
                loadSession(store)
            }
            else -> {
                // A null command is unequal to START, so it yields true.
                val current = state as SharingCommand?
                current != SharingCommand.START
            }
        }
    }

    private fun loadSession(store: SessionStore): SessionEnvelope? {
        // An empty file returns null from inside use, and any failure to open, read or parse also
        // gives null, so callers cannot tell an absent session from an unreadable one.
        return try {
            store.encryptedFile.openFileInput().use { stream ->
                val bytes = stream.readBytes().takeIf { it.isNotEmpty() } ?: return null
                store.codec.fromJson(String(bytes, Charsets.UTF_8), SessionEnvelope::class.java)
            }
        } catch (_: Exception) {
            null
        }
    }
}
