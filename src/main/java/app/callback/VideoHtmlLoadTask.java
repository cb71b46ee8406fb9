/*
 * Runs on the UI thread after parsing. It builds HTML from the parsed bean and loads it into the
 * video screen's WebView, using local assets as the base URL so relative references resolve to
 * bundled files, and the news item's content URL as the history URL.
 */
package app.callback;

import com.dramedex.JnfbApp.activity.Activity_webview_video2;

public class VideoHtmlLoadTask implements Runnable {
	public final VideoHtmlParseTask parseTask;

	public VideoHtmlLoadTask(VideoHtmlParseTask parseTask) {
		this.parseTask = parseTask;
	}

	@Override
	public void run() {
		Activity_webview_video2.getWebView(parseTask.owner.video).loadDataWithBaseURL("file:///android_asset/",
				Activity_webview_video2.buildHtmlOf(parseTask.owner.video,
						Activity_webview_video2.getHtmlBean(parseTask.owner.video)),
				"text/html", "utf-8", Activity_webview_video2.getNewsBean(parseTask.owner.video)
						.getContent_url());
	}
}
