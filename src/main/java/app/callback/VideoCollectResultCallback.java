/*
 * Handles the answer to a collect request from Activity_webview_video2. State "success" shows the
 * server's reason, stores the returned collectid and switches the icon to the filled drawable;
 * "fail" shows the reason. Any other state, a missing key or invalid JSON shows the no-network
 * toast. The pull-to-refresh spinner is stopped on error and after each reply, whatever the
 * outcome.
 */
package app.callback;

import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_webview_video2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取视频收藏回调。
 */
public class VideoCollectResultCallback extends StringCallback {

    private final Activity_webview_video2 activity;

    public VideoCollectResultCallback(Activity_webview_video2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(false);
        AppUtils.showLoadErrorToast(activity);
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        try {
            JSONObject object = new JSONObject(response);
            if (object.getString("state").equals("success")) {
                Toast.makeText(activity, object.getString("reason"), Toast.LENGTH_SHORT).show();
                // The id is stored before the icon changes. A success reply missing collectid
                // therefore throws here, after the toast, and leaves the outline icon in place.
                Activity_webview_video2.setCollectId(activity, object.getString("collectid"));
                Activity_webview_video2.getCollectIcon(activity).setImageResource(R.drawable.collect);
            } else if (object.getString("state").equals("fail")) {
                Toast.makeText(activity, object.getString("reason"), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.showNoNetworkToast(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
        }
        Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(false);
    }
}
