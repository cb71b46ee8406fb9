/*
 * Static settings shared across the process; BaseRequestService.startTask reads reuseSession anew
 * for every request.
 */
package app.net.config;

import app.monitor.TrafficMonitor;

public class NetworkConfig {

    /** Requests to one host share a session (its connection pool); false gives each request its own client. */
    public static boolean reuseSession = true;

    /** The running traffic monitor, set at start-up (AppInit). */
    public static TrafficMonitor monitor;
}
