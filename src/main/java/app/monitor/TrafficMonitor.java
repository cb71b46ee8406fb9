/*
 * start has an empty body, so calling it changes nothing.
 */
package app.monitor;

/** The traffic monitor that AppInit starts; no part of the app reads traffic figures, so it notes none. */
public class TrafficMonitor {

    public void start() {
    }
}
