/*
 * Holds one shared scheduled pool with 20 core threads for background event work; execute passes a
 * task straight to it.
 */
package app.events;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EventExecutor {
    public static final ScheduledThreadPoolExecutor executor;

    static {
        ScheduledThreadPoolExecutor eventExecutor =
                new ScheduledThreadPoolExecutor(20);
        executor = eventExecutor;
        // Idle time after which threads beyond the core size may end.
        eventExecutor.setKeepAliveTime(60, TimeUnit.SECONDS);
        // Rejected tasks are dropped silently.
        executor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            }
        });
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
