/*
 * Sets the collect button of Activity_Tuji from the server's saved state. State "1" shows the
 * filled icon and keeps the returned collectid; state "0" shows the outline icon and clears the id
 * to null. Any other state, a parse failure or a failed request changes neither, and no toast is
 * shown for them.
 */
package app.callback;

import android.view.View;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_Tuji;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取图集收藏状态回调。
 */
public class TujiCollectStateCallback extends StringCallback {

    private final Activity_Tuji activity;

    public TujiCollectStateCallback(Activity_Tuji activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Activity_Tuji.getLoadingView(activity).setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        // The loading view is hidden before parsing, so it also goes away when the body is not
        // valid JSON.
        Activity_Tuji.getLoadingView(activity).setVisibility(View.GONE);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("state").equals("1")) {
                Activity_Tuji.getCollectButton(activity).setImageResource(R.drawable.collect);
                Activity_Tuji.setCollectId(activity, jsonObject.getString("collectid"));
            } else if (jsonObject.getString("state").equals("0")) {
                Activity_Tuji.getCollectButton(activity).setImageResource(R.drawable.collect_outline);
                Activity_Tuji.setCollectId(activity, null);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
