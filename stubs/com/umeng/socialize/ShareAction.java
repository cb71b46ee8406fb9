// Plain stand-in for Umeng share's ShareAction (sharing is not rebuilt): open() tells the listener,
// on the main thread, that the first listed platform is not available here. Like the real share
// board (a popup window), open() must be called on the UI thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA[] platforms = {};
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows no share board and never calls onStart or onResult: the only answer is onError for the
     * first listed platform.
     */
    public void open() {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("share board opened off the UI thread");
        final UMShareListener l = listener;
        final SHARE_MEDIA platform = platforms[0];
        new Handler(Looper.getMainLooper()).post(() ->
                l.onError(platform, new Throwable(platform + " sharing is not available here")));
    }

    public void close() {
    }
}
