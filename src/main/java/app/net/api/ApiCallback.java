/*
 * FutureCallback implements it, and RequestAdapter.onFinish calls it with the event.
 */
package app.net.api;

import anetwork.channel.aidl.DefaultFinishEvent;

/** Told once when a request finishes. */
public interface ApiCallback {

    void onFinished(DefaultFinishEvent event);
}
