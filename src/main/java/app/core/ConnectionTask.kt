/*
 * Runs one piece of HTTP/2 connection work on an OkHttp task queue, selected by kind. The settings
 * path, taken for any kind other than 0 or 1, merges a ConnectionReader's received peer settings
 * into the connection under the writer lock and then the connection lock. It queues a kind 0 task
 * with the merged result, acknowledges through the writer, and then shifts every open stream's
 * send limit by the change in initial window size. Kind 0 hands those settings to the listener,
 * and kind 1 hands it a new stream. runOnce returns -1, so the queue does not run the task again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.core

import java.io.IOException
import kotlin.jvm.internal.Ref
import okhttp3.internal.concurrent.Task
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform

/** Connection work item: kind 0 reports settings to the listener, kind 1 reports a new stream, otherwise applies received settings. */
class ConnectionTask(
    name: String,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Byte
) : Task(name, true) {

    override fun runOnce(): Long {
        when (kind.toInt()) {
            0 -> {
                val connection = owner as Http2Connection
                // The payload is the ObjectRef that the settings path filled before scheduling
                // this task.
                val settings = (payload as Ref.ObjectRef<*>).element as Settings
                connection.listener.onSettings(connection, settings)
            }
            1 -> {
                val connection = owner as Http2Connection
                val stream = payload as Http2Stream
                try {
                    connection.listener.onStream(stream)
                } catch (e: IOException) {
                    // If the listener fails, the stream is closed with PROTOCOL_ERROR. An error from
                    // that close is ignored.
                    Platform.get().log("Http2Connection.Listener failure for ${connection.connectionName}", Platform.INFO, e)
                    try {
                        stream.close(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
            }
            else -> {
                val reader = owner as ConnectionReader
                val settings = payload as Settings
                val mergedSettings = Ref.ObjectRef<Settings>()
                var deltaWindowSize: Long
                var streamsToUpdate: Array<Http2Stream>?
                synchronized(reader.connection.writer) {
                    synchronized(reader.connection) {
                        val previous = reader.connection.peerSettings
                        val merged = Settings()
                        // Copy every id whose bit is set in the mask, previous values first, then the new ones over them.
                        for (i in 0 until Settings.COUNT) {
                            if (((1 shl i) and previous.set) != 0) {
                                merged.set(i, previous.values[i])
                            }
                        }
                        // Example: with previous.set 0b010 and settings.set 0b110, id 1 is
                        // overwritten by the new value, id 2 is added, and merged.set ends as
                        // 0b110.
                        for (i in 0 until Settings.COUNT) {
                            if (((1 shl i) and settings.set) != 0) {
                                merged.set(i, settings.values[i])
                            }
                        }
                        mergedSettings.element = merged
                        // The subtraction is done in Long, so it cannot overflow Int. Example:
                        // 65535 before and 131070 after gives +65535, and a smaller new value
                        // gives a negative delta.
                        deltaWindowSize = merged.initialWindowSize.toLong() - previous.initialWindowSize
                        // The streams are copied into an array under the lock, so they can be
                        // adjusted after both locks are released.
                        streamsToUpdate = if (deltaWindowSize != 0L && reader.connection.streams.isNotEmpty()) {
                            reader.connection.streams.values.toTypedArray()
                        } else {
                            null
                        }
                        reader.connection.peerSettings = mergedSettings.element!!
                        // The listener is queued rather than called here, so it runs on its own
                        // queue outside these locks.
                        reader.connection.settingsListenerQueue.schedule(ConnectionTask("${reader.connection.connectionName} onSettings", reader.connection, mergedSettings, 0), 0L)
                    }

                    try {
                        reader.connection.writer.applyAndAckSettings(mergedSettings.element!!)
                    } catch (e: IOException) {
                        // If the acknowledgement cannot be written, the whole connection is closed
                        // with PROTOCOL_ERROR.
                        reader.connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
                    }
                }

                val streams = streamsToUpdate
                if (streams != null) {
                    for (stream in streams) {
                        synchronized(stream) {
                            stream.writeBytesMaximum += deltaWindowSize
                            // Only a growing limit wakes threads waiting on the stream's monitor,
                            // since a shrinking one gives them no new room to write.
                            if (deltaWindowSize > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
            }
        }
        return -1L
    }
}
