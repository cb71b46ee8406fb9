/*
 * Background step of the video load. It parses the JSON with the shared Gson, stores the bean on
 * the activity and saves it through DaoUtils. It then posts VideoHtmlLoadTask to the UI thread to
 * render the page. A body that cannot be parsed is sent back to VideoDataCallback.onError on the
 * UI thread.
 */
package app.callback;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dramedex.JnfbApp.activity.Activity_webview_video2;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.HtmlBeanVideo;
import com.dramedex.JnfbApp.greendao.DaoUtils;

public class VideoHtmlParseTask implements Runnable {
	public final VideoDataCallback owner;
	public final String htmlJson;

	public VideoHtmlParseTask(VideoDataCallback owner, String htmlJson) {
		this.owner = owner;
		this.htmlJson = htmlJson;
	}

	@Override
	public void run() {
		Gson gson = MyApplication.getGson();
		HtmlBeanVideo bean;
		try {
			bean = gson.fromJson(htmlJson, HtmlBeanVideo.class);
		} catch (JsonSyntaxException e) {
			bean = null;
		}
		// A malformed or empty body (no bean) fails the load like a failed request, on the UI thread.
		if (bean == null) {
			owner.video.runOnUiThread(() -> owner.onError(null, null, 0));
			return;
		}
		// The bean must be set before posting, because VideoHtmlLoadTask reads it back from the
		// activity.
		Activity_webview_video2.setHtmlBean(owner.video, bean);
		DaoUtils.saveHtmlVideo(Activity_webview_video2.getHtmlBean(owner.video));
		// Posted to the UI thread because a WebView may only be used from that thread.
		owner.video.runOnUiThread(new VideoHtmlLoadTask(this));
	}
}
