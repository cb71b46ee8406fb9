/*
 * Handles the server's answer to a collect request from Activity_Tuji. The reply's state field
 * picks the outcome: "success" stores the returned collectid on the activity and switches the
 * button to the filled icon, "fail" shows the server's reason, and anything else counts as a
 * network problem. The loading view is hidden on error and after each reply.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_Tuji;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取图集收藏回调。
 */
public class TujiCollectResultCallback extends StringCallback {

    private final Activity_Tuji activity;

    public TujiCollectResultCallback(Activity_Tuji activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Activity_Tuji.getLoadingView(activity).setVisibility(View.GONE);
        AppUtils.showLoadErrorToast(activity);
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        try {
            JSONObject object = new JSONObject(response);
            // If the reply lacks a state, reason or collectid key, getString throws. The catch
            // then shows the no-network toast.
            if (object.getString("state").equals("success")) {
                Toast.makeText(activity, object.getString("reason"), Toast.LENGTH_SHORT).show();
                Activity_Tuji.setCollectId(activity, object.getString("collectid"));
                Activity_Tuji.getCollectButton(activity).setImageResource(R.drawable.collect);
            } else if (object.getString("state").equals("fail")) {
                Toast.makeText(activity, object.getString("reason"), Toast.LENGTH_SHORT).show();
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
