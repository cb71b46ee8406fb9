/*
 * Handles geolocation prompts and load progress for the WebView of Activity_webview_video2. A
 * page's location request is granted at once when fine-location permission is already held;
 * otherwise the system permission dialog is shown first. Only progress 100 matters: it stops the
 * refresh spinner.
 */
package app.callback;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dramedex.JnfbApp.activity.Activity_webview_video2;

/**
 * 视频播放 WebView：地理位置权限、加载进度。
 */
public class VideoChromeClient extends WebChromeClient {

    private final Activity_webview_video2 activity;

    public VideoChromeClient(Activity_webview_video2 activity) {
        this.activity = activity;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        int permissionCheck = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
        );
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // The origin and callback are kept on the activity so the page can be answered once
            // the permission result, tagged with request code 203, reaches the activity.
            Activity_webview_video2.setGeoOrigin(activity, origin);
            Activity_webview_video2.setGeoCallback(activity, callback);
            ActivityCompat.requestPermissions(
                    activity,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    203);
        } else {
            // The arguments are origin, allow = true and retain = false, so the WebView does not
            // remember the grant.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        if (newProgress == 100) {
            Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(false);
        }
    }
}
