/*
 * Starts loading the video content after the first complete layout pass. It unregisters itself,
 * shows the refreshing state and begins the load.
 */
package app.callback;

import android.view.ViewTreeObserver;

import com.dramedex.JnfbApp.activity.Activity_webview_video2;

public class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final Activity_webview_video2 videoActivity;

	public VideoLayoutListener(Activity_webview_video2 videoActivity) {
		this.videoActivity = videoActivity;
	}

	@Override
	public void onGlobalLayout() {
		// 将监听器移除
		Activity_webview_video2.getWebView(videoActivity).getViewTreeObserver().removeOnGlobalLayoutListener(this);
		// The listener was removed just above, so this show-and-load runs once and not on every
		// later layout pass.
		Activity_webview_video2.showRefreshing(videoActivity);
		Activity_webview_video2.loadVideoContentOf(videoActivity);
	}
}
