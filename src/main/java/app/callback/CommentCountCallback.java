/*
 * Shows the comment count for the current page on a badge. The number field becomes the badge
 * text, a request error hides the badge, and unparsable JSON shows a no-network toast instead.
 */
package app.callback;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_webview;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentCountCallback extends StringCallback {

    public final Activity_webview activity;

    public CommentCountCallback(Activity_webview activity) {
        this.activity = activity;
    }

    public void onError(Call call, Exception e, int id) {
        activity.commentBadge.hide();
    }

    public void onResponse(Object response, int id) {
        String result = (String) response;
        try {
            JSONObject jo = new JSONObject(result);
            // number is read with getString, so a numeric JSON value is shown in its text form.
            activity.commentBadge.setText(jo.getString("number"));
            activity.commentBadge.show();
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
        }
    }
}
