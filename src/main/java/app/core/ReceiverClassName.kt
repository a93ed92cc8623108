package app.core

import kotlin.jvm.internal.PropertyReference0Impl

/** Bound property reference whose value is the simple class name of its receiver. */
class ReceiverClassName(target: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0Impl(target, owner, name, signature, flags) {

    /**
     * Uses the receiver's runtime class, so a subclass reports its own name.
     */
    override fun get(): Any? = receiver.javaClass.simpleName
}
