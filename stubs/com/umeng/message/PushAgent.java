// Plain stand-in for Umeng push's PushAgent (push is not rebuilt): enable and disable succeed at
// once, and register reports a device token made here.
package com.umeng.message;

import android.content.Context;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final String deviceToken = UUID.randomUUID().toString().replace("-", "");

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    public void enable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        callback.onSuccess();
    }

    public void register(IUmengRegisterCallback callback) {
        // Random per process, not a token issued by Umeng's push service.
        callback.onSuccess(deviceToken);
    }
}
