/*
 * Handles the reply to removing the current page from the collection. Success shows the reason,
 * restores the plain icon and clears collectId, and fail shows the reason. Other states or
 * unparsable JSON show a no-network toast.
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

public class UncollectCallback extends StringCallback {

    public final Activity_webview activity;

    public UncollectCallback(Activity_webview activity) {
        this.activity = activity;
    }

    public void onError(Call call, Exception e, int id) {
        AppUtils.showLoadErrorToast(activity);
        activity.refreshLayout.setRefreshing(false);
    }

    public void onResponse(Object response, int id) {
        String result = (String) response;
        // Stopping the spinner first means it ends even if the body fails to parse.
        activity.refreshLayout.setRefreshing(false);
        try {
            JSONObject jo = new JSONObject(result);
            if (jo.getString("state").equals("success")) {
                Toast.makeText(activity, jo.getString("reason"),
                        Toast.LENGTH_SHORT).show();
                // not collected icon
                activity.collectButton.setImageResource(R.drawable.web_fav);
                // A null collectId marks the page as not collected, matching what
                // CollectStateCallback sets for state 0.
                activity.collectId = null;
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
    }
}
