/*
 * Implements startRequest for the Binder request service. The ParcelableRequest is wrapped in
 * RequestParams and started through startTask with a FutureCallback that completes a
 * RequestFuture, and that future is returned for the caller to wait on. startTask builds a
 * RequestContext and picks a ProxyTask on a shared session or else a FallbackTask. It then submits
 * the task to TaskExecutor and schedules a TimeoutTask that covers all attempts.
 */
package app.net.task;

import android.content.Context;
import android.os.RemoteException;

import anet.channel.executor.TaskExecutor;
import anet.channel.util.ALog;

import anetwork.channel.aidl.ParcelableRequest;

import app.net.api.ApiCallback;
import app.net.api.RemoteApi;
import app.net.api.RemoteRequest;
import app.net.api.RequestHandle;
import app.net.api.impl.FutureCallback;
import app.net.api.impl.RequestFuture;
import app.net.api.impl.UnifiedHandle;
import app.net.config.NetworkConfig;
import app.init.AppInit;
import app.net.request.RequestParams;
import app.net.session.SessionFactory;
import app.net.session.SessionHandle;

import java.util.concurrent.TimeUnit;

/**
 * Base for the remote request service. The constructor runs AppInit.init before any request can be
 * started.
 */
public abstract class BaseRequestService extends RemoteApi.Stub {

    /**
     * Read on every startTask call and passed into each new RequestContext. A change affects only
     * requests started after it.
     */
    public int retryCount = 1;

    public BaseRequestService(Context context){
        AppInit.init(context);
    }

    @Override
    public RemoteRequest startRequest(ParcelableRequest request) throws RemoteException{
        // The URL, the retry count and the timeouts are copied from the ParcelableRequest once,
        // here.
        RequestParams requestParams = new RequestParams(request);
        // The handle is set on the future only after startTask returns. Until then,
        // requestFuture.requestHandle is null.
        RequestFuture requestFuture = new RequestFuture(requestParams);
        // FutureCallback completes requestFuture, so the caller's get returns once the task
        // reports its finish event.
        RequestHandle requestHandle = startTask(requestParams, new FutureCallback(requestFuture, null, null));
        requestFuture.requestHandle = requestHandle;
        return requestFuture;
    }

    /**
     * If session reuse is on and SessionFactory returns a session, the request runs as a ProxyTask
     * on it. Otherwise it runs as a FallbackTask.
     */
    public final RequestHandle startTask(RequestParams request, ApiCallback callback) throws RemoteException {

        RequestContext requestContext = new RequestContext(request, callback, retryCount);

        // The sequence number and URL are logged only when ALog reports level 2 as enabled.
        if (ALog.isPrintLog(2)) {
            RequestInfo requestInfo = requestContext.requestInfo;
            ALog.i("ANet.UnifiedRequestTask", "request", requestInfo.seqNo, "Url", requestInfo.request.url);
        }
        RequestParams params = requestContext.requestInfo.request;
        // A null session key, as for a URL that is not http(s), yields no session, so such
        // requests also run as a FallbackTask.
        SessionHandle sessionHandle = NetworkConfig.reuseSession ? SessionFactory.getSession(params.url, params.getSessionKey()) : null;
        if (sessionHandle != null) {
            requestContext.requestInfo.runningTask = new ProxyTask(requestContext.requestInfo, sessionHandle);
        } else {
            // With no session given, FallbackTask builds an OkHttpClient of its own.
            requestContext.requestInfo.runningTask = new FallbackTask(requestContext.requestInfo, null, null);
        }
        // Worked example for the timeout below: maxRetries 2 and perAttemptTimeout 10000 give (2 +
        // 1) * 10000 = 30000 ms for the whole request.
        TaskExecutor.submit(requestContext.requestInfo.runningTask, 0);
        // 超时时间为 (重试次数 + 1) * 单次超时
        requestContext.requestInfo.timeoutFuture = TaskExecutor
                .schedule(new TimeoutTask(requestContext), (requestContext.requestInfo.request.maxRetries + 1) * requestContext.requestInfo.request.perAttemptTimeout, TimeUnit.MILLISECONDS);

        // The returned handle is built from a RequestTask over the same context.
        return new UnifiedHandle(new RequestTask(requestContext));
    }

}
