/*
 * Holds the suspended state of CatalogRepository.loadSnapshot: spilled locals, the cache entry,
 * the snapshot, the last resume value and the label. On resume, invokeSuspend records the result
 * and sets the sign bit of label. It then calls loadSnapshot again, passing forceRefresh false and
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import com.landario.hub.data.model.CatalogSnapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CatalogSnapshotContinuation(val owner: CatalogRepository, impl: ContinuationImpl?) : ContinuationImpl(impl) {
  var forceRefresh: Boolean = false

  var snapshot: CatalogSnapshot? = null

  var spilledSecond: Any? = null

  var spilledThird: Any? = null

  var spilledFirst: Any? = null

  var cacheEntry: CatalogCache? = null

  var result: Any? = null

  var suspendResult: Any? = null

  var label: Int = 0

  override fun invokeSuspend(resumeValue: Result<Any?>): Any? {
    this.suspendResult = resumeValue
    this.label = this.label or Integer.MIN_VALUE
    return (CatalogRepository::loadSnapshot as (CatalogRepository, Boolean, Continuation<Any?>) -> Any?)(this.owner, false, this)
  }
}
