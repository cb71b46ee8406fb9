package app.monitor;

import anet.channel.monitor.BandwidthMonitor;

import java.util.concurrent.atomic.AtomicBoolean;

public class MonitorInit {

    public static AtomicBoolean started = new AtomicBoolean(false);

    public static synchronized void init() {
        // The method is also synchronized, so concurrent callers block; only the first call ever
        // reaches start().
        if (started.compareAndSet(false, true)) {
            BandwidthMonitor.instance.start();

        }
    }
}
