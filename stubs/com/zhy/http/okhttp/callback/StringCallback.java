// Stands in for okhttputils' StringCallback (not served): the body as a String. The result reaches
// onResponse(Object, int); unless a subclass overrides that form, it is handed on to
// onResponse(String, int).
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback {
    @Override
    public Object parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((String) response, id);
    }

    /**
     * Abstract in okhttputils; here an empty body drops the result.
     */
    public void onResponse(String response, int id) {
    }
}
