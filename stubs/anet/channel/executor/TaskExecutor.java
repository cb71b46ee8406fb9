package anet.channel.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/** Stand-in for the network SDK's task executor (not served): runs tasks now or after a delay. */
public class TaskExecutor {

    private static final ThreadFactory DAEMON = r -> {
        Thread t = new Thread(r, "anet");
        t.setDaemon(true);
        return t;
    };
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(DAEMON);
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(DAEMON);

    /** Runs the task on a worker thread; the priority is not used here. */
    public static Future<?> submit(Runnable task, int priority) {
        return WORKERS.submit(task);
    }

    /** Runs the task on the timer thread after the delay. */
    public static Future<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return TIMER.schedule(task, delay, unit);
    }
}
