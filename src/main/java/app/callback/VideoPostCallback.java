/*
 * Handles the reply after a comment is posted from the video page. On "success" it shows the
 * server's reason, empties the comment field, hides the input and reloads the WebView. On "fail"
 * it shows the reason, and any other state or invalid JSON shows the no-network toast. The error,
 * fail, unknown-state and parse cases each stop the refresh spinner themselves.
 */
package app.callback;

import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_webview_video2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表视频评论回调。
 */
public class VideoPostCallback extends StringCallback {

    private final Activity_webview_video2 activity;

    public VideoPostCallback(Activity_webview_video2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppUtils.showLoadErrorToast(activity);
        Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(false);
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("state").equals("success")) {
                Toast.makeText(activity, object.getString("reason"), Toast.LENGTH_SHORT).show();
                Activity_webview_video2.getCommentEdit(activity).setText("");
                Activity_webview_video2.hideCommentInputOf(activity);
                // The spinner is left running on success. The reload reports progress to the
                // WebView's chrome client, and VideoChromeClient stops the spinner at 100 when it
                // is the client installed.
                Activity_webview_video2.getWebView(activity).reload();
            } else if (object.getString("state").equals("fail")) {
                Toast.makeText(activity, object.getString("reason"), Toast.LENGTH_SHORT).show();
                Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(false);
            } else {
                AppUtils.showNoNetworkToast(activity);
                Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
            Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(false);
        }
    }
}
