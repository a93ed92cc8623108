package app.core

// The renamed and shortened names that the library copies use.


// okhttp3

// retrofit2 and gson

// Own class: kotlinx.coroutines.Empty is private, so ErrorStateBase could not initialise with it.
internal class BooleanValue(val isActive: Boolean)
