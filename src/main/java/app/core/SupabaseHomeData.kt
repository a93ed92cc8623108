package app.core

/** The community screen's data when there is none: empty lists and maps of the types it shows. */
object SupabaseHomeData {
    fun <T> emptyList(): List<T> = kotlin.collections.emptyList()

    fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()
}
