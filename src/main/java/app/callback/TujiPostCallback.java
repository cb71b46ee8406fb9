/*
 * Handles the reply after a comment is posted from Activity_Tuji. On state "success" it shows the
 * server's reason, empties the comment field, hides the input area and asks the activity to reload
 * the comment count. On "fail" it shows the reason only, and any other state or an unparseable
 * body shows the no-network toast. The loading view is hidden in both callbacks.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_Tuji;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发表图集评论回调。
 */
public class TujiPostCallback extends StringCallback {

    private final Activity_Tuji activity;

    public TujiPostCallback(Activity_Tuji activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppUtils.showLoadErrorToast(activity);
        Activity_Tuji.getLoadingView(activity).setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("state").equals("success")) {
                Toast.makeText(activity, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
                // The field is cleared so that a reopened input starts empty instead of holding
                // the comment just sent.
                Activity_Tuji.getCommentEdit(activity).setText("");
                Activity_Tuji.hideCommentInputFrom(activity);
                Activity_Tuji.reloadCommentCount(activity);
            } else if (jsonObject.getString("state").equals("fail")) {
                Toast.makeText(activity, jsonObject.getString("reason"), Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.showNoNetworkToast(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
        }
        Activity_Tuji.getLoadingView(activity).setVisibility(View.GONE);
    }
}
