/*
 * Bundles one request's parameters, callback, retry limit and figures with the thread-shared slots
 * for its running task and timeout future.
 */
package app.net.task;

import app.net.request.RequestAdapter;
import app.net.request.RequestParams;
import app.stats.StatsData;
import app.utils.NameGenerator;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/** The state of one started request, shared by its running task, its timeout and its handle. */
public class RequestInfo {

    /**
     * Fixed per instance by a field initializer, so it is set before the constructor body runs.
     */
    public final String seqNo = NameGenerator.generateName(null, "seq");
    public final RequestParams request;
    public final RequestAdapter callback;
    /** How often the running task may retry a failed attempt. */
    public final int retryTime;
    /**
     * Both slots are volatile, so a task or future stored by one thread is seen by another thread
     * that later reads it.
     */
    public volatile FallbackTask runningTask;
    public volatile Future<?> timeoutFuture;
    /** Set by whoever finishes the request first; the others then do nothing. */
    public final AtomicBoolean isDone = new AtomicBoolean(false);
    public final StatsData statisticData = new StatsData();

    public RequestInfo(RequestParams request, RequestAdapter callback, int retryTime) {
        this.request = request;
        this.callback = callback;
        this.retryTime = retryTime;
    }
}
