/*
 * Web client for Activity_webview_video2. Links with http or https stay in the WebView, while
 * other schemes go to an external app through ACTION_VIEW. Each resource request is first offered
 * to the activity, which may return its own response. A page start shows the refresh spinner,
 * releases the current JC video player, removes child views added to the WebView and cancels the
 * activity's requests. A page finish asks the activity to refresh its counts for the URL.
 */
package app.callback;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dramedex.JnfbApp.activity.Activity_webview_video2;

import app.utils.StringHelper;

public class VideoWebViewClient extends WebViewClient {
    public final Activity_webview_video2 activity;

    public VideoWebViewClient(Activity_webview_video2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // other schemes are handed to another app
        if (url.startsWith("https") || url.startsWith("http"))
            return false;

        // Returning false lets the WebView load http and https pages itself; other schemes reach
        // this intent.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the external app open in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            // With no app for the scheme, false hands the URL back to the WebView.
            return false;
        }

    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
        StringHelper.newBuilder("shouldInterceptRequest:request ").append(request.toString()).toString();
        // A non-null response from the activity replaces the network load; null falls back to the
        // default.
        WebResourceResponse response = Activity_webview_video2.interceptRequest(activity, request.getUrl().toString());
        if(response != null) return response;
        return super.shouldInterceptRequest(view,request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        StringHelper.joinStringUnused("shouldInterceptRequest:url ", url);
        // This older overload receives only the URL string and takes the same path through the
        // activity.
        WebResourceResponse response = Activity_webview_video2.interceptRequest(activity, url);
        if(response != null) return response;
        return super.shouldInterceptRequest(view,url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        String tag = StringHelper.joinPair("onPageFinished: ", url);
        super.onPageFinished(view, url);
        Activity_webview_video2.refreshCountsOf(activity, url);
    }



    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        String tag = StringHelper.joinPair("onPageStarted: ", url);
        Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(true);
        // Stops any playing video before the new page loads.
        if(fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentJcvd() != null)
            fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager.getCurrentJcvd().release();
        Activity_webview_video2.getWebView(activity).removeAllViews();
        Activity_webview_video2.cancelRequestsOf(activity);
    }

}
