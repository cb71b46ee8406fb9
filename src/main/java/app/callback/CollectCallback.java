/*
 * Handles the reply to a request that adds the current page to the user's collection. On success
 * it shows the server reason, keeps the returned collectid on the activity and switches the button
 * to the collected icon. Fail shows the reason, other states or bad JSON show a no-network toast,
 * and the spinner stops at the end in each case.
 */
package app.callback;

import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_webview;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectCallback extends StringCallback {

    public final Activity_webview activity;

    public CollectCallback(Activity_webview activity) {
        this.activity = activity;
    }

    public void onError(Call call, Exception e, int id) {
        activity.refreshLayout.setRefreshing(false);
        AppUtils.showLoadErrorToast(activity);
    }

    public void onResponse(Object response, int id) {
        String result = (String) response;
        try {
            JSONObject jo = new JSONObject(result);
            if (jo.getString("state").equals("success")) {
                Toast.makeText(activity, jo.getString("reason"),
                        Toast.LENGTH_SHORT).show();
                // collectid is read before the icon changes, so a success without collectid throws
                // and the icon keeps its old state.
                activity.collectId = jo.getString("collectid");
                // collected icon
                activity.collectButton
                        .setImageResource(R.drawable.web_fav_ed);
            } else if (jo.getString("state").equals("fail")) {
                Toast.makeText(activity, jo.getString("reason"),
                        Toast.LENGTH_SHORT).show();
            } else {
                AppUtils.showNoNetworkToast(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
        }
        activity.refreshLayout.setRefreshing(false);
    }
}
