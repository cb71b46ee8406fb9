package app.net.config;

public class NetworkConfig {

    /** Requests to one host share a session (its connection pool); false gives each request its own client. */
    public static boolean reuseSession = true;
}
