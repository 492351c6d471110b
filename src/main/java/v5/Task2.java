package v5;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A small background task: runs a callable (or waits a delay) off the caller's thread, holds its
 * result, and runs continuations once it is done.
 */
public final class Task2<T> {
    /** Runs work on background threads. */
    public static final Executor BACKGROUND = Executors.newCachedThreadPool();

    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor();

    /** What runs after a task is done. */
    public interface Continuation<T, R> {
        R then(Task2<T> task) throws Exception;
    }

    private final Object lock = new Object();
    private boolean complete;
    private T result;
    private Exception error;
    private List<Runnable> continuations = new ArrayList<>();

    /** Runs the callable on a background thread. */
    public static <T> Task2<T> run(final Callable<T> callable) {
        final Task2<T> task = new Task2<>();
        BACKGROUND.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.finish(callable.call(), null);
                } catch (Exception e) {
                    task.finish(null, e);
                }
            }
        });
        return task;
    }

    /** A task that is done after the given milliseconds. */
    public static Task2<Void> delay(long millis) {
        final Task2<Void> task = new Task2<>();
        TIMER.schedule(new Runnable() {
            @Override
            public void run() {
                task.finish(null, null);
            }
        }, Math.max(0L, millis), TimeUnit.MILLISECONDS);
        return task;
    }

    /** Runs the continuation on the executor once this task is done; its result makes the new task. */
    public <R> Task2<R> continueWith(final Continuation<T, R> continuation, final Executor executor) {
        final Task2<R> next = new Task2<>();
        final Runnable step = new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            next.finish(continuation.then(Task2.this), null);
                        } catch (Exception e) {
                            next.finish(null, e);
                        }
                    }
                });
            }
        };
        boolean runNow;
        synchronized (lock) {
            runNow = complete;
            if (!runNow) {
                continuations.add(step);
            }
        }
        if (runNow) {
            step.run();
        }
        return next;
    }

    /** The result, or null while running or after a failure. */
    public T getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    public boolean isCompleted() {
        synchronized (lock) {
            return complete;
        }
    }

    private void finish(T value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return;
            }
            complete = true;
            result = value;
            error = e;
            toRun = continuations;
            continuations = null;
            lock.notifyAll();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }
}
