package app.net.api;

import anetwork.channel.aidl.DefaultFinishEvent;

/** A started request, as its caller sees it. */
public interface RemoteRequest {

    /** Waits up to timeoutMillis for the finish event; null if the request has not finished by then. */
    DefaultFinishEvent get(long timeoutMillis) throws InterruptedException;
}
