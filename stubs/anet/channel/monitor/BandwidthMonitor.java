package anet.channel.monitor;

/** Stand-in for the network SDK's bandwidth monitor (not served); there is no bandwidth to sample here. */
public class BandwidthMonitor {

    public static final BandwidthMonitor instance = new BandwidthMonitor();

    /** Starts sampling, which has nothing to sample here. */
    public void start() {
    }
}
