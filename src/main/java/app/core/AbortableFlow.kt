@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import app.core.j

class AbortableFlow(
  private val upstream: Flow2, 
  private val transform: suspend (t: 
  Any?) -> Boolean, private val mode: Byte) : Flow2 {
    override suspend fun collect(collector: Collector3) {
        when (mode.toInt()) {
            0 -> {
                // A fresh guard per collect makes the identity check match only this call's abort;
                // other modes catch nothing.
                val guard = GuardedFlow(transform, collector)
                try {
                    upstream.collect(guard)
                } catch (e: j) {
                    // Only the abort raised by this collector ends the flow quietly.
                    if (e.owner !== guard) {
                        throw e
                    }
                }
                } else -> upstream.collect(GuardedFlow(collector, transform))
               }
    }
}
