/*
 * Runs one of three jobs as a repeatable okhttp task, chosen by mode. Mode 0 writes a ping on an
 * Http2Session, mode 1 sweeps the connection pool of a ThreadPoolHolder, and any other value
 * invokes a Function0. runOnce returns the delay in nanoseconds before the next run, or -1 to stop
 * rescheduling. The second constructor fixes mode 1.
 */
package app.core;

import java.io.IOException;
import java.net.Socket;
import java.util.Iterator;

import kotlin.jvm.functions.Function0;

public final class CleanupTask extends okhttp3.internal.concurrent.Task {
    public final byte mode;
    public final Object task;

    public CleanupTask(String name, Object task, byte mode) {
        super(name, true);
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final long runOnce() {
        int idleCount = 0;
        switch (mode) {
            case 0:
                Http2Session session = (Http2Session) task;
                try {
                    // ping() may throw IOException without declaring it
                    if (false) {
                        throw new IOException();
                    }
                    session.writer.ping(false, 2, 0);
                } catch (IOException e) {
                    // A failed ping tears the whole session down through failConnection instead of
                    // letting the exception leave the task.
                    session.failConnection(2, 2, e);
                }
                return -1L;
            case 1:
                ThreadPoolHolder threadPoolHolder = (ThreadPoolHolder) task;
                long nanoTime = System.nanoTime();
                PooledConnection longestIdle = null;
                Iterator<PooledConnection> it = threadPoolHolder.connections.iterator();
                long longestIdleDuration = Long.MIN_VALUE;
                int inUseCount = 0;
                while (it.hasNext()) {
                    PooledConnection connection = it.next();
                    synchronized (connection) {
                        // A connection that still has calls counts as in use; otherwise its idle
                        // time is measured against the single nanoTime snapshot taken above.
                        if (threadPoolHolder.pruneAndGetCallCount(connection, nanoTime) > 0) {
                            inUseCount++;
                        } else {
                            idleCount++;
                            long idleDuration = nanoTime - connection.idleAtNanos;
                            if (idleDuration > longestIdleDuration) {
                                longestIdle = connection;
                                longestIdleDuration = idleDuration;
                            }
                        }
                    }
                }
                long keepAlive = threadPoolHolder.keepAliveNanos;
                // Nothing is evicted while the longest idle time is under keepAlive and at most
                // five connections are idle; for example, a keepAlive of 300 s and a longest idle
                // of 120 s returns 180 s, the time until that connection expires.
                if (longestIdleDuration < keepAlive && idleCount <= 5) {
                    if (idleCount > 0) {
                        return keepAlive - longestIdleDuration;
                    }
                    if (inUseCount > 0) {
                        return keepAlive;
                    }
                    return -1L;
                }
                // longestIdle is set here whenever keepAlive is above Long.MIN_VALUE, because with
                // no idle connection longestIdleDuration stays at Long.MIN_VALUE and the branch
                // above returns first.
                synchronized (longestIdle) {
                    if (!longestIdle.calls.isEmpty()) {
                        // Returning 0 asks for an immediate rerun, which rescans the pool instead
                        // of evicting a connection that picked up calls again.
                        return 0L;
                    }
                    // the connection was used again since it was picked
                    if (longestIdle.idleAtNanos + longestIdleDuration != nanoTime) {
                        return 0L;
                    }
                    longestIdle.noNewExchanges = true;
                    threadPoolHolder.connections.remove(longestIdle);
                }
                Socket socket = longestIdle.socket;
                okhttp3.internal.Util.closeQuietly(socket);
                // An empty pool cancels its queued cleanup runs; otherwise the 0 below schedules
                // an immediate rescan for further evictions.
                if (threadPoolHolder.connections.isEmpty()) {
                    threadPoolHolder.cleanupQueue.cancelAll();
                }
                return 0L;
            default:
                ((Function0) task).invoke();
                return -1L;
        }
    }

    public CleanupTask(ThreadPoolHolder threadPoolHolder, String name) {
        super(name, true);
        this.mode = 1;
        this.task = threadPoolHolder;
    }
}
