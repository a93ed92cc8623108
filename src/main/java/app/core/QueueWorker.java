package app.core;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

/**
 * Runs tasks from owner until nextTask returns null. Each fetch happens under the owner's lock,
 * and the task runs outside it.
 */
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
                task = this.owner.nextTask();
            }
            if (task == null) {
                return;
            }

            TaskQueue queue = task.queue;
            queue.getClass();
            TaskRunner runner = this.owner;
            boolean loggable = TaskRunner.logger.isLoggable(Level.FINE);
            // This value is read only when loggable is true, because only then is a real start
            // time taken.
            long startNanos = -1L;
            if (loggable) {
                startNanos = System.nanoTime();
                TaskLogging.log(task, queue, "starting");
            }

            boolean completed = false;
            // The outer finally runs after any resubmission, so a failed run is logged with its
            // duration and the exception still leaves this loop.
            try {
                try {
                    runner.runTask(task);
                    completed = true;
                } finally {
                    if (!completed) {
                        // Resubmit this worker so the queue keeps draining after the failure propagates
                        ((ThreadPoolExecutor)runner.backend.executor).execute(this);
                    }
                }
            } finally {
                if (loggable) {
                    String prefix = completed ? "finished run in " : "failed a run in ";
                    TaskLogging.log(task, queue, prefix + TaskLogging.formatDuration(System.nanoTime() - startNanos));
                }
            }
        }
    }
}
