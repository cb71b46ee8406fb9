/*
 * WebView client for the article screen that ties page lifecycle events to the activity and lets
 * the activity serve resources itself. A page start turns the spinner on, releases any current
 * video player, clears child views and notifies the activity, and a page finish reports the URL
 * back. Web links stay in the WebView, other schemes are handed to an external app, and each
 * resource request is first offered to the activity's interceptRequest.
 */
package app.callback;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dramedex.JnfbApp.activity.Activity_webview_article2;

import app.utils.StringHelper;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;

public class ArticleWebViewClient extends WebViewClient {

    public final Activity_webview_article2 activity;

    public ArticleWebViewClient(Activity_webview_article2 activity) {
        this.activity = activity;
    }

    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.onPageLoaded(url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        StringHelper.joinPair("onPageStarted: ", url);
        activity.mSwipeRefreshLayout.setRefreshing(true);
        // Releasing the current player stops embedded video from the previous page before its
        // views are removed below.
        if (JCVideoPlayerManager.getCurrentJcvd() != null) {
            JCVideoPlayerManager.getCurrentJcvd().release();
        }
        activity.webView.removeAllViews();
        activity.onPageLoading();
        super.onPageStarted(view, url, favicon);
    }

    /**
     * 如果页面中链接，如果希望点击链接继续在当前browser中响应，
     * 而不是新开Android的系统browser中响应该链接，必须覆盖webview的WebViewClient对象。
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Any URL starting with http, https included, returns false so the WebView loads it
        // itself.
        if (url.startsWith("https") || url.startsWith("http")) { // Continue loading current url if it is http or https.
            return false;
        } else { // For other urls (like tel, mailto), hand it to Android app.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); //ACTION_VIEW
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                // No installed app can handle the scheme, so returning false leaves the URL to the
                // WebView.
                return false;
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        StringHelper.joinPair("shouldInterceptRequest:url ", url);
        // A non-null response from the activity replaces the network load, and null falls through
        // to the default handling.
        WebResourceResponse resourceResponse = activity.interceptRequest(url);
        if (resourceResponse != null) return resourceResponse;
        return super.shouldInterceptRequest(view, url);
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        //Do the same as above, but check, on the second parameter... note that did that came in API lvl 21
        StringHelper.newBuilder("shouldInterceptRequest:request ").append(request.getUrl().toString()).toString();
        // Same lookup as the string overload, using the request's URL text on API 21 and later.
        WebResourceResponse resourceResponse = activity.interceptRequest(request.getUrl().toString());
        if (resourceResponse != null) return resourceResponse;
        return super.shouldInterceptRequest(view, request);
    }
}
