/*
 * Sets the collect icon of Activity_webview_video2 from the server's saved state. State "1" shows
 * the filled icon and keeps the returned collectid; state "0" shows the outline icon and clears
 * the id to null. Any other state leaves both untouched. A failed request or invalid JSON shows no
 * toast and only stops the spinner.
 */
package app.callback;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_webview_video2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取视频收藏状态回调。
 */
public class VideoCollectStateCallback extends StringCallback {

    private final Activity_webview_video2 activity;

    public VideoCollectStateCallback(Activity_webview_video2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(false);
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        // The spinner is stopped before parsing, so it stops even when the body is not valid JSON,
        // a case that is otherwise only logged.
        Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(false);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("state").equals("1")) {
                Activity_webview_video2.getCollectIcon(activity).setImageResource(R.drawable.collect);
                Activity_webview_video2.setCollectId(activity, jsonObject.getString("collectid"));
            } else if (jsonObject.getString("state").equals("0")) {
                Activity_webview_video2.getCollectIcon(activity).setImageResource(R.drawable.collect_outline);
                Activity_webview_video2.setCollectId(activity, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
