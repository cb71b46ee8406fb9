/*
 * Handles the server answer after publishing a new forum post. Success shows the reason, sets a
 * result code and closes the screen, fail shows the reason, and any other state shows a generic
 * failure toast. The progress bar is hidden afterwards in every case.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_BBS_write;
import com.zhy.http.okhttp.callback.StringCallback;

import app.utils.StringHelper;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsWriteSubmitCallback extends StringCallback {

    public final Activity_BBS_write activity;

    public BbsWriteSubmitCallback(Activity_BBS_write activity) {
        this.activity = activity;
    }

    public void onError(Call call, Exception e, int id) {
        activity.progressBar.setVisibility(View.GONE);
        AppUtils.showLoadErrorToast(activity);
    }

    public void onResponse(Object response, int id) {
        String result = (String) response;
        StringHelper.appendResolved(result, StringHelper.newBuilder("do_submit onResponse: "));
        try {
            JSONObject jo = new JSONObject(result);
            if (jo.getString("state").equals("success")) {
                Toast.makeText(activity, jo.getString("reason"),
                        Toast.LENGTH_SHORT).show();
                // The result code carries the chosen category: selectedColumn is the spinner
                // position, so position 2 yields 105 for the calling screen.
                activity.setResult(103 + activity.selectedColumn);
                activity.finish();
            } else if (jo.getString("state").equals("fail")) {
                Toast.makeText(activity, jo.getString("reason"),
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "留言发布失败!",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
        }
        // Still runs after finish() on success, since finish does not end this method.
        activity.progressBar.setVisibility(View.GONE);
    }
}
