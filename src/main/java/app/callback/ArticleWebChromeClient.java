/*
 * Chrome client for the article WebView. It ends the pull-to-refresh spinner once a page reaches
 * full progress, and it handles web geolocation requests. Without fine-location permission, the
 * origin and the WebView callback are parked on the activity and a runtime request with code 203
 * is made, so the answer must come later from the activity. With permission already held, a dialog
 * asks the user and answers the WebView directly.
 */
package app.callback;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dramedex.JnfbApp.activity.Activity_webview_article2;

public class ArticleWebChromeClient extends WebChromeClient {

    public final Activity_webview_article2 activity;

    public ArticleWebChromeClient(Activity_webview_article2 activity) {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100 and lower values are ignored, so the spinner stays on until
        // the page has fully loaded.
        if (newProgress == 100) {
            activity.mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin,
                                                   GeolocationPermissions.Callback callback) {
        /*param callback called if the
             * user approves permission, or does not approve permission.
   */

        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Stored so the activity can answer the WebView once the permission result arrives; a
            // later prompt overwrites any pending pair.
            activity.mGeolocationOrigin = origin;
            activity.mGeolocationCallback = callback;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    203);
        } else {
            confirmGeolocation(origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);

        }

    }

    /**
     * Shows a non-cancelable dialog naming the origin: OK grants and Cancel denies, with retain
     * set to false so the choice is not remembered for later requests.
     */
    private void confirmGeolocation(final String origin, final GeolocationPermissions.Callback callback) {
        new AlertDialog.Builder(activity)
                .setMessage(origin + " 请求获取您的位置信息")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setCancelable(false)
                .show();
    }
}
