/*
 * Reads the server's favourite-state reply for the article in Activity_webview_article2 and writes
 * the result straight into the activity's collectIcon and collectId fields. The state is compared
 * as the strings "1" and "0". A body that fails to parse only logs a stack trace, so the icon and
 * id keep their previous values.
 */
package app.callback;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_webview_article2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the article's current favourite state to its collect icon and collectId.
 */
public class ArticleCollectStateCallback extends StringCallback {

    public final Activity_webview_article2 activity;

    public ArticleCollectStateCallback(Activity_webview_article2 activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A network failure only stops the spinner. No toast is shown, and the icon and collectId
        // keep their current values.
        activity.mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponse(Object response, int id) {
        String result = (String) response;
        // The spinner stops before parsing, so a malformed body still ends it.
        activity.mSwipeRefreshLayout.setRefreshing(false);
        try {
            // A missing "state" key, or a "1" state without "collectid", throws here or below and
            // ends in the catch. The spinner has already stopped by then.
            JSONObject jo = new JSONObject(result);
            // "1" means collected and carries a collectid; "0" clears it. Other states leave both
            // unchanged.
            if (jo.getString("state").equals("1")) {
                // collected icon
                activity.collectIcon.setImageResource(R.drawable.web_fav_ed);
                activity.collectId = jo.getString("collectid");
            } else if (jo.getString("state").equals("0")) {
                // not collected icon
                activity.collectIcon.setImageResource(R.drawable.web_fav);
                activity.collectId = null;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
