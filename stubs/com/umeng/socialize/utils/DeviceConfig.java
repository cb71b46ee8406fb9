package com.umeng.socialize.utils;

import android.os.Environment;

/** Stand-in for the share SDK's device checks (not served). */
public class DeviceConfig {

    public static boolean isSdCardWrittenable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
