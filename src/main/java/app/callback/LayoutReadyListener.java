/*
 * One-shot layout listener for the article WebView. On the first global layout it unregisters
 * itself, shows the article cover and then calls loadWebview_db.
 */
package app.callback;

import android.view.ViewTreeObserver;

import com.dramedex.JnfbApp.activity.Activity_webview_article2;

public class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final Activity_webview_article2 activity;

    public LayoutReadyListener(Activity_webview_article2 activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first keeps later layout passes from repeating the load.
        activity.webView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        activity.showArticleCover();
        activity.loadWebview_db();
    }
}
