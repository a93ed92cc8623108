package app.core

/** Access that the entitlements can't decide: shown as still checking. */
typealias UnknownBlock = AccessBlock.Checking
