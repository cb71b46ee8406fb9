// Stands in for okhttputils' RequestCall (not served): runs the request on the okhttp3 client and
// hands the result or the error to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    /** A null callback sends the request and ignores the answer. */
    public void execute(final Callback callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        utils.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    // okhttputils' default validateReponse fails every code outside 2xx; this stub
                    // fails only 400 and above.
                    if (r.code() >= 400) throw new IOException("HTTP " + r.code() + " for " + request.url());
                    if (callback == null) return;
                    final Object result = callback.parseNetworkResponse(r, id);
                    utils.getMainHandler().post(() -> {
                        if (!call.isCanceled()) callback.onResponse(result, id);
                    });
                } catch (Exception e) {
                    fail(call, e);
                }
            }

            private void fail(Call call, Exception e) {
                // okhttputils sends a cancelled call to onError; here it gets no callback.
                if (callback == null || call.isCanceled()) return;
                utils.getMainHandler().post(() -> callback.onError(call, e, id));
            }
        });
    }
}
