package com.landario.hub.data.model

/**
 * Compatibility of an item with the installed versions.
 */
enum class ItemCompatibilityState {
    /** Installed versions meet the declared minimums. */
    COMPATIBLE,

    /** Installed versions are below the minimum required. */
    INCOMPATIBLE_VERSION,

    /** Compatibility data was unavailable or not applicable to this item. */
    UNKNOWN
}
