/*
 * Handles the server's reply to removing an album in Activity_Tuji from favourites. The JSON
 * object's "state" chooses the branch and its "reason" supplies the toast text. The loading view
 * is hidden on every path, transport errors included.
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
 * 取消图集收藏回调。
 */
public class TujiUncollectCallback extends StringCallback {

    private final Activity_Tuji activity;

    public TujiUncollectCallback(Activity_Tuji activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // A transport error shows the load-error toast, not the no-network toast used for bad
        // replies. The collect button and id are not touched.
        AppUtils.showLoadErrorToast(activity);
        Activity_Tuji.getLoadingView(activity).setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        // Hidden before parsing, so the loading view is gone after every outcome below.
        Activity_Tuji.getLoadingView(activity).setVisibility(View.GONE);
        try {
            JSONObject object = new JSONObject(response);
            // Only "success" clears the collect id and switches to the outline icon.
            if (object.getString("state").equals("success")) {
                Toast.makeText(activity, object.getString("reason"), Toast.LENGTH_SHORT).show();
                Activity_Tuji.getCollectButton(activity).setImageResource(R.drawable.collect_outline);
                Activity_Tuji.setCollectId(activity, null);
            } else if (object.getString("state").equals("fail")) {
                // "fail" shows the server's reason and keeps the filled icon and the stored
                // collect id.
                Toast.makeText(activity, object.getString("reason"), Toast.LENGTH_SHORT).show();
            } else {
                // Any other state is reported with the no-network toast.
                AppUtils.showNoNetworkToast(activity);
            }
        } catch (JSONException e) {
            // A malformed body or a missing key ends here, and the user sees the same toast as for
            // an unknown state.
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
        }
    }
}
