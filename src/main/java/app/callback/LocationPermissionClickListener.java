/*
 * Dialog button handler for the article screen that asks the system for fine-location permission
 * with request code 203. ArticleWebChromeClient uses the same code, so both requests reach the
 * activity's permission result under one code.
 */
package app.callback;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.dramedex.JnfbApp.activity.Activity_webview_article2;

public class LocationPermissionClickListener implements DialogInterface.OnClickListener {

    public final Activity_webview_article2 activity;

    public LocationPermissionClickListener(Activity_webview_article2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request fine location
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION
                }, 203);
    }
}
