/*
 * Runs the welcome-screen countdown. Each message 1003 shows the remaining seconds, lowers the
 * count and posts itself again one second later until the count reaches zero. It then opens
 * Activity_home and finishes the welcome screen. Other message codes are ignored.
 */
package app.callback;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_home;
import com.dramedex.JnfbApp.activity.Activity_welcome;

/**
 * 欢迎页倒计时回调处理器。
 */
public class WelcomeHandler extends Handler {

    private final Activity_welcome activity;

    public WelcomeHandler(Activity_welcome activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1003) {
            // The ad button appears only on the tick that shows 3, and only if the welcome content
            // is ready.
            if (Activity_welcome.getCountdownSeconds(activity) == 3) {
                if (Activity_welcome.isWelcomeReady(activity)) {
                    activity.findViewById(R.id.btn_ad).setVisibility(View.VISIBLE);
                }
            }
            Activity_welcome.getCountdownText(activity)
                    .setText(String.valueOf(Activity_welcome.getCountdownSeconds(activity)));
            // Starting from 3, the ticks show 3, 2, 1 and 0. The tick that shows 0 opens the home
            // screen, about three seconds after the first tick.
            if (Activity_welcome.getCountdownSeconds(activity) > 0) {
                Activity_welcome.decrementCountdown(activity);
                Activity_welcome.getHandler(activity).sendEmptyMessageDelayed(1003, 1000);
            } else {
                Intent intent = new Intent();
                intent.setClass(activity, Activity_home.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
