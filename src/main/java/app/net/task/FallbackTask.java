/*
 * Runs one request synchronously on the executor thread. It builds a client with the request's
 * connect and read timeouts, then retries the GET until a response arrives or the retries run out.
 * Any response, whatever its status, ends the loop; only exceptions lead to a retry. finish
 * reports at most once: it cancels the scheduled timeout, records the status in the statistics and
 * hands a DefaultFinishEvent to the callback. cancel may be called from another thread and stops
 * the current call.
 */
package app.net.task;

import anet.channel.appmonitor.AppMonitor;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.ParcelableRequest;

import app.net.session.SessionHandle;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs a request over HTTP and finishes it with the response status. Uses the session's client when
 * one is given, else a client of its own.
 */
public class FallbackTask implements Runnable {

    /** Finish code when every attempt failed without a response. */
    public static final int ERROR_IO = -101;

    public final RequestInfo info;
    public final SessionHandle session;
    private volatile boolean cancelled;
    /**
     * Written by run and read by cancel on another thread, hence volatile.
     */
    private volatile Call call;

    public FallbackTask(RequestInfo info, SessionHandle session, Proxy proxy) {
        this.info = info;
        this.session = session;
    }

    @Override
    public void run() {
        ParcelableRequest source = info.request.request;
        // newBuilder shares the session client's connection pool while giving this request its own
        // timeouts.
        OkHttpClient client = (session != null ? session.client.newBuilder() : new OkHttpClient.Builder())
                .connectTimeout(source.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(source.readTimeout, TimeUnit.MILLISECONDS)
                .build();
        for (int attempt = 0; ; attempt++) {
            long begin = System.currentTimeMillis();
            try {
                call = client.newCall(new Request.Builder().url(info.request.url).build());
                // Checked after the call is stored, so a cancel arriving on either side of that
                // assignment is seen, either here or through call.cancel.
                if (cancelled) {
                    return;
                }
                try (Response response = call.execute()) {
                    info.statisticData.oneWayTime = System.currentTimeMillis() - begin;
                    // Reads the whole body into memory to measure its size, and try-with-resources
                    // then closes the response.
                    info.statisticData.totalSize = response.body().bytes().length;
                    finish(response.code(), response.message());
                }
                return;
            } catch (Exception e) {
                // With retryTime 1, attempt 0 fails and retries, and attempt 1 fails and finishes
                // with ERROR_IO, so two attempts in all; once cancelled, the next failure finishes
                // at once.
                if (cancelled || attempt >= info.retryTime) {
                    finish(ERROR_IO, e.toString());
                    return;
                }
            }
        }
    }

    public void cancel() {
        cancelled = true;
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    private void finish(int code, String msg) {
        // Only the first caller that flips isDone from false to true reports; any later call does
        // nothing.
        if (info.isDone.compareAndSet(false, true)) {
            if (info.timeoutFuture != null) {
                // Passing false lets a timeout task that is already running complete instead of
                // interrupting it.
                info.timeoutFuture.cancel(false);
            }
            info.statisticData.resultCode = code;
            info.request.statistic.statusCode = code;
            info.request.statistic.msg = msg;
            info.callback.onFinish(new DefaultFinishEvent(code, msg, info.statisticData));
            AppMonitor.appMonitor.commitStat(info.request.statistic);
        }
    }
}
