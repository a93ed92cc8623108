package app.core

/** The installed list's registry, one per process (created on first use under its lock). */
class AppRegistry {
    companion object {
        @Volatile
        var instance: AppRegistry? = null

        val lock = Any()
    }
}
