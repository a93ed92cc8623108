package app.core

/** The package change watch, as the receiver's unregister callback reads it. */
typealias PackageObserver = com.landario.hub.download.PackageStateObserver
