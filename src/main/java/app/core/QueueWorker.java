/*
 * Worker loop for an OkHttp TaskRunner. It takes one task at a time under the runner's lock and
 * runs it outside the lock, until awaitTaskToRun returns null. When FINE logging is on, it logs
 * the start and the elapsed time of each run.
 */
package app.core;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskLoggerKt;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

public final class QueueWorker implements Runnable {
    public final TaskRunner owner;

    public QueueWorker(TaskRunner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        while(true) {
            Task task;
            synchronized (this.owner) {
                // Only the wait for work holds the runner lock. runOnce below runs without it.
                task = this.owner.awaitTaskToRun();
            }
            // A null task ends this worker's loop, and run returns.
            if (task == null) {
                return;
            }

            TaskQueue queue = task.getQueue$okhttp();
            queue.getClass();
            TaskRunner runner = this.owner;
            boolean loggable = TaskRunner.Companion.getLogger().isLoggable(Level.FINE);
            // Stays at -1 when logging is off, because the duration is computed only under the
            // same loggable flag.
            long startNanos = -1L;
            if (loggable) {
                startNanos = System.nanoTime();
                TaskLoggerKt.taskLog(task, queue, () -> "starting");
            }

            boolean completed = false;
            try {
                try {
                    task.runOnce();
                    // completed is set only when runOnce returns normally. It decides both the
                    // resubmit and the wording of the log line.
                    completed = true;
                } finally {
                    if (!completed) {
                        // Resubmit this worker so the queue keeps draining after the failure propagates
                        runner.getBackend().execute(this);
                    }
                }
            } finally {
                if (loggable) {
                    // A run that threw still logs its duration, using the failed wording, before
                    // the exception leaves the loop.
                    String prefix = completed ? "finished run in " : "failed a run in ";
                    String message = prefix + TaskLoggerKt.formatDuration(System.nanoTime() - startNanos);
                    TaskLoggerKt.taskLog(task, queue, () -> message);
                }
            }
        }
    }
}
