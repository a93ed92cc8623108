package app.core

/** Free access to a game: the access block AccessTask sets when the entitlements say FREE. */
typealias FreeAccess = AccessBlock.Owned
