package app.net.api.impl;

import android.os.Handler;

import anetwork.channel.aidl.DefaultFinishEvent;

import app.net.api.ApiCallback;

/** Completes the future, then tells the listener (on the handler's thread when one is given). */
public class FutureCallback implements ApiCallback {

    public final RequestFuture future;
    public final ApiCallback listener;
    public final Handler handler;

    public FutureCallback(RequestFuture future, ApiCallback listener, Handler handler) {
        this.future = future;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void onFinished(DefaultFinishEvent event) {
        future.finish(event);
        if (listener != null && handler != null) {
            handler.post(() -> listener.onFinished(event));
        } else if (listener != null) {
            listener.onFinished(event);
        }
    }
}
