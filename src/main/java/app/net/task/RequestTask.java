package app.net.task;

/** A started request, for its handle: cancelling stops its running task and its timeout without a finish event. */
public class RequestTask {

    public final RequestContext context;

    public RequestTask(RequestContext context) {
        this.context = context;
    }

    public void cancel() {
        RequestInfo info = context.requestInfo;
        if (info.isDone.compareAndSet(false, true)) {
            FallbackTask running = info.runningTask;
            if (running != null) {
                running.cancel();
            }
            if (info.timeoutFuture != null) {
                info.timeoutFuture.cancel(false);
            }
        }
    }
}
