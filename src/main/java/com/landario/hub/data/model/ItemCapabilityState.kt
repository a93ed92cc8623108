package com.landario.hub.data.model

/**
 * Per-item capability states.
 */
enum class ItemCapabilityState {
    /** Item is available, compatible, and fully supported. */
    RESOLVED,

    /** Item declares a capability that is not supported. */
    UNSUPPORTED_CAPABILITY,

    /** Item requires a newer version. */
    INCOMPATIBLE_VERSION,

    /** Item's source is not reachable. */
    UNAVAILABLE,

    /** Item's data comes from the local cache. */
    CACHED
}
