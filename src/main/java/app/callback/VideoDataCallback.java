/*
 * Receives the video page's JSON and hands the parsing to a new background thread through
 * VideoHtmlParseTask, so the UI thread is not blocked. A failed request shows a load-error toast
 * and stops the refresh spinner.
 */
package app.callback;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_webview_video2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VideoDataCallback extends StringCallback {
	public final Activity_webview_video2 video;

	public VideoDataCallback(Activity_webview_video2 video) {
		this.video = video;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		AppUtils.showLoadErrorToast(video);
		Activity_webview_video2.getSwipeRefreshLayout(video).setRefreshing(false);
	}

	@Override
	public void onResponse(Object response, int id) {
		String html = (String) response;
		// Each response starts its own thread, and that thread posts the results back to the UI
		// thread.
		new Thread(new VideoHtmlParseTask(this, html)).start();
	}
}
