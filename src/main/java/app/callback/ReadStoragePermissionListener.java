/*
 * Dialog button handler for the forum write screen that requests read access to external storage
 * with request code 202. The activity's permission result must match this code to continue.
 */
package app.callback;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.dramedex.JnfbApp.activity.Activity_BBS_write;

public class ReadStoragePermissionListener implements DialogInterface.OnClickListener {

    public final Activity_BBS_write activity;

    public ReadStoragePermissionListener(Activity_BBS_write activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request read in external storage
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE
                }, 202);
    }
}
