/*
 * Runs the networking layer's one-time startup from the first non-null context. The context is
 * stored, then network core init, bandwidth monitoring and a new traffic monitor are started, in
 * that order. compareAndSet turns later calls into no-ops, and any throwable is logged rather than
 * rethrown.
 */
package app.init;

import android.content.Context;

import anet.channel.util.ALog;

import app.monitor.MonitorInit;

import app.net.config.NetworkConfig;
import app.monitor.TrafficMonitor;
import app.core.NetworkCore;

import java.util.concurrent.atomic.AtomicBoolean;

public class AppInit {

    public static Context appContext;

    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * init ANet here
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }

        try {
            // The flag flips before the steps run, so if a step throws, initialized stays true and
            // later calls don't retry.
            if (initialized.compareAndSet(false, true)) {
                appContext = context;
                NetworkCore.init(context);
                MonitorInit.init();
                // 开启流量监控
                NetworkConfig.monitor = new TrafficMonitor();
                NetworkConfig.monitor.start();

            }

        } catch (Throwable e) {
            ALog.w("ANet.NetworkSdkSetting", "[init]", null, e);
        }

    }
}
