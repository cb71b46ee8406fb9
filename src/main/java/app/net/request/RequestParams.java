/*
 * Copies the fields the task code needs from a ParcelableRequest and derives the per-attempt
 * timeout and the session key from them.
 */
package app.net.request;

import anet.channel.statist.RequestStatistic;

import anetwork.channel.aidl.ParcelableRequest;

import okhttp3.HttpUrl;

public class RequestParams {

    public final ParcelableRequest request;
    public String url;
    public int maxRetries;
    /** Milliseconds one attempt may take: connecting plus reading. */
    public int perAttemptTimeout;
    public RequestStatistic statistic = new RequestStatistic();

    public RequestParams(ParcelableRequest request) {
        this.request = request;
        url = request.url;
        maxRetries = request.retryTime;
        // For example, connectTimeout 3000 and readTimeout 7000 give 10000 ms per attempt.
        perAttemptTimeout = request.connectTimeout + request.readTimeout;
    }

    /** Scheme, host and port: requests with the same key can share a session. Null for a URL that is not http(s). */
    public String getSessionKey() {
        // HttpUrl fills in the scheme's default port, so a https URL that names no port gives port
        // 443 in the key.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed == null ? null : parsed.scheme() + "://" + parsed.host() + ":" + parsed.port();
    }
}
