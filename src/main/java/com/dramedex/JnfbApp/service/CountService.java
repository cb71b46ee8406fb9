/*
 * Runs a 60-second retry countdown in a service and reports it through a static Handler: message
 * 1001 each second with the text to show, and 1002 at the end. Binding returns a LocalBinder, so
 * clients can read the remaining seconds, the running flag and the phone and decode values that
 * came with the start intent. When the countdown ends, the service resets its state and stops
 * itself.
 */
package com.dramedex.JnfbApp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;

public class CountService extends Service {

    public class LocalBinder extends Binder {
        public CountService getService() {
            return CountService.this;
        }
    }

    public class RetryCountDownTimer extends CountDownTimer {

        public RetryCountDownTimer(int getCodeRetryTime) {
            super(getCodeRetryTime * 1000, 1000);
        }

        @Override
        public void onFinish() {
            remainSeconds = 0;
            running = false;
            if (handler != null) {
                handler.obtainMessage(1002).sendToTarget(); // 倒计时结束
            }
            // The service stops here, so the next start runs onCreate again and builds a fresh
            // timer.
            stopSelf();
        }

        @Override
        public void onTick(long millisUntilFinished) {

            // millisUntilFinished / 1000 is a long division, so 59400 ms gives 59, and 59.5 casts
            // back to 59.
            remainSeconds = (int) (millisUntilFinished / 1000 + 0.5);
            if (null != handler) {
                // The text uses the same whole seconds, for example "59秒后重试".
                handler.sendMessage(handler.obtainMessage(1001, millisUntilFinished / 1000 + "秒后重试"));
            }
        }
    }

    /**
     * Static, so the timer is shared by every instance and replaced on each onCreate.
     */
    public static RetryCountDownTimer timer;
    /**
     * Static and set from outside, so it outlives any one service instance; null means no messages
     * are sent.
     */
    public static Handler handler;
    public CountService.LocalBinder binder = new CountService.LocalBinder();
    public boolean running;
    public int remainSeconds;
    public String phone;


    public String getPhone() {
        return phone;
    }

    public String decodeValue;

    public String getDecodeValue() {
        return decodeValue;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }

    public boolean isRunning() {
        return running;
    }

    public static void setHandler(Handler h) {
        handler = h;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // phone and decodeValue change only when the intent carries "decode". Otherwise the
        // earlier values stay; a sticky restart brings no intent.
        if (intent != null && intent.hasExtra("decode")) {
            decodeValue = intent.getStringExtra("decode");
            phone = intent.getStringExtra("phone");
        }
        running = true;
        // The timer exists here because onCreate runs before the first onStartCommand. A running
        // countdown is cancelled first, so a new start counts down once from the full time.
        timer.cancel();
        timer.start();

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        timer = new RetryCountDownTimer(60);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
