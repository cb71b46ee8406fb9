/*
 * Dialog button handler on the video screen that asks the system for permission to write to
 * external storage. Code 202 comes back to the activity's permission result callback, where it
 * identifies this request.
 */
package app.callback;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.dramedex.JnfbApp.activity.Activity_webview_video2;

public class StoragePermissionListener implements DialogInterface.OnClickListener {
	public final Activity_webview_video2 videoActivity;

	public StoragePermissionListener(Activity_webview_video2 videoActivity) {
		this.videoActivity = videoActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityCompat.requestPermissions(videoActivity,
				new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
				202);
	}
}
