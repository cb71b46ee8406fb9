package app.hooks;

import android.app.Activity;
import android.content.SharedPreferences;

import com.dramedex.JnfbApp.application.MyApplication;
import com.umeng.message.IUmengCallback;

public class PushToggleCallback implements IUmengCallback {
    public Boolean aBoolean;

    public PushToggleCallback(Boolean aBoolean) {
        this.aBoolean = aBoolean;
    }

    @Override
    public void onSuccess() {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences("UmPush_toggle", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("enable", aBoolean);
        editor.apply();
        StringBuilder s2 = new StringBuilder(aBoolean+" onSuccess: ");
    }

    @Override
    public void onFailure(String s, String s1) {
        StringBuilder s2 = new StringBuilder(aBoolean+" onFailure: ");
        String s3 = s2.append(s).toString();
        StringBuilder s4 = new StringBuilder(aBoolean+" onFailure: ");
        String s5 = s4.append(s1).toString();
    }
}
