/*
 * Dialog button listener for the web view screen that asks Android for fine location permission.
 * The user's answer arrives in the activity's permission-result callback with request code 203.
 */
package app.callback;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.dramedex.JnfbApp.activity.Activity_webview;

public class LocationPermissionListener implements DialogInterface.OnClickListener
{
    final Activity_webview activity;
    
    public LocationPermissionListener(Activity_webview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 203);
    }
}
