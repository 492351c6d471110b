package scheduler;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Background threads of the ad and revenue code: run now, run after a delay, cancel.
 */
public final class TaskScheduler {
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2);

    private TaskScheduler() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }

    /** The pool's scheduled tasks are RunnableScheduledFutures, so callers may keep that type. */
    public static RunnableScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return (RunnableScheduledFuture<?>) EXECUTOR.schedule(task, delay, unit);
    }

    /** Cancels a scheduled task that has not run yet; null is ignored. */
    public static void cancel(Future<?> future) {
        if (future != null) {
            future.cancel(false);
        }
    }
}
