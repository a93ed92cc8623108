// AuthStateHolder.refreshSession's answer: the server was out of reach; the saved session is kept.
package app.core

data object SessionOffline
