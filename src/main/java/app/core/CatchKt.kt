/*
 * Runs a catch handler on a failure; if the handler throws a different error, that error is
 * rethrown with the failure added as suppressed.
 */
package app.core

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.invokeCatch(
    function: suspend (FlowCollector<Any?>, Throwable?) -> Unit,
    cause: Throwable?,
) {
    try {
        function(this, cause)
    } catch (throwable: Throwable) {
        if (cause != null && cause !== throwable) {
            throwable.addSuppressed(cause)
        }
        throw throwable
    }
}
