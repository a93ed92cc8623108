/*
 * Shared helpers: building a channel from capacity and overflow settings, draining a channel into
 * a flow collector, resuming continuations through a dispatcher or the thread's event loop,
 * reading bounded system properties, HTTP frame and header checks, a logout dialog, and comparing
 * a package's signing certificate with an expected SHA-256. The helpers do not call each other
 * except resumeCancellable, getIntProperty and the channel consumers. checkSignature reads the
 * top-level packageInfoLookup on every call, so replacing that value changes how installed
 * packages are looked up.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "INVISIBLE_SETTER", "OPT_IN_USAGE_ERROR")

package app.core

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import java.io.EOFException
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.Job
import kotlinx.coroutines.ThreadLocalEventLoop
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.NO_THREAD_ELEMENTS
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.updateUndispatchedCompletion
import okhttp3.Protocol
import okhttp3.Response
import okio.Buffer

val undefinedSymbol: Symbol = Symbol("UNDEFINED")

val reusableClaimedSymbol: Symbol = Symbol("REUSABLE_CLAIMED")

val nullSymbol: Symbol = Symbol("NULL")

/**
 * Volatile, so a replacement set on one thread is seen by checkSignature calls running on other
 * threads.
 */
@Volatile
var packageInfoLookup: PackageInfoLookup = PackageInfoLookup(0)

/**
 * Picks the channel class from capacity and overflow mode. For example, capacity 10 with mode 1
 * gives BufferedChannel(10), while capacity 10 with mode 2 gives LinkedChannel(10, 2).
 */
internal fun createChannel(capacity: Int, onBufferOverflow: Int, defaultsMask: Int): BufferedChannel<Any?>? {
    var actualOnBufferOverflow = onBufferOverflow
    // Bit 2 of defaultsMask forces overflow mode 1, whatever onBufferOverflow says.
    if (defaultsMask and 2 != 0) {
        actualOnBufferOverflow = 1
    }
    return when (capacity) {
        -2 -> {
            // Capacity -2 with mode 1 takes ReceivingChannel.defaultCapacity. Any other mode gets
            // a one-slot LinkedChannel with that mode.
            if (actualOnBufferOverflow == 1) {
                BufferedChannel(ReceivingChannel.defaultCapacity)
            } else {
                LinkedChannel(1, actualOnBufferOverflow)
            }
        }
        -1 -> {
            if (actualOnBufferOverflow == 1) {
                // Capacity -1 always becomes a one-slot LinkedChannel in mode 2.
                LinkedChannel(1, 2)
            } else {
                failArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                // null reaches the caller only if failArgument returns instead of throwing.
                null
            }
        }
        0 -> {
            if (actualOnBufferOverflow == 1) {
                BufferedChannel(0)
            } else {
                // A zero-capacity request with another overflow mode is given one slot.
                LinkedChannel(1, actualOnBufferOverflow)
            }
        }
        Int.MAX_VALUE -> {
            // Unlimited capacity ignores the overflow mode.
            BufferedChannel(Int.MAX_VALUE)
        }
        else -> {
            if (actualOnBufferOverflow == 1) {
                BufferedChannel(capacity)
            } else {
                LinkedChannel(capacity, actualOnBufferOverflow)
            }
        }
    }
}

/**
 * The dialog keeps no state. Both buttons only call back, and dismissing by back or an outside tap
 * also calls onDismiss, so the caller must remove the dialog itself.
 */
@Composable
internal fun LogoutDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { onConfirm() }) {
                Text(text = "OK")
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismiss() }) {
                Text(text = "Cancel")
            }
        },
        title = { Text(text = "Logout") },
        text = { Text(text = "This will clear the API token and return you to setup. Continue?") }
    )
}

/**
 * (offset or byteCount) < 0 catches either value being negative in one test, because the OR
 * carries the sign bit if either operand has it. Example: size 10, offset 4, byteCount 7 throws
 * because 10 - 4 = 6 < 7, while byteCount 6 passes.
 */
internal fun checkBounds(
    size: Long,
    offset: Long,
    byteCount: Long
) {
    if (((offset or byteCount) < 0) || (offset > size) || ((size - offset) < byteCount)) {
        throw ArrayIndexOutOfBoundsException(
            "size=${size} offset=${offset} byteCount=${byteCount}")
    }
}

// Emits every element of the channel; when consume is set the channel is cancelled afterwards.
internal suspend fun emitAll(
    flowCollector: FlowCollector<Any?>,
    channel: ReceivingChannel,
    consume: Boolean
) {
    // A ThrowingCollector rethrows its stored exception before the try, so the channel is neither
    // read nor cancelled, even when consume is set.
    if (flowCollector is ThrowingCollector) {
        throw flowCollector.e
    }
    var cause: Throwable? = null
    try {
        val iterator = channel.iterator()
        while (iterator.hasNext()) {
            flowCollector.emit(iterator.next())
        }
    } catch (throwable: Throwable) {
        // The cause is kept so the finally block can choose the cancellation reason, and the
        // original throwable still propagates.
        cause = throwable
        throw throwable
    } finally {
        if (consume) {
            // Normal completion cancels with a null cause. A failure that is not already a
            // CancellationException is wrapped, keeping the failure as its cause.
            if (cause == null) {
                channel.cancel((null as CancellationException?))
            } else {
                val causeCancellationException = cause as? CancellationException
                    ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(cause) }
                channel.cancel(causeCancellationException)
            }
        }
    }
}

/**
 * Matching is exact and case-sensitive, so "HTTP/1.1" is rejected. Unknown strings go to
 * failProtocol, and null is returned if that call returns.
 */
internal fun parseProtocol(protocol: String): Protocol? = when {
        protocol == "http/1.0" -> Protocol.HTTP_1_0
        protocol == "http/1.1" -> Protocol.HTTP_1_1
        protocol == "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
        protocol == "h2" -> Protocol.HTTP_2
        protocol == "spdy/3.1" -> Protocol.SPDY_3
        protocol == "quic" -> Protocol.QUIC

        else -> {
            failProtocol("Unexpected protocol: $protocol")
            null
        }
}

/**
 * Uses the identity hash, so an overridden hashCode has no effect. For example, identity hash 255
 * gives "ff".
 */
internal fun Any.identityHexString(): String = Integer.toHexString(System.identityHashCode(this))

/**
 * Returns false for the eight listed connection-level header names, compared case-insensitively,
 * so "transfer-encoding" is rejected and every other name is allowed.
 */
internal fun String.isHopByHopHeaderAllowed(): Boolean {
    return !this.equals("Connection", ignoreCase = true) &&
            !this.equals("Keep-Alive", ignoreCase = true) &&
            !this.equals("Proxy-Authenticate", ignoreCase = true) &&
            !this.equals("Proxy-Authorization", ignoreCase = true) &&
            !this.equals("TE", ignoreCase = true) &&
            !this.equals("Trailers", ignoreCase = true) &&
            !this.equals("Transfer-Encoding", ignoreCase = true) &&
            !this.equals("Upgrade", ignoreCase = true)
}

/**
 * Returns true if the first code points of this buffer contain no control characters other than whitespace.
 */
internal fun Buffer.isProbablyUtf8(): Boolean {
    // Copies at most 64 bytes into a separate buffer, so the receiver's content and size stay
    // unchanged. It then checks at most 16 code points; an empty buffer returns true.
    try {
        val prefix = Buffer()
        val byteCount = size.coerceAtMost(64)
        copyTo(prefix, 0L, byteCount)
        for (i in 0 until 16) {
            if (prefix.exhausted()) {
                break
            }
            val codePoint = prefix.readUtf8CodePoint()
            // Tab and newline pass because they count as whitespace, while a NUL or escape
            // character makes the result false.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                return false
            }
        }
        return true
    } catch (_: EOFException) {
        return false // Truncated UTF-8 sequence.
    }
}

/**
 * When flag 0x8 is set, the padding-length byte is subtracted first. Example: length 10 with the
 * flag and padding 4 leaves 9 - 4 = 5, while padding 10 exceeds 9 and goes to failProtocol,
 * returning 0 if that call returns.
 */
internal fun remainingPadding(length: Int, flags: Int, padding: Int): Int {
    var length = length
    if (flags and 0x8 != 0) {
        length-- // Account for reading the padding length.
    }
    if (padding <= length) {
        return length - padding
    } else {
        failProtocol("PROTOCOL_ERROR padding $padding > remaining length $length")
        return 0
    }
}

/**
 * A continuation that is not a DispatchedContinuation is resumed directly. Otherwise the result is
 * stored as a value or CompletedExceptionally and handed to the dispatcher when one is needed, or
 * run on this thread inside the thread-local event loop.
 */
fun resumeCancellableWith(result: Result<Any?>, continuation: Continuation<Any?>) {
    if (continuation is DispatchedContinuation<*>) {
        val dispatcher = continuation.dispatcher
        @Suppress("UNCHECKED_CAST")
        val delegate = continuation.delegate as Continuation<Any?>
        val exception = result.exceptionOrNull()
        val resumeState: Any? = if (exception == null) result.getOrNull() else CompletedExceptionally(exception)
        if (dispatcher.isDispatchNeeded(delegate.context)) {
            continuation._state = resumeState
            continuation.resumeMode = 1
            dispatcher.dispatch(delegate.context, continuation)
            return
        }
        val eventLoop = ThreadLocalEventLoop.eventLoop
        // A use count of at least 1 shl 32 means an unconfined loop is already running: queue instead.
        if (eventLoop.useCount >= 4294967296L) {
            continuation._state = resumeState
            continuation.resumeMode = 1
            eventLoop.dispatchUnconfined(continuation)
        } else {
            // Marking the loop as in unconfined use makes nested resumes on this thread take the
            // queueing branch above instead of recursing. The finally block undoes the mark even
            // when the resume fails.
            eventLoop.incrementUseCount(true)
            try {
                val job = delegate.context[Job]
                // If the job is no longer active, the result is not delivered. The continuation is
                // told the stored state was dropped and then fails with the job's cancellation
                // exception.
                if (job != null && !job.isActive) {
                    val cause = job.getCancellationException()
                    continuation.cancelCompletedResult(resumeState, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    val countOrElement = continuation.countOrElement
                    val context = delegate.context
                    // The coroutine's thread-context elements are installed for the resume and
                    // restored afterwards, so their values do not stay on this thread for
                    // unrelated work.
                    val oldValue = updateThreadContext(context, countOrElement)
                    val undispatched = if (oldValue !== NO_THREAD_ELEMENTS) {
                        delegate.updateUndispatchedCompletion(context, oldValue)
                    } else {
                        null
                    }
                    try {
                        delegate.resumeWith(result)
                    } finally {
                        if (undispatched == null || undispatched.clearThreadContext()) {
                            restoreThreadContext(context, oldValue)
                        }
                    }
                }
                // Runs the continuations queued by nested resumes before the use count is
                // released.
                while (eventLoop.processUnconfinedEvent()) {
                }
            } catch (e: Throwable) {
                // Any throwable from the resume or the queue drain goes to handleFatalException
                // instead of reaching the caller.
                continuation.handleFatalException(e)
            } finally {
                eventLoop.decrementUseCount(true)
            }
        }
        return
    }
    continuation.resumeWith(result)
}

fun resumeCancellable(result: Result<Any?>, continuation: Continuation<Any?>) {
    resumeCancellableWith(result, continuation)
}

/**
 * Returns the same instance when the response is null or has no body. Otherwise it returns a copy
 * built with the body set to null.
 */
internal fun clearBodyIfPresent(response: Response?): Response? {
    var response = response
    if (response?.body != null) {
        val newBuilder = response.newBuilder()
        newBuilder.body = null
        response = newBuilder.build()
    }
    return response
}

/**
 * An unset or unreadable property returns default without checking it against min and max. A set
 * value must parse as a long within min..max inclusive: with range 1..10, "5" gives 5, while "abc"
 * or "20" throws IllegalStateException.
 */
internal fun getLongProperty(default: Long, min: Long, max: Long, key: String): Long {
    val value = try {
        System.getProperty(key)
    } catch (_: SecurityException) {
        null // Property cannot be read.
    }
    if (value == null) return default
    val longValue = value.toLongOrNull() ?: throw IllegalStateException("System property '$key' has unrecognized value '$value'")
    if (longValue < min || longValue > max) {
        throw IllegalStateException("System property '$key' should be in range $min..$max, but is '$longValue'")
    }
    return longValue
}

// Bit 8 of defaultsMask selects Int.MAX_VALUE as the upper bound instead of 2097150.
internal fun getIntProperty(default: Int, defaultsMask: Int, key: String): Int =
    getLongProperty(
        default.toLong(),
        1L,
        if (defaultsMask and 8 != 0) Int.MAX_VALUE.toLong() else 2097150L,
        key
    ).toInt()

/**
 * A DispatchedContinuation uses its own toString. Any other continuation gets its toString plus
 * "@" and the identity hex, falling back to the class name if toString throws.
 */
public fun Continuation<*>.toStringDescriptive(): String = (this as? DispatchedContinuation<*>)?.toString() ?: runCatching { "$this@${identityHexString()}" }
        .getOrElse { javaClass.name + '@' + identityHexString() }

@Throws(
        IOException::class,
        NoSuchAlgorithmException::class
    )
/**
 * Hashes only the first certificate found and reports most failures as a CertCheckResult rather
 * than throwing. On P and later that certificate comes from apkContentsSigners when there are
 * several signers, otherwise from signingCertificateHistory.
 */
fun Context.checkSignature(
        packageName: String,
        expectedSha256: String
    ): CertCheckResult {
        // GET_SIGNING_CERTIFICATES fills signingInfo and GET_SIGNATURES fills signatures, which
        // matches the version branch used below.
        val flags =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageManager.GET_SIGNING_CERTIFICATES
            } else {
                PackageManager.GET_SIGNATURES
            }

        // A null lookup result is reported as an extraction failure, not as an exception.
        // An APK file's path is read as an archive; any other name is looked up as an installed package.
        val packageInfo = (if (java.io.File(packageName).isFile) packageManager.getPackageArchiveInfo(packageName, flags) else packageInfoLookup.invoke(this, packageName, flags)) as PackageInfo?
            ?: return CertCheckResult(
                isValid = false,
                error = SignatureError.SIGNATURE_EXTRACTION_FAILED
            )

        @Suppress("DEPRECATION")
        val signatures =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                packageInfo.signingInfo?.let { signingInfo ->
                    when {
                        signingInfo.hasMultipleSigners() ->
                            signingInfo.apkContentsSigners

                        else ->
                            signingInfo.signingCertificateHistory
                    }
                }
            } else {
                packageInfo.signatures
            }

        // A null signingInfo, a null signatures array and an empty array all give
        // NO_SIGNATURES_FOUND.
        if (signatures.isNullOrEmpty()) {
            return CertCheckResult(
                isValid = false,
                error = SignatureError.NO_SIGNATURES_FOUND
            )
        }

        val certBytes =
            try {
                // Any exception while reading the first signature's bytes is reported as
                // INVALID_ALGORITHM.
                signatures[0].toByteArray()
            } catch (_: Exception) {
                return CertCheckResult(
                    isValid = false,
                    error = SignatureError.INVALID_ALGORITHM
                )
            }

        val digest =
            MessageDigest
                .getInstance("SHA-256")
                .digest(certBytes)

        // Each byte becomes two uppercase hex digits with no separator. For example, byte 10 gives
        // "0A" and byte -1 gives "FF", so a 32-byte digest gives 64 characters.
        val actual =
            digest.joinToString("") {
                "%02X".format(it)
            }

        // The comparison ignores case, so a lowercase expected digest matches, but one written
        // with colons or spaces never does.
        val matches =
            actual.equals(expectedSha256, ignoreCase = true)

        // actualSha256 is returned whether or not the digests match, so the caller can show the
        // computed value.
        return CertCheckResult(
            isValid = matches,
            actualSha256 = actual,
            error =
                if (matches) null else
                    SignatureError.SIGNATURE_MISMATCH
        )
    }
