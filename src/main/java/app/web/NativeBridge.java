/*
 * JavaScript bridge exposed to a WebView. Both login methods return the current LoginInfo as JSON,
 * and when it has no user id they also launch a login activity with request code 100. share builds
 * a share panel on the UI thread and keeps it in shareAction. releaseShareAction can later close
 * that panel and drop its callback.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dramedex.JnfbApp.activity.Activity_login;
import com.dramedex.JnfbApp.activity.Activity_login_dramedex;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.LoginInfo;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.hooks.ShareListener;

import com.dramedex.JnfbApp.R;

public class NativeBridge {
    public Activity activity;
    public ShareAction shareAction;

    public NativeBridge(Activity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing if share has never run. Otherwise it closes the last panel and clears its
     * listener, so the ShareListener, which holds the activity as its context, is no longer
     * referenced from the panel.
     */
    public void releaseShareAction() {
        if (shareAction != null) {
            shareAction.close();
            shareAction.setCallback(null);
        }
    }
    @JavascriptInterface
    public String login_dramedex() {
        LoginInfo loginInfo = new LoginInfo();
        if (TextUtils.isEmpty(loginInfo.getUserid())) {
            // The JSON is returned at once and reflects the state before login; the login result
            // comes back to the activity under request code 100.
            activity.startActivityForResult(new Intent(activity, Activity_login_dramedex.class), 100);
        }
        return MyApplication.getGson().toJson(loginInfo);
    }
    @JavascriptInterface
    public String login_native() {
        LoginInfo loginInfo = new LoginInfo();
        if (TextUtils.isEmpty(loginInfo.getUserid())) {
            // Same flow as login_dramedex, but it opens a different login activity.
            activity.startActivityForResult(new Intent(activity, Activity_login.class), 100);
        }
        return MyApplication.getGson().toJson(loginInfo);
    }
    @JavascriptInterface
    public void share(String url, String title, String content, String msg) {
        // The WebView calls this on its bridge thread; the share popup is built and shown on the UI thread.
        activity.runOnUiThread(() -> {
            UMWeb umWeb = new UMWeb(url);
            umWeb.setTitle(title);
            // content is used as the thumbnail image source, not as body text; the body text comes
            // from msg.
            umWeb.setThumb(new UMImage(activity, content));
            // The description is always "shared from" plus the app name, whatever the arguments
            // are.
            umWeb.setDescription("分享自 " + activity.getResources().getString(R.string.app_name) + "   ");
            // Each call replaces the stored reference, so releaseShareAction only reaches the most
            // recent panel.
            shareAction = new ShareAction(activity)
                    .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                            SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                            SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.EMAIL)
                    .withMedia(umWeb)
                    .withText(msg)
                    .setCallback(new ShareListener(activity));
            shareAction.open();
        });
    }

}
