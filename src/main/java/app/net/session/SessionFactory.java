/*
 * Keeps one SessionHandle per session key for the life of the process.
 */
package app.net.session;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SessionFactory {

    private static final Map<String, SessionHandle> SESSIONS = new ConcurrentHashMap<>();

    /** The session for the key (made on first use), or null when the url has no session key. */
    public static SessionHandle getSession(String url, String key) {
        // computeIfAbsent creates the handle atomically, so concurrent first requests to one host
        // share a single handle.
        return key == null ? null : SESSIONS.computeIfAbsent(key, k -> new SessionHandle());
    }
}
