/*
 * Share listener that turns each share outcome into a short toast in the given context. The
 * WEIXIN_FAVORITE target gets fixed collect-style messages. Every other target gets its display
 * name from AppUtils.getShareMediaName, followed by a success, failure or cancel suffix. onStart
 * does nothing.
 */
package app.hooks;

import android.content.Context;
import android.widget.Toast;

import app.utils.StringHelper;
import app.utils.AppUtils;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareListener implements UMShareListener {
    public Context context;

    public ShareListener(Context context) {
        this.context = context;
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // WEIXIN_FAVORITE is worded as a collect action rather than a share, so it skips the
        // generic name lookup.
        if (share_media.equals(SHARE_MEDIA.WEIXIN_FAVORITE)) {
            Toast.makeText(context, " 微信收藏成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, AppUtils.getShareMediaName(share_media) + " 分享成功", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Failure uses the same split as onResult, so the favorite target and all other targets
        // are handled consistently.
        if (share_media.equals(SHARE_MEDIA.WEIXIN_FAVORITE)) {
            Toast.makeText(context, " 微信收藏失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, AppUtils.getShareMediaName(share_media) + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        // throwable may be null, so its message is read only behind this check.
        if (throwable != null) {
            StringBuilder builder = StringHelper.newBuilder("throw:");
            String s = builder.append(throwable.getMessage()).toString();
        }

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Cancellation follows the same pattern, with a "cancelled" suffix.
        if (share_media.equals(SHARE_MEDIA.WEIXIN_FAVORITE)) {
            Toast.makeText(context, " 微信收藏取消了", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, AppUtils.getShareMediaName(share_media) + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }
}
