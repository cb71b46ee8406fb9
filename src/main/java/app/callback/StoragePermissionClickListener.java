/*
 * Dialog button handler for the page screen that requests write access to external storage with
 * request code 202. The read-storage request uses the same code, but each one is made from a
 * different activity.
 */
package app.callback;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.dramedex.JnfbApp.activity.Activity_webview;

public class StoragePermissionClickListener implements DialogInterface.OnClickListener {

    public final Activity_webview activity;

    public StoragePermissionClickListener(Activity_webview activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request write to external storage
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, 202);
    }
}
