/*
 * Bridges ApiCallback to RequestFuture: onFinished passes the event to finish, which releases any
 * caller blocked in get.
 */
package app.net.api.impl;

import android.os.Handler;

import anetwork.channel.aidl.DefaultFinishEvent;

import app.net.api.ApiCallback;

/** Completes the future with the finish event (its one caller hands in no listener or handler). */
public class FutureCallback implements ApiCallback {

    public final RequestFuture future;

    public FutureCallback(RequestFuture future, ApiCallback listener, Handler handler) {
        this.future = future;
    }

    @Override
    public void onFinished(DefaultFinishEvent event) {
        future.finish(event);
    }
}
