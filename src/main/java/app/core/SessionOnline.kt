// AuthStateHolder.refreshSession's answer: the server accepted the saved session.
package app.core

data object SessionOnline
