// Where the sign-in code reaches the app's AuthRepository and signs the user out.
package app.core

object ServiceLocator {
    fun authRepository(): AuthRepository = AuthStateHolder.authRepository()

    suspend fun signOut() = AuthStateHolder.logout()
}
