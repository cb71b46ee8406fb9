/*
 * Connects the web view screen's WebView to its activity. When a page starts, the refresh spinner
 * is shown and the activity's pending requests are cancelled. When it finishes, refresh is
 * disabled for non-article pages, and a log service records the column, title and URL. The
 * activity then refreshes comment and collect state for that URL. Both shouldOverrideUrlLoading
 * overloads hand the decision to delegateShouldOverrideUrl.
 */
package app.callback;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_webview;

import app.utils.StringHelper;

@SuppressWarnings("deprecation")
public class WebPageClient extends WebViewClient
{
    private final Activity_webview activity;
    
    public WebPageClient(Activity_webview activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onPageFinished(final WebView view, final String url)
    {
        StringHelper.joinStringUnused("onPageFinished: ", url);
        super.onPageFinished(view, url);
        // Only article pages keep pull-to-refresh enabled once loading ends.
        if (!Activity_webview.isArticle(activity))
            Activity_webview.getRefreshLayout(activity).setEnabled(false);
        AppUtils.startArticleLogService(activity, Activity_webview.getColumnName(activity), view.getTitle(), url);
    
        Activity_webview.refreshCommentAndCollectFromOuter(activity, url);
    }
    
    @Override
    public void onPageStarted(WebView view, final String url, Bitmap favicon)
    {
        super.onPageStarted(view, url, favicon);
        StringHelper.joinStringUnused("onPageStarted: ", url);
        Activity_webview.getRefreshLayout(activity).setRefreshing(true);
        Activity_webview.cancelRequestsFromOuter(activity);
    }
    
    @SuppressWarnings({"StringConcatenationMissingWhitespace", "StringBufferReplaceableByString"})
    @TargetApi(21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request)
    {
        String url = null;
        // A null request passes a null URL to the delegate instead of failing here.
        if (request != null)
            url = request.getUrl().toString();
        return Activity_webview.delegateShouldOverrideUrl(activity, webView, url, request);
    }
    
    @SuppressWarnings({"StringConcatenationMissingWhitespace", "StringBufferReplaceableByString"})
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        return Activity_webview.delegateShouldOverrideUrl(activity, view, url, null);
    }
}
