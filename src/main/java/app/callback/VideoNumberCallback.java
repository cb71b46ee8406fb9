/*
 * Fills the comment-count badge of the video page from the reply's "number" value and shows it. A
 * failed request hides the badge. An unparseable body or a missing key only shows the no-network
 * toast and leaves the badge as it was.
 */
package app.callback;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_webview_video2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取视频评论数回调。
 */
public class VideoNumberCallback extends StringCallback {

    private final Activity_webview_video2 activity;

    public VideoNumberCallback(Activity_webview_video2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Activity_webview_video2.getCommentBadge(activity).hide();
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        try {
            JSONObject object = new JSONObject(response);
            // The text is set before show(), so a missing key throws before the badge appears.
            Activity_webview_video2.getCommentBadge(activity).setText(object.getString("number"));
            Activity_webview_video2.getCommentBadge(activity).show();
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
        }
    }
}
