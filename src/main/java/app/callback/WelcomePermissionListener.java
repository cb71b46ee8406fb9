/*
 * Asks Android for READ_PHONE_STATE when the welcome screen's permission dialog button is clicked.
 * Which button was pressed is not checked, and the result reaches the activity with request code
 * 201.
 */
package app.callback;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.dramedex.JnfbApp.activity.Activity_welcome;

/**
 * 欢迎页权限请求对话框确认监听器。
 */
public class WelcomePermissionListener implements DialogInterface.OnClickListener {

    private final Activity_welcome activity;

    public WelcomePermissionListener(Activity_welcome activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{Manifest.permission.READ_PHONE_STATE},
                201);
    }
}
