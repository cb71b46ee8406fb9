package com.umeng.socialize.utils;

import android.content.Context;

/** Stand-in for the share SDK's context holder (not served): the running application. */
public class ContextUtil {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }
}
