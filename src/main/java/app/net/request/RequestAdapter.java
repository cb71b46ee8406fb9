/*
 * onFinish logs the request URL and HTTP status code at info level, then passes the same event
 * unchanged to callback.
 */
package app.net.request;

import anet.channel.util.ALog;

import anetwork.channel.aidl.DefaultFinishEvent;

import app.net.api.ApiCallback;

/** Hands a request's finish event on to its caller's callback. */
public class RequestAdapter {

    public final ApiCallback callback;
    public final RequestParams request;

    public RequestAdapter(ApiCallback callback, RequestParams request) {
        this.callback = callback;
        this.request = request;
    }

    public void onFinish(DefaultFinishEvent event) {
        // request.url is read at finish time, so any change made to that field after construction
        // shows up in the log.
        ALog.i("ANet.RequestAdapter", "finish", null, "url", request.url, "code", event.httpCode);
        callback.onFinished(event);
    }
}
