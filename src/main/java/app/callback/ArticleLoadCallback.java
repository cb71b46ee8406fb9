/*
 * Handles the HTTP reply for an article page. A failure shows a no-network toast and stops the
 * refresh spinner. A success passes the body to a new thread for parsing.
 */
package app.callback;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_webview_article2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ArticleLoadCallback extends StringCallback {

    public final Activity_webview_article2 activity;

    public ArticleLoadCallback(Activity_webview_article2 activity) {
        this.activity = activity;
    }

    public void onError(Call call, Exception e, int id) {
        AppUtils.showNoNetworkToast(activity);
        activity.mSwipeRefreshLayout.setRefreshing(false);
    }

    public void onResponse(Object response, int id) {
        String result = (String) response;
        // Parsing and saving run off the UI thread. The WebView is only touched later, through
        // runOnUiThread.
        new Thread(new ParseArticleRunnable(this, result)).start();
    }
}
