package app.core

/** A callback passed on to where work ends: kind 2 runs it after the sign-out (SwitchFunction0). */
class ActionWrapper(private val onDone: () -> Unit, @Suppress("UNUSED_PARAMETER") kind: Byte) : () -> Unit {
    override fun invoke() = onDone()
}
