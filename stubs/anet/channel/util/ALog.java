package anet.channel.util;

import android.util.Log;

import java.util.Arrays;

/** Stand-in for the network SDK's logger (not served): writes to android.util.Log. */
public class ALog {

    public static boolean isPrintLog(int level) {
        return Log.isLoggable("ANet", level);
    }

    public static void i(String tag, String msg, String seq, Object... keyValues) {
        Log.i(tag, "[" + seq + "] " + msg + " " + Arrays.toString(keyValues));
    }

    public static void w(String tag, String msg, String seq, Throwable e) {
        Log.w(tag, "[" + seq + "] " + msg, e);
    }

    public static void e(String tag, String msg, String seq) {
        Log.e(tag, "[" + seq + "] " + msg);
    }
}
