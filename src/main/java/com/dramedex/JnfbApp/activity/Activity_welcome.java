/*
 * Runs the launch screen. It shows a splash image saved in the cache by an earlier run, asks for
 * the phone-state permission, and requests a remote config whose result goes to
 * WelcomeConfigCallback. One Handler (WelcomeHandler) receives message 1003. That message is
 * posted only while the screen is resumed, permitted and not updating, and it is removed on pause
 * or when an update dialog opens. The public fields and the static accessors let the callback and
 * listener classes read and change paused, updating, countdown and welcomeReady. The static
 * helpers downloadWelcomeImage and checkAppVersion take the activity as an argument, so code
 * outside it can drive them.
 */
package com.dramedex.JnfbApp.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.ApkDownloadListener;
import app.callback.WelcomeConfigCallback;
import app.callback.WelcomeDialogConfirmListener;
import app.callback.WelcomeHandler;
import app.callback.WelcomeImageCallback;
import app.callback.WelcomePermissionListener;
import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

import java.io.File;

/**
 * 启动页：闪屏图、倒计时、版本检查，倒计时结束后进入首页。
 */
public class Activity_welcome extends Activity {

    public Handler handler;
    public TextView countdownText;
    /**
     * Seconds left. It starts at 5 in onCreate and is lowered only through decrementCountdown.
     */
    public int countdown;
    /**
     * True once a cached splash image has been shown. It is read through isWelcomeReady.
     */
    public boolean welcomeReady;
    public boolean paused;
    /**
     * True while a new-version dialog is open. It stops onResume and the permission result from
     * posting message 1003.
     */
    public boolean updating;
    /**
     * Without this flag onResume posts nothing, so the flow waits for onRequestPermissionsResult.
     */
    public boolean permissionGranted;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        countdownText = findViewById(R.id.welcome_countdown);
        handler = new WelcomeHandler(this);
        countdown = 5;

        // 已缓存的闪屏图
        File image = new File(getCacheDirPath(this), "img_welcome.jpg");
        // The file is looked up in the same directory that downloadWelcomeImage passes to its
        // callback, so an image fetched on a previous launch is found here.
        if (image.exists()) {
            ((ImageView) findViewById(R.id.welcome_image)).setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
            welcomeReady = true;
        }

        // If the permission is already granted, the onResume that follows posts the first message.
        // Otherwise askPermission runs and the flow continues in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            permissionGranted = true;
        } else {
            askPermission();
        }

        // Tagged with this activity; the parsed result is handled by WelcomeConfigCallback.
        OkHttpUtils.get().url("http://api.portal.example/gov/welcome").tag(this).build()
                .execute(new WelcomeConfigCallback(this));
    }

    /**
     * When the system says a rationale is due, a dialog that can't be dismissed shows first, and
     * WelcomePermissionListener on its confirm button takes the next step. Otherwise the
     * permission is requested directly with request code 201, the code that
     * onRequestPermissionsResult matches.
     */
    public final void askPermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
            new AlertDialog.Builder(this).setMessage("需要读取手机状态权限")
                    .setPositiveButton("确定", new WelcomePermissionListener(this)).setCancelable(false).show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 201);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 201) {
            // An empty grantResults counts as denied.
            permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (permissionGranted) {
                // Posts only while the screen is in front and no update dialog is open. Otherwise
                // onResume posts it later, provided updating is false.
                if (!paused && !updating) handler.sendEmptyMessage(1003);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                askPermission();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Removing before sending keeps at most one pending 1003 message, so repeated resumes
        // don't stack them.
        if (!updating && permissionGranted) {
            handler.removeMessages(1003);
            handler.sendEmptyMessage(1003);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Drops any pending message so nothing runs while the screen is hidden.
        handler.removeMessages(1003);
    }

    /**
     * The splash reader in onCreate and downloadWelcomeImage both use this directory, so they must
     * stay in step.
     */
    public static String getCacheDirPath(Activity_welcome a) {
        // DownloadManager writes only to external storage; the internal cache is the fallback.
        File dir = a.getExternalCacheDir();
        return (dir != null ? dir : a.getCacheDir()).getPath();
    }

    /**
     * Tagged with the activity like the config request. WelcomeImageCallback receives the
     * directory, the temporary name and the source URL.
     */
    public static void downloadWelcomeImage(Activity_welcome a, String url) {
        // Fetched under another name, then copied over img_welcome.jpg.
        OkHttpUtils.get().url(url).tag(a).build()
                .execute(new WelcomeImageCallback(a, getCacheDirPath(a), "img_welcome.tmp", url));
    }

    /**
     * The dialog appears only when the config's version is strictly newer than the installed one.
     * For example, "1.10.0" against "1.9.2" compares 10 with 9 and counts as newer.
     */
    public static void checkAppVersion(Activity_welcome a, JSONObject config) {
        String version = config.optString("version");
        if (compareVersions(version, AppUtils.getVersionName(a)) > 0) {
            // Setting updating and removing message 1003 freeze the flow while the dialog is up.
            a.updating = true;
            a.handler.removeMessages(1003);
            // The dialog can't be cancelled, so one of the two buttons must decide.
            // ApkDownloadListener gets the apk URL and the version; WelcomeDialogConfirmListener
            // handles the later choice.
            new AlertDialog.Builder(a).setTitle("发现新版本").setMessage("v" + version)
                    .setPositiveButton("立即更新", new ApkDownloadListener(a, config.optString("apkurl"), version))
                    .setNegativeButton("以后再说", new WelcomeDialogConfirmListener(a))
                    .setCancelable(false).show();
        }
    }

    /** Compares dotted version numbers part by part. */
    private static int compareVersions(String a, String b) {
        // split takes a regex, which is why the dot is escaped. Every part must parse as an int.
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // Missing parts count as 0, so "2.1" equals "2.1.0". The first differing part decides:
            // "2.3" against "2.10" gives 3 - 10 = -7.
            int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) return d;
        }
        return 0;
    }

    /**
     * Lets outside listeners set or clear the flag that gates message 1003.
     */
    public static void setUpdating(Activity_welcome a, boolean updating) {
        a.updating = updating;
    }

    public static boolean isPaused(Activity_welcome a) {
        return a.paused;
    }

    public static boolean isPermissionGranted(Activity_welcome a) {
        return a.permissionGranted;
    }

    public static Handler getHandler(Activity_welcome a) {
        return a.handler;
    }

    public static int getCountdownSeconds(Activity_welcome a) {
        return a.countdown;
    }

    public static void decrementCountdown(Activity_welcome a) {
        a.countdown--;
    }

    public static boolean isWelcomeReady(Activity_welcome a) {
        return a.welcomeReady;
    }

    public static TextView getCountdownText(Activity_welcome a) {
        return a.countdownText;
    }
}
