/*
 * Shows the comment count of Activity_Tuji on its badge. The reply's "number" value becomes the
 * badge text and the badge is shown. A failed request, or a reply without that key, hides the
 * badge.
 */
package app.callback;

import com.dramedex.JnfbApp.activity.Activity_Tuji;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取图集评论数回调。
 */
public class TujiNumberCallback extends StringCallback {

    private final Activity_Tuji activity;

    public TujiNumberCallback(Activity_Tuji activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Activity_Tuji.getCommentBadge(activity).hide();
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        try {
            JSONObject object = new JSONObject(response);
            // If "number" is missing, getString throws before show() is reached, so the catch
            // hides the badge instead.
            Activity_Tuji.getCommentBadge(activity).setText(object.getString("number"));
            Activity_Tuji.getCommentBadge(activity).show();
        } catch (JSONException e) {
            e.printStackTrace();
            Activity_Tuji.getCommentBadge(activity).hide();
        }
    }
}
