package app.core

/** One step of the installer hand-over: Started, Failure, or DefaultInstance (allowed, not started). */
abstract class InstallStep
