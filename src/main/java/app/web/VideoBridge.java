/*
 * JavaScript bridge that overlays a native video player on the WebView at a spot chosen by page
 * script. On the UI thread, addvideo sizes and places the player with absolute coordinates
 * converted from dp, loads a poster image into its thumbnail, adds the player as a child of the
 * WebView and starts loading.
 */
package app.web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import fm.jiecao.jcvideoplayer_lib.JCUtils;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class VideoBridge {
    public Activity activity;
    public WebView webView;

    public VideoBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void addvideo(final int width, final int height, final int top, final int left, final String videoUrl, final String imgUrl) {
        //UI线程执行
        activity.runOnUiThread(() -> {
            JCVideoPlayerStandard videoPlayerStandard = new JCVideoPlayerStandard(activity);
            // The same width and height are used both as the player's ratio fields and, after
            // conversion, as its on-screen size.
            videoPlayerStandard.widthRatio = width;
            videoPlayerStandard.heightRatio = height;
            videoPlayerStandard.setUp(videoUrl, 1, "");

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // WebView lays out its children with AbsoluteLayout params, so x and y are pixel
            // offsets inside the WebView.
            AbsoluteLayout.LayoutParams params1 = new AbsoluteLayout.LayoutParams(params);
            // top, left, height and width all arrive in script units and are converted with
            // JCUtils.dip2px before being applied.
            params1.y = JCUtils.dip2px(activity, top);
            params1.x = JCUtils.dip2px(activity, left);
            params1.height = JCUtils.dip2px(activity, height);
            params1.width = JCUtils.dip2px(activity, width);

            RequestCreator imageRequest = Picasso.with(activity).load(imgUrl);
            // fit() needs the thumbnail view's measured size, so Picasso waits until that view has
            // been laid out; combined with centerCrop, the image fills the view.
            imageRequest.fit();
            imageRequest.centerCrop();
            imageRequest.into(videoPlayerStandard.thumbImageView, null);
            webView.addView(videoPlayerStandard, params1);
            videoPlayerStandard.setWebview(webView);
            videoPlayerStandard.startLoading();
        });
    }
}
