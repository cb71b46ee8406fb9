package app.monitor;

import anet.channel.monitor.b_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class MonitorInit {

    public static AtomicBoolean started = new AtomicBoolean(false);

    public static synchronized void init() {
        // The method is also synchronized, so concurrent callers block; only the first call ever
        // reaches d().
        if (started.compareAndSet(false, true)) {
            b_2.a_2.a.d();

        }
    }
}
