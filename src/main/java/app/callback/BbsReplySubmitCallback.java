/*
 * Handles the server answer after posting a reply, with the JSON state field deciding the outcome.
 * Success shows the server's reason, hides the reply panel and reloads the list. Fail shows the
 * reason, and any other state or an unparsable body shows a no-network toast. Except on success,
 * the loading flag and spinner are reset here.
 */
package app.callback;

import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_BBS_reply;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsReplySubmitCallback extends StringCallback {

    public final Activity_BBS_reply activity;

    public BbsReplySubmitCallback(Activity_BBS_reply activity) {
        this.activity = activity;
    }

    public void onError(Call call, Exception e, int id) {
        AppUtils.showLoadErrorToast(activity);
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
    }

    public void onResponse(Object response, int id) {
        String result = (String) response;
        try {
            JSONObject jo = new JSONObject(result);
            // A body without a state key throws JSONException and lands in the catch block.
            if (jo.getString("state").equals("success")) {
                Toast.makeText(activity, jo.getString("reason"), Toast.LENGTH_SHORT).show();
                // The reply panel closes before the reply list is refreshed.
                activity.hideReplyPanel();
                // Unlike the other branches, this one leaves the loading flag and the spinner
                // untouched.
                activity.loadReplies();
            } else if (jo.getString("state").equals("fail")) {
                Toast.makeText(activity, jo.getString("reason"), Toast.LENGTH_SHORT).show();
                activity.loading = false;
                activity.refreshLayout.setRefreshing(false);
            } else {
                AppUtils.showNoNetworkToast(activity);
                activity.loading = false;
                activity.refreshLayout.setRefreshing(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
            activity.loading = false;
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
