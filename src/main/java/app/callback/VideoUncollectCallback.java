/*
 * Handles the server's reply to removing a video in Activity_webview_video2 from favourites. The
 * reply is a JSON object read through "state" and "reason". The activity's swipe-refresh spinner
 * is stopped whether the call fails or returns. All activity state is reached through
 * Activity_webview_video2's static accessors rather than through its fields.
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
 * 取消视频收藏回调。
 */
public class VideoUncollectCallback extends StringCallback {

    private final Activity_webview_video2 activity;

    public VideoUncollectCallback(Activity_webview_video2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppUtils.showLoadErrorToast(activity);
        // A transport error shows the load-error toast rather than the no-network one. The collect
        // icon and id stay as they were.
        Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(false);
    }

    @Override
    public void onResponse(Object o, int id) {
        // The cast expects the body as a String and throws ClassCastException for any other type.
        String response = (String) o;
        // Stopped before parsing, so the spinner ends on every reply.
        Activity_webview_video2.getSwipeRefreshLayout(activity).setRefreshing(false);
        try {
            JSONObject object = new JSONObject(response);
            // Only "success" clears the collect id and switches to the outline icon.
            if (object.getString("state").equals("success")) {
                Toast.makeText(activity, object.getString("reason"), Toast.LENGTH_SHORT).show();
                Activity_webview_video2.getCollectIcon(activity).setImageResource(R.drawable.collect_outline);
                Activity_webview_video2.setCollectId(activity, null);
            } else if (object.getString("state").equals("fail")) {
                // "fail" shows the server's reason and leaves the icon and the id unchanged.
                Toast.makeText(activity, object.getString("reason"), Toast.LENGTH_SHORT).show();
            } else {
                // Any state other than success or fail is reported with the no-network toast.
                AppUtils.showNoNetworkToast(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A malformed reply is handled the same way as an unknown state.
            AppUtils.showNoNetworkToast(activity);
        }
    }
}
