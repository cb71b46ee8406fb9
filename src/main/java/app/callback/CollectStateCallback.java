/*
 * Applies the server's collected-state answer to the page screen. State 1 shows the collected icon
 * and stores the collectid, while state 0 shows the plain icon and clears collectId.
 */
package app.callback;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_webview;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectStateCallback extends StringCallback {

    public final Activity_webview activity;

    public CollectStateCallback(Activity_webview activity_webview) {
        this.activity = activity_webview;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponse(Object response, int id) {
        String result = (String) response;
        // The spinner is stopped before parsing so it ends even when the JSON is bad.
        activity.refreshLayout.setRefreshing(false);
        try {
            JSONObject jo = new JSONObject(result);
            // Any other state value, or a parse error, changes neither the icon nor collectId, and
            // no toast is shown.
            if (jo.getString("state").equals("1")) {
                // collected icon
                activity.collectButton
                        .setImageResource(R.drawable.web_fav_ed);
                activity.collectId = jo.getString("collectid");
            } else if (jo.getString("state").equals("0")) {
                // not collected icon
                activity.collectButton
                        .setImageResource(R.drawable.web_fav);
                activity.collectId = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
