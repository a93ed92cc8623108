package app.core

/** The saved sign-in session: SessionStore keeps it encrypted on the device. */
interface SessionStoreContract {
    suspend fun saveSession()
    fun clearSession()
    suspend fun loadSession(): SessionEnvelope?
}
