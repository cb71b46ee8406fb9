/*
 * Push-toggle callback that stores the requested on/off state in the private "UmPush_toggle"
 * preferences under "enable", but only when the request succeeds; on failure the stored value is
 * left unchanged.
 */
package app.hooks;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dramedex.JnfbApp.application.MyApplication;
import com.umeng.message.IUmengCallback;

public class PushToggleCallback implements IUmengCallback {
    public Boolean enabled;

    public PushToggleCallback(Boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onSuccess() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("UmPush_toggle", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // enabled must not be null, because putBoolean unboxes it.
        editor.putBoolean("enable", enabled);
        editor.apply();
    }

    @Override
    public void onFailure(String s, String s1) {
    }
}
