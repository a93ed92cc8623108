/*
 * Static helpers grouped in a companion object: named marker constants, a TLS protocol-name
 * parser, ISO date formatting, Android app launching and store-page opening, and coroutine
 * plumbing that starts a state flow fed by a collector job and performs a yield. The helpers keep
 * no mutable state of their own, so they can be called in any order. The coroutine helpers read
 * and write internal members of kotlinx.coroutines, which the file-level suppressions let this
 * file compile against. Subclasses supply only transformList, which maps a string and a
 * certificate list to a new certificate list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "INVISIBLE_SETTER", "OPT_IN_USAGE_ERROR")

package app.core

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.EventLoop
import kotlinx.coroutines.IncompleteStateBox
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.YieldContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.ReadonlyStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.internal.ContextScope
import kotlinx.coroutines.internal.Segment
import okhttp3.TlsVersion

abstract class ErrorStateBase {
    companion object {
        @JvmField
        val RESUME_TOKEN = HeadersBuilder(8, "RESUME_TOKEN")
        @JvmField
        val COMPLETING_ALREADY = HeadersBuilder(8, "COMPLETING_ALREADY")
        @JvmField
        val COMPLETING_WAITING_CHILDREN = HeadersBuilder(8, "COMPLETING_WAITING_CHILDREN")
        @JvmField
        val COMPLETING_RETRY = HeadersBuilder(8, "COMPLETING_RETRY")
        @JvmField
        val TOO_LATE_TO_CANCEL = HeadersBuilder(8, "TOO_LATE_TO_CANCEL")
        @JvmField
        val SEALED = HeadersBuilder(8, "SEALED")
        @JvmField
        val FALSE_VALUE = BooleanValue(false)
        @JvmField
        val TRUE_VALUE = BooleanValue(true)
        @JvmField
        val NONE = HeadersBuilder(8, "NONE")
        @JvmField
        val PENDING = HeadersBuilder(8, "PENDING")

        /**
         * A null value is stored as nullSymbol rather than as null, so the flow's initial state is
         * never a Kotlin null.
         */
        @JvmStatic
        fun wrapValue(value: Any?): kotlinx.coroutines.flow.StateFlowImpl<Any?> = kotlinx.coroutines.flow.StateFlowImpl<Any?>(value ?: nullSymbol)

        /**
         * Maps Java-style protocol names to okhttp's TlsVersion, for example "TLSv1.2" to TLS_1_2;
         * matching is exact and case-sensitive.
         */
        @JvmStatic
        fun parseTlsVersion(javaName: String): TlsVersion? =
            when (javaName) {
                "TLSv1.3" -> TlsVersion.TLS_1_3
                "TLSv1.2" -> TlsVersion.TLS_1_2
                "TLSv1.1" -> TlsVersion.TLS_1_1
                "TLSv1" -> TlsVersion.TLS_1_0
                "SSLv3" -> TlsVersion.SSL_3_0
                else -> {
                    // Unknown names are handed to Assertions.failArgument; if that call returns,
                    // the result is null.
                    Assertions.failArgument("Unexpected TLS version: $javaName")
                    null
                }
            }

        /**
         * Formats an ISO-8601 instant string as a local date in the device time zone.
         * Returns "—" for blank input, or when parsing fails and the input is shorter than 10 characters.
         */
        @JvmStatic
        fun formatDateOnly(iso: String?): String {
            if (iso.isNullOrBlank()) return "—"
            // Any parse failure falls back to the first 10 characters, returned unchecked, so a
            // bare date string passes through as it is.
            return try {
                // The instant is moved into the device zone before the date is taken, so near
                // midnight the result can differ by a day from the date written in the string.
                val date = Instant.parse(iso).atZone(ZoneId.systemDefault()).toLocalDate()
                val formatter = DateTimeFormatter.ISO_LOCAL_DATE
                formatter.format(date)
            } catch (_: Exception) {
                // Fallback: try to slice first 10 chars
                if (iso.length >= 10) iso.substring(0, 10) else "—"
            }
        }

        /**
         * Anything other than the EMPTY marker is cast to Segment, which throws ClassCastException
         * for other types; the EMPTY marker goes to Assertions.fail and gives null if that
         * returns.
         */
        @JvmStatic
        fun asSegment(value: Any): Segment<*>? =
            if (value !== SegmentSymbols.EMPTY) value as Segment<*>
            else {
                Assertions.fail("Does not contain segment")
                null
            }

        @JvmStatic
        fun identityHexString(value: Any): Boolean =
            value === SegmentSymbols.EMPTY

        /**
         * Joins the jobs one after another in list order, so it returns only once every job has
         * completed.
         */
        @JvmStatic
        suspend fun forEachSuspend(jobs: ArrayList<Job>) {
            val iterator = jobs.iterator()
            while (iterator.hasNext()) iterator.next().join()
        }

        /**
         * Tries the steps in order and returns true on the first launch that starts: confirm the
         * package is installed, then a custom launch action if it resolves to that package, then
         * the package's default launch intent.
         */
        @JvmStatic
        fun launchPackage(ctx: Context, pkg: String): Boolean {
            if (pkg.isBlank()) return false
            try {
                ctx.packageManager.getPackageInfo(pkg, 0)
            } catch (_: PackageManager.NameNotFoundException) {
                return false
            }
            val launchIntent = Intent("com.landario.hub.ACTION_LAUNCH_CHILD").apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
            ctx.packageManager.resolveActivity(launchIntent, 0)?.activityInfo?.let {
                // The custom action is started only when the resolving activity belongs to pkg; a
                // failed start falls through to the default launch intent.
                if (it.packageName == pkg) {
                    try {
                        ctx.startActivity(launchIntent)
                        return true
                    } catch (_: Exception) {
                    }
                }
            }
            ctx.packageManager.getLaunchIntentForPackage(pkg)?.apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }?.let {
                return try {
                    ctx.startActivity(it)
                    true
                } catch (_: Exception) {
                    false
                }
            }
            return false
        }

        /**
         * Prefers an app that handles market: URIs and otherwise opens the web store URL; returns
         * false for a blank pkg or when starting the activity throws.
         */
        @JvmStatic
        fun openStorePage(ctx: Context, pkg: String): Boolean {
            if (pkg.isBlank()) return false
            val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return try {
                if (market.resolveActivity(ctx.packageManager) != null) ctx.startActivity(market)
                else {
                    val web = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$pkg"),
                    ).apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                    ctx.startActivity(web)
                }
                true
            } catch (_: Exception) {
                false
            }
        }

        /**
         * Builds a state flow seeded with initialValue and starts a coroutine in scope that runs
         * FlowCollectorJob over the upstream; the returned ReadonlyStateFlow pairs that state with
         * the coroutine collecting into it.
         */
        @JvmStatic
        fun launchCoroutine(
            source: HeadersBuilder,
            scope: ContextScope,
            start: SharingStarted,
            initialValue: Float?,
        ): ReadonlyStateFlow<Any?> {
            1.coerceAtLeast(ReceivingChannel.defaultCapacity)
            val setup = kotlinx.coroutines.flow.SharingConfig(source, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, EmptyCoroutineContext)
            // The state is seeded with initialValue, and a null initialValue is stored as the null symbol.
            val state: kotlinx.coroutines.flow.StateFlowImpl<Any?> = wrapValue(initialValue)
            val newContext: CoroutineContext = setup.context
            val upstream: Flow<Any?> = setup.upstream
            // Eagerly selects start mode 1 and any other SharingStarted selects mode 4;
            // startCoroutineMode receives the chosen mode.
            val coroutineStart: Int =
                if (start == SharingStarted.Eagerly) 1 else 4
            val block: FlowCollectorJob = FlowCollectorJob(
                start,
                upstream,
                state,
                initialValue,
            )
            val combined: CoroutineContext = CoroutineContexts.addDefaultDispatcher(
                scope,
                newContext,
            )
            val coroutine: AbstractCoroutine =
                if (coroutineStart == 2) ScopedCoroutine(combined, false)
                else ScopedCoroutine(combined, true)
            coroutine.startCoroutineMode(coroutineStart, coroutine, block)
            return ReadonlyStateFlow<Any?>(state, coroutine)
        }

        @JvmStatic
        fun unwrap(value: Any?): Any? = if (value is IncompleteStateBox) value.state else value

        @JvmStatic
        suspend fun yieldNow(): Any? = suspendCoroutineUninterceptedOrReturn { yieldBody(it) }

        private fun yieldBody(uCont: Continuation<Any?>): Any? {
            val context: CoroutineContext = uCont.context
            // A cancelled context throws here, before anything is dispatched, so a yield also acts
            // as a cancellation check.
            context.ensureActive()
            val cont: Continuation<*> = uCont.intercepted()
            // Without a dispatched wrapper there is nothing to yield to, so the caller continues
            // at once with Unit.
            if (cont !is kotlinx.coroutines.internal.DispatchedContinuation<*>) return Unit
            val dispatcher: CoroutineDispatcher = cont.dispatcher
            // When the dispatcher wants to dispatch, the continuation's state is set to Unit and
            // its resume mode to 1 before dispatchYield, so it resumes with Unit when rerun.
            if (dispatcher.isDispatchNeeded(context)) {
                cont._state = Unit
                cont.resumeMode = 1
                dispatcher.dispatchYield(context, cont)
                return COROUTINE_SUSPENDED
            } else {
                // Otherwise a YieldContext is added so that dispatchYield can report, through
                // dispatcherWasUnconfined, that it did not dispatch; any other outcome means the
                // continuation is queued and the caller suspends.
                val yieldContext: YieldContext = YieldContext()
                val yieldingContext: CoroutineContext = context.plus(yieldContext)
                cont._state = Unit
                cont.resumeMode = 1
                dispatcher.dispatchYield(yieldingContext, cont)
                if (!yieldContext.dispatcherWasUnconfined) return COROUTINE_SUSPENDED
                // The dispatcher did not dispatch: run through the thread's unconfined event loop instead
                val eventLoop: EventLoop = ThreadLocalEventLoop.eventLoop
                val queue = eventLoop.unconfinedQueue
                // With no other unconfined work queued on this thread, there is nothing to yield
                // to, so the coroutine continues without suspending.
                if (queue == null || queue.isEmpty()) return Unit
                // A use count at or above 2^32 is taken to mean an unconfined loop is already
                // running on this thread, so the continuation is queued to that loop instead of
                // being run recursively here.
                if (eventLoop.useCount >= 4294967296L) {
                    cont._state = Unit
                    cont.resumeMode = 1
                    eventLoop.dispatchUnconfined(cont)
                    return COROUTINE_SUSPENDED
                }
                // The count is raised around the run so that nested yields see the active loop and
                // queue instead of recursing; it is lowered on every exit, including when
                // handleFatalException rethrows.
                eventLoop.incrementUseCount(true)
                try {
                    cont.run()
                    while (eventLoop.processUnconfinedEvent()) {
                    }
                } catch (e: Throwable) {
                    try {
                        cont.handleFatalException(e)
                    } catch (fatal: Throwable) {
                        eventLoop.decrementUseCount(true)
                        throw fatal
                    }
                }
                eventLoop.decrementUseCount(true)
                return Unit
            }
        }
    }

    abstract fun transformList(value: String, items: List<java.security.cert.Certificate>): List<java.security.cert.Certificate>
}
