/*
 * A FallbackTask built from request info and a session, always with null as the third argument.
 */
package app.net.task;

import app.net.session.SessionHandle;

/** Runs a request on a shared session. */
public class ProxyTask extends FallbackTask {

    public ProxyTask(RequestInfo info, SessionHandle session) {
        super(info, session, null);
    }
}
