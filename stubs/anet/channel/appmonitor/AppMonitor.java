package anet.channel.appmonitor;

import android.util.Log;

/** Stand-in for the network SDK's statistics uploader (not served): logs each statistic. */
public class AppMonitor {

    public static AppMonitor appMonitor = new AppMonitor();

    public void commitStat(Object stat) {
        Log.d("AppMonitor", String.valueOf(stat));
    }
}
