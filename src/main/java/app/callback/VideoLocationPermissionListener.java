/*
 * Dialog button handler for Activity_webview_video2 that asks the system for fine-location
 * permission. It does this whichever button was pressed, since the index i is ignored. The grant
 * or denial is delivered to the activity's onRequestPermissionsResult.
 */
package app.callback;

import android.Manifest;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

import com.dramedex.JnfbApp.activity.Activity_webview_video2;

public class VideoLocationPermissionListener implements DialogInterface.OnClickListener {
	public final Activity_webview_video2 videoActivity;

	public VideoLocationPermissionListener(Activity_webview_video2 videoActivity) {
		this.videoActivity = videoActivity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		// Request code 203 identifies this request in the permission result. The storage request
		// uses 202, so the two codes must stay distinct.
		ActivityCompat.requestPermissions(videoActivity, new String[]{Manifest.permission
				.ACCESS_FINE_LOCATION}, 203);
	}
}
