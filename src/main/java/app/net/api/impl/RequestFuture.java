/*
 * Lets a caller block until a request's finish event arrives. finish stores the event and opens a
 * one-shot latch; get waits on that latch up to its timeout and returns whatever event is stored
 * by then.
 */
package app.net.api.impl;

import anetwork.channel.aidl.DefaultFinishEvent;

import app.net.api.RemoteRequest;
import app.net.api.RequestHandle;
import app.net.request.RequestParams;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class RequestFuture implements RemoteRequest {

    public volatile RequestHandle requestHandle;
    private final CountDownLatch finished = new CountDownLatch(1);
    private volatile DefaultFinishEvent event;

    public RequestFuture(RequestParams request) {
    }

    void finish(DefaultFinishEvent event) {
        // The event is written before countDown, so a get released by the latch sees it; a later
        // finish overwrites the event but cannot reopen the latch.
        this.event = event;
        finished.countDown();
    }

    @Override
    public DefaultFinishEvent get(long timeoutMillis) throws InterruptedException {
        finished.await(timeoutMillis, TimeUnit.MILLISECONDS);
        return event;
    }
}
