// ContinuationImpl is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.core

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class VerifyAndInstallContinuation(
  val installer: ApkInstaller,
  completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
  var lastResult: Result<Any?> = Result.success(null)
  var commHub: Any? = null
  var sortOrder: Any? = null
  var filter: Any? = null
  var tag: Any? = null
  var payload: Any? = null
  var flag: Boolean = false
  var label: Int = 0

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    lastResult = result
    label = label or Integer.MIN_VALUE
    // install is re-entered with four nulls and this object. Any other values must come from these
    // fields and lastResult, since they are not passed again.
    return KotlinNames.call(installer, "verifyAndInstall", null, null, null, null, this)
  }
}
