package app.core

/** The game detail's primary action, chosen from the access state and the install state. */
enum class PrimaryAction { UNKNOWN, DENY, DOWNLOAD_OWNED, UPDATE_OUTDATED, OPEN_LATEST, DONATE_DEMO }
