// Stands in for okhttputils' Callback (not served). Not generic, so that StringCallback's subclasses
// may override either onResponse(Object, int) or onResponse(String, int).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * No onBefore, onAfter, inProgress or validateReponse hooks, unlike okhttputils.
 */
public abstract class Callback {
    /** Runs on the client's thread; its result goes to onResponse on the main thread. */
    public abstract Object parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
