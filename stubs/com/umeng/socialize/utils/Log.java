package com.umeng.socialize.utils;

/** Stand-in for the share SDK's logger (not served). */
public class Log {

    public static void um(String msg) {
        android.util.Log.i("umeng", msg);
    }
}
