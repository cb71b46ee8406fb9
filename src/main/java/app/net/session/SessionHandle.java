/*
 * SessionFactory creates each handle once per key, and all requests with that key share it.
 */
package app.net.session;

import okhttp3.OkHttpClient;

/** A session to one host: a client whose connections are kept and reused. */
public class SessionHandle {

    public final OkHttpClient client = new OkHttpClient();
}
