/*
 * Implements an OkHttp Call that runs its request synchronously through the standard interceptor
 * chain while tracking its connection and exchange by hand. As the request and response finish,
 * exchangeMessageDone clears the requestDone and responseDone flags, and callDone marks the call
 * itself finished. The connection is released only once both flags are clear and callDone has run.
 * At that point releaseConnectionSocket detaches this call, and maybeReleaseConnection closes any
 * socket handed back and reports a fired timeout. cancel may come from another thread and works
 * through the volatile fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import java.io.IOException
import java.io.InterruptedIOException
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.EventListener
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.cache.CacheInterceptor
import okhttp3.internal.closeQuietly
import okhttp3.internal.connection.ConnectInterceptor
import okhttp3.internal.connection.RealCall
import okhttp3.internal.connection.RealConnection
import okhttp3.internal.connection.RealConnectionPool
import okhttp3.internal.http.BridgeInterceptor
import okhttp3.internal.http.CallServerInterceptor
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http.RetryAndFollowUpInterceptor
import okio.AsyncTimeout

class CallSession(
    val client: OkHttpClient,
    val originalRequest: Request,
) : Call {
    val connectionPool: RealConnectionPool = client.connectionPool.delegate
    var callStackTrace: Any? = null

    /**
     * Starts with a zero timeout, which okio treats as none; if a timeout is set and fires,
     * timedOut cancels this call.
     */
    val timeout: AsyncTimeout = object : AsyncTimeout() {
        override fun timedOut() {
            this@CallSession.cancel()
        }
    }.apply { timeout(0L, TimeUnit.MILLISECONDS) }

    var eventListener: EventListener? = null

    val executed = AtomicBoolean()

    var connection: RealConnection? = null

    var exchange: Exchange? = null

    var requestDone = false

    var responseDone = false

    /**
     * True until callDone first runs; callDone sets it to false exactly once.
     */
    var released = true

    @Volatile var activeExchange: Exchange? = null
    @Volatile var connectionToCancel: RealConnection? = null
    @Volatile var canceled = false

    /**
     * Requires that no connection is held yet, and registers this call in the connection's call
     * list so releaseConnectionSocket can find it later.
     */
    fun acquireConnection(connection: RealConnection) {
        check(this.connection == null)
        this.connection = connection
        connection.calls.add(RealCall.CallReference(this as RealCall, callStackTrace))
    }

    fun maybeReleaseConnection(e: IOException?): IOException? {
        var socket: Socket? = null
        // The socket to close is chosen under the connection's lock, but closed outside it.
        connection?.let { connection ->
            socket = synchronized(connection) {
                releaseConnectionSocket()
            }
            if (this@CallSession.connection == null) {
                socket?.closeQuietly()
            } else {
                check(socket == null)
            }
        }

        // exit reports whether the timeout fired; if so the error becomes an
        // InterruptedIOException with the original error, if any, as its cause.
        return if (timeout.exit()) {
            InterruptedIOException("timeout").apply { if (e != null) initCause(e) }
        } else {
            e
        }
    }

    fun releaseExchange(cancelExchange: Boolean) {
        synchronized(this) {
            check(released) { "released" }
        }
        if (cancelExchange) {
            activeExchange?.let { exchange ->
                exchange.codec.cancel()
                val call = exchange.call
                call.exchangeMessageDone(exchange, requestDone = true, responseDone = true, e = null)
            }
        }
        exchange = null
    }

    override fun cancel() {
        // Only the first cancel acts; later calls return at once.
        if (canceled) return
        canceled = true
        activeExchange?.codec?.cancel()
        connectionToCancel?.let { connection ->
            connection.rawSocket?.closeQuietly()
        }
    }

    override fun request(): Request = originalRequest
    override fun execute(): Response = getResponseWithInterceptorChain()
    override fun enqueue(responseCallback: Callback) = throw UnsupportedOperationException("enqueue")
    override fun isExecuted(): Boolean = executed.get()
    override fun isCanceled(): Boolean = canceled
    override fun timeout(): AsyncTimeout = timeout

    override fun clone(): CallSession {
        return CallSession(client, originalRequest)
    }

    fun getResponseWithInterceptorChain(): Response {
        // Order matters: application interceptors see the request first, ConnectInterceptor
        // precedes the network interceptors, and CallServerInterceptor comes last to perform the
        // exchange.
        var interceptors = mutableListOf<Interceptor>().apply {
            addAll(client.interceptors)
            add(RetryAndFollowUpInterceptor(client))
            add(BridgeInterceptor(client.cookieJar))
            add(CacheInterceptor(client.cache))
            add(ConnectInterceptor)
            addAll(client.networkInterceptors)
            add(CallServerInterceptor(false))
        }
        val chain = RealInterceptorChain(
            call = this as RealCall,
            interceptors = interceptors,
            index = 0,
            exchange = null,
            request = originalRequest,
            connectTimeoutMillis = client.connectTimeoutMillis,
            readTimeoutMillis = client.readTimeoutMillis,
            writeTimeoutMillis = client.writeTimeoutMillis,
        )

        // Set once callDone(e) has run for an IOException, so finally does not run it again.
        var calledCallDone = false
        try {
            val response = chain.proceed(originalRequest)
            // A cancel arriving after the response was produced still fails the call, and the
            // response is closed first.
            if (canceled) {
                response.closeQuietly()
                throw IOException("Canceled")
            }
            return response
        } catch (e: IOException) {
            calledCallDone = true
            throw callDone(e)!!
        } finally {
            if (!calledCallDone) {
                callDone(null)
            }
        }
    }


    fun exchangeMessageDone(
        exchange: Exchange,
        requestDone: Boolean,
        responseDone: Boolean,
        e: IOException?,
    ): IOException? {
        // Events from any exchange other than the active one return the error unchanged.
        if (exchange != activeExchange) return e

        var callDone = false
        var releaseConnection = false

        synchronized(this) {
            // Returns early unless a finishing flag matches one still set. Example: with both
            // fields true, requestDone=true alone clears requestDone and leaves callDone false; a
            // later responseDone=true clears the other flag, so callDone is true and, if callDone
            // already ran, the connection is released.
            if (!requestDone || !this.requestDone) {
                if (!responseDone || !this.responseDone) return e
            }

            if (requestDone) this.requestDone = false
            if (responseDone) this.responseDone = false

            callDone = !this.requestDone && !this.responseDone
            releaseConnection = callDone && !released
        }

        if (callDone) {
            activeExchange = null
            connection?.let { connection ->
                synchronized(connection) {
                    connection.incrementSuccessCount()
                }
            }
        }
        return if (releaseConnection) maybeReleaseConnection(e) else e
    }

    fun callDone(e: IOException?): IOException? {
        var callDone = false

        synchronized(this) {
            // released already false means callDone ran before, so a repeat call returns e with no
            // effect.
            if (!released) return e
            released = false
            // While the request or response is still outstanding, releasing is left to
            // exchangeMessageDone.
            if (requestDone || responseDone) return e
            callDone = true
        }

        return if (callDone) maybeReleaseConnection(e) else e
    }

    fun releaseConnectionSocket(): Socket? {
        val connection = connection!!
        val calls = connection.calls
        // Finds this call by identity among the connection's references, failing the check if
        // absent.
        val index = calls.indexOfFirst { it.get() == this }
        if (index == -1) {
            check(false)
        }

        calls.removeAt(index)

        this.connection = null
        // On the last call, the connection is stamped idle; if not marked noNewExchanges it stays
        // pooled and cleanup is scheduled immediately, otherwise it leaves the pool and its socket
        // is returned for closing.
        if (calls.isEmpty()) {
            connection.idleAtNs = System.nanoTime()
            val taskQueue = connectionPool.cleanupQueue
            val connections = connectionPool.connections

            return if (!connection.noNewExchanges) {
                taskQueue.schedule(connectionPool.cleanupTask as okhttp3.internal.concurrent.Task, 0)
                null
            } else {
                connection.noNewExchanges = true
                connections.remove(connection)
                if (connections.isEmpty()) {
                    // With the pool empty, pending cleanup tasks are cancelled.
                    taskQueue.cancelAll()
                }
                connection.socket!!
            }
        }

        return null
    }

}
