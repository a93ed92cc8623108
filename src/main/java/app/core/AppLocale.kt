package app.core

/** The app's language: the system's, or one chosen in the app (saved as locale_prefs/locale_tag). */
enum class AppLocale(val tag: String) {
    SYSTEM("system"),
    ENGLISH("en"),
    VIETNAMESE("vi"),
}
