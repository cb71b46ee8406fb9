/*
 * On a pull-to-refresh gesture, stops the spinner at once and reloads the web view.
 * WebPageClient.onPageStarted turns the spinner back on when the new load begins.
 */
package app.callback;

import android.support.v4.widget.SwipeRefreshLayout;

import com.dramedex.JnfbApp.activity.Activity_webview;

public class WebRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
    private final Activity_webview activity;
    
    public WebRefreshListener(Activity_webview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onRefresh()
    {
        Activity_webview.getRefreshLayout(activity).setRefreshing(false);
        Activity_webview.getWebView(activity).reload();
    }
}
