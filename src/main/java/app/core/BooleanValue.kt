package app.core

// Own class: kotlinx.coroutines.Empty is private, so ErrorStateBase could not initialise with it.
internal class BooleanValue(val isActive: Boolean)
