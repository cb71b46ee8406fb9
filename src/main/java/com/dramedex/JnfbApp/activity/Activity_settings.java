/*
 * A user settings screen. It shows the cache size and a push-notification toggle, and sends each
 * row to another screen, a logout confirmation or a cache purge. The account rows check
 * MyApplication's user preferences for USER_ID and send a signed-out user to Activity_login
 * instead. Logout and cache clearing both end the screen with a result code for the caller, 91 and
 * 107 respectively. Every activity result is passed on to UMShareAPI.
 */
package com.dramedex.JnfbApp.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.greendao.DaoUtils;
import com.umeng.socialize.UMShareAPI;
import com.zcw.togglebutton.ToggleButton;

import app.callback.PushToggleListener;

import java.io.File;

/**
 * 用户设置界面
 */
public class Activity_settings extends BaseActivity implements View.OnClickListener {
    public TextView cacheSizeText;
    public ToggleButton pushToggle;//消息推送开关

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.px28_back_image).setOnClickListener(this);
        findViewById(R.id.px28_back_image).setVisibility(View.VISIBLE);
        findViewById(R.id.locate_channel).setOnClickListener(this);
        findViewById(R.id.user_register).setOnClickListener(this);
        findViewById(R.id.user_water).setOnClickListener(this);
        findViewById(R.id.user_agreement).setOnClickListener(this);
        findViewById(R.id.clear_cache).setOnClickListener(this);
        findViewById(R.id.about_app).setOnClickListener(this);
        findViewById(R.id.cancellation_user).setOnClickListener(this);
        cacheSizeText = findViewById(R.id.cache_size);
        pushToggle = findViewById(R.id.push_toggle);

        // If measuring the cache throws, the error is only logged and the text view keeps its
        // layout text.
        try {
            cacheSizeText.setText(AppUtils.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The toggle starts on when the enable key has never been written. PushToggleListener
        // handles changes after that.
        Boolean enable = getApplication().getSharedPreferences("UmPush_toggle", Context.MODE_PRIVATE).getBoolean("enable", true);
        if (enable) {
            pushToggle.setToggleOn();
        } else {
            pushToggle.setToggleOff();
        }
        pushToggle.setOnToggleChanged(new PushToggleListener(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to UMShareAPI so it can process results for requests it started
        // from this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_app:
                startActivity(new Intent(Activity_settings.this, Activity_about.class));
                break;
            case R.id.px28_back_image:
                finish();
                break;
            case R.id.user_register:
                // Logged-in state is decided only by whether USER_ID exists in the user
                // preferences. Its value is passed on as the userid extra.
                if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                    Intent intent = new Intent(Activity_settings.this, Activity_SetPassword.class);
                    intent.putExtra("userid", MyApplication.getUserInfoPrefs().getString("USER_ID", ""));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(Activity_settings.this, Activity_login.class));
                }
                break;
            case R.id.user_water:
                if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                    Intent intent = new Intent(Activity_settings.this, Activity_details.class);
                    intent.putExtra("userid", MyApplication.getUserInfoPrefs().getString("USER_ID", ""));
                    startActivity(intent);
                } else {
                    startActivity(new Intent(Activity_settings.this, Activity_login.class));
                }
                break;
            case R.id.user_agreement:
                // The webview screen takes the page address and its title as extras.
                Intent intent = new Intent(Activity_settings.this, Activity_webview.class);
                intent.putExtra("webview_url", "http://bbs.example/mobile/bp/user/agreement.html");
                intent.putExtra("column_name", "用户协议");
                startActivity(intent);
                break;
            case R.id.cancellation_user:
                if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                    new AlertDialog.Builder(Activity_settings.this)
                            .setTitle("确认").setMessage("是否退出当前账号")
                            .setPositiveButton("是", (DialogInterface dialog, int which) -> {
                                // Clearing the editor removes every user preference, not just
                                // USER_ID, so the account rows afterwards treat the user as signed
                                // out. Inside the lambda, this is still the activity, which the
                                // log call and setResult use.
                                SharedPreferences.Editor edit = MyApplication.getUserInfoPrefs().edit();
                                edit.clear();
                                edit.apply();
                                AppUtils.startTitleLogService(this, "登录", "Logout");
                                Toast.makeText(getApplicationContext(), "账号已退出", Toast.LENGTH_SHORT).show();
                                setResult(91);
                                finish();
                            }).setNegativeButton("否", null).show();
                } else {
                    Toast.makeText(getApplicationContext(), "账号未登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.clear_cache:
                // Clears the database through DaoUtils. It then deletes the app's shared
                // preference directory and its internal cache, and, when external storage is
                // mounted, the external cache and the html storage directory.
                DaoUtils.getSingleTon().clearAll();
                //清理SharedPreferences存储
                File sharedFile = new File(new StringBuilder("/data/data/").append(getPackageName()).append("/shared_prefs").toString());
                if (sharedFile.exists()) {
                    AppUtils.deleteRecursively(sharedFile);
                }
                //手机自身缓存清理
                AppUtils.deleteRecursively(getCacheDir());

                //SD卡空间清理
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    AppUtils.deleteRecursively(getExternalCacheDir());
                    File html_cache = new File(AppUtils.getStorageDirPath(this, "html"));
                    if (html_cache.exists()) {
                        AppUtils.deleteRecursively(html_cache);
                    }
                }
                // The caller receives 107, the screen closes, and the completion toast is shown
                // after finish.
                setResult(107);
                finish();
                Toast.makeText(this, "清理完成!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public String getPageName() {
        return "用户设置";
    }
}
