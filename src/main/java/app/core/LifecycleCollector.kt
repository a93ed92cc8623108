/*
 * Emits sharing commands from a subscriber count: START when any subscriber exists, otherwise STOP
 * followed by a very long wait.
 */
package app.core

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

internal class LifecycleCollector {

  suspend fun collect(collector: FlowCollector<SharingCommand>, subscriberCount: Int) {
    if (subscriberCount > 0) {
      collector.emit(SharingCommand.START)
    } else {
      delay(0)
      collector.emit(SharingCommand.STOP)
      delay(Long.MAX_VALUE)
      collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
  }
}
