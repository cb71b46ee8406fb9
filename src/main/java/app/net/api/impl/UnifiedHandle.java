package app.net.api.impl;

import app.net.api.RequestHandle;
import app.net.task.RequestTask;

public class UnifiedHandle implements RequestHandle {

    public final RequestTask task;

    public UnifiedHandle(RequestTask task) {
        this.task = task;
    }

    @Override
    public void cancel() {
        task.cancel();
    }
}
