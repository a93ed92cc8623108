// AuthStateHolder.refreshSession's answer: no session is left (none saved, or the server refused it).
package app.core

data object SessionSignedOut
