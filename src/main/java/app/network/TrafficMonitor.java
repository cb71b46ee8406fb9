package app.network;

import android.net.TrafficStats;
import android.os.Process;

/** Notes the app's traffic counters when it starts: the baseline for the traffic used since. */
public class TrafficMonitor {

    public long startRxBytes;
    public long startTxBytes;

    public void start() {
        startRxBytes = TrafficStats.getUidRxBytes(Process.myUid());
        startTxBytes = TrafficStats.getUidTxBytes(Process.myUid());
    }
}
