package app.network;

public class NetworkConfig {

    /** The running traffic monitor, set at start-up (AppInit). */
    public static Object monitor;
}
