/*
 * Resumes AuthRepository.ensureValidSession after it suspends. The continuation keeps the label
 * and saved state between suspensions and re-enters that method by name on the owner.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.jvm.internal.ContinuationImpl

class EnsureValidSessionContinuation(
    val owner: AuthRepository,
    completion: ContinuationImpl,
) : ContinuationImpl(completion) {

    var label: Int = 0
    var savedState: Any? = null

    var failure: LoginResult.Failure? = null
    var result: Result<Any?> = Result.success(null)

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // The resumed result is stored before ensureValidSession is re-entered with this
        // continuation.
        this.result = result
        // The sign bit marks the call as a resume, not a fresh call.
        label = label or Int.MIN_VALUE
        return KotlinNames.call(owner, "ensureValidSession", this)
    }


}
