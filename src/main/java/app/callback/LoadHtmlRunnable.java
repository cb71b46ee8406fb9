/*
 * Runs on the UI thread after parsing. It loads the built article HTML into the WebView with the
 * app's assets folder as base URL, so relative paths resolve there, and it uses the article's
 * content_url as the history URL.
 */
package app.callback;

import com.dramedex.JnfbApp.activity.Activity_webview_article2;

public class LoadHtmlRunnable implements Runnable {

    public final ParseArticleRunnable task;

    public LoadHtmlRunnable(ParseArticleRunnable parseArticleRunnable) {
        this.task = parseArticleRunnable;
    }

    @Override
    public void run() {
        Activity_webview_article2 activity = task.callback.activity;
        task.callback.activity.webView.loadDataWithBaseURL("file:///android_asset/",
                activity.buildHtml(activity.htmlArticle), "text/html", "utf-8", task.callback.activity.articleInfo.getContent_url());
    }
}
