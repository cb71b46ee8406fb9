/*
 * Groups a request, an adapter around its callback and a retry count into one RequestInfo.
 */
package app.net.task;

import app.net.api.ApiCallback;
import app.net.request.RequestAdapter;
import app.net.request.RequestParams;

public class RequestContext {
    public RequestInfo requestInfo;
    public RequestContext(RequestParams request, ApiCallback callback, int retryTime){
        requestInfo = new RequestInfo(request, new RequestAdapter(callback, request), retryTime);
        // The request's statistic start time is taken when the context is built.
        request.statistic.start = System.currentTimeMillis();
    }

}
