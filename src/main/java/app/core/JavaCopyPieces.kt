package app.core

import java.io.IOException
import java.net.Socket
import java.util.concurrent.ConcurrentLinkedQueue
import okhttp3.OkHttpClient

// Small pieces for names that the Java library copies use. The real classes are Kotlin classes of
// okhttp3 and retrofit2 whose state is private or package-private, which Java cannot reach; these
// hold only the fields and declare only the members that the copies use.

/** Empty bases of the empty markers. */
abstract class ModelSupport
interface ModelContract
abstract class SealedValue

/** Holder's default lock object. */
class DefaultFlags(@JvmField val kind: Byte)

/** retrofit2's ExecutorCallbackCall and the callback it gives its delegate (CallbackRunnable). */
abstract class ExecutorCallAdapter(@JvmField val delegate: retrofit2.Call<Any?>) : retrofit2.Call<Any?>
abstract class ExecutorCallback(@JvmField val target: Any) : retrofit2.Callback<Any?>

/** The Http2Connection state that CleanupTask and StreamTask use. */
abstract class Http2Session {
    @JvmField var writer: okhttp3.internal.http2.Http2Writer? = null
    abstract fun failConnection(connectionCode: Int, streamCode: Int, e: IOException?)
}

abstract class StreamConnection {
    @JvmField var writer: okhttp3.internal.http2.Http2Writer? = null
    @JvmField var observer: Any? = null
    @JvmField val pendingStreamIds: MutableSet<Int> = LinkedHashSet()
    abstract fun close(connectionCode: Int, streamCode: Int, cause: IOException?)
}

/** The RealConnectionPool and RealConnection state that CleanupTask's pool cleanup uses. */
abstract class ThreadPoolHolder {
    @JvmField val connections: ConcurrentLinkedQueue<PooledConnection> = ConcurrentLinkedQueue()
    @JvmField var keepAliveNanos: Long = 0L
    @JvmField var cleanupQueue: okhttp3.internal.concurrent.TaskQueue? = null
    abstract fun pruneAndGetCallCount(connection: PooledConnection, now: Long): Int
}

abstract class PooledConnection {
    @JvmField var idleAtNanos: Long = 0L
    @JvmField val calls: MutableList<Any?> = ArrayList()
    @JvmField var noNewExchanges: Boolean = false
    @JvmField var socket: Socket? = null
}

/** The exchange parts that Exchange and StreamSink use: listener, codec, connection, response builder. */
interface FailureListener {
    fun onFailure(e: IOException)
}

interface StreamCodec {
    fun connection(): HttpConnection
    @Throws(IOException::class)
    fun readResponse(expectContinue: Boolean): ResponseBuilder?
    fun cancel()
}

abstract class HttpConnection {
    @JvmField var resetCount: Int = 0
    @JvmField var noNewExchanges: Boolean = false
    @JvmField var http2Connection: Any? = null
    @JvmField var successCount: Int = 0
    @JvmField var route: Route? = null
    @JvmField var failureCount: Int = 0
    abstract fun onConnectFailed(client: OkHttpClient, route: Route?, e: IOException)
}

abstract class ResponseBuilder {
    @JvmField var exchange: Exchange? = null
}

abstract class Http1Codec {
    @JvmField var sink: okio.Sink? = null
    @JvmField var state: Int = 0
}
