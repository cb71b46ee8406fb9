/*
 * Chrome client for the general page screen that connects WebView events to the activity. It stops
 * the spinner at full progress, updates the title bar when title_refresh is on, turns JavaScript
 * alert and confirm calls into native dialogs, handles geolocation prompts, and hands full-screen
 * video views to the activity. For geolocation without fine-location permission, the origin and
 * callback are stored on the activity and a request with code 203 is made; with permission held, a
 * dialog asks the user right away.
 */
package app.callback;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_webview;

import app.utils.StringHelper;

public class WebviewChromeClient extends WebChromeClient {

    public final Activity_webview activity;

    public WebviewChromeClient(Activity_webview activity) {
        this.activity = activity;
    }

    public void onProgressChanged(WebView view, int newProgress) {
        // Progress runs from 0 to 100, so the spinner is cleared only once the page has fully
        // loaded.
        if (newProgress == 100) {
            activity.refreshLayout.setRefreshing(false);
        }
    }

    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // When title_refresh is false, the title bar keeps its current text.
        if (activity.title_refresh) {
            StringHelper.joinPair("onReceivedTitle: ", title);
            activity.titleView.setText(AppUtils.trimAfterUnderscore(AppUtils.trimAfterUnderscore(title)));
        }
    }

    /**
     * Returning true tells the WebView the app shows the alert itself, and the page's script waits
     * until result is answered. The dialog is not cancelable, so Back cannot close it without
     * going through the OK listener.
     */
    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             final JsResult result) {
        //构建一个Builder来显示网页中的对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new JsAlertConfirmListener(result));
        builder.setCancelable(false);
        builder.create().show();
        return true;
    }

    // 处理javascript中的confirm
    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {

        // The OK, Cancel and cancel listeners all answer the same JsResult, so the page's
        // confirm() call is answered however the dialog closes.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok,
                new JsConfirmListener(result));
        builder.setNegativeButton(android.R.string.cancel,
                new JsCancelListener(result));
        // Back or a tap outside cancels the dialog; confirm() then returns false, as for Cancel.
        builder.setOnCancelListener(dialog -> result.cancel());
        builder.create().show();

        return true;
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        super.onGeolocationPermissionsHidePrompt();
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
            // new prompt replaces any pending pair.
            activity.geoOrigin = origin;
            activity.geoCallback = callback;
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    203);
        } else {
            confirmGeolocation(origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin, callback);

        }

    }

    /**
     * Non-cancelable dialog in which OK grants and Cancel denies location to the origin, with
     * retain set to false so the choice is not remembered.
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

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback)   //  全屏播放按钮
    {

        // The activity receives the full-screen view together with the callback the WebView
        // expects to be told through when full screen ends.
        activity.enterFullscreen(view, callback);

    }

    @Override
    public void onHideCustomView() {

        // Hands control back to the activity to undo what enterFullscreen set up.
        activity.exitFullscreen();

    }

}
