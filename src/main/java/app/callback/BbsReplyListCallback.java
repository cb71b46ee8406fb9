/*
 * Receives the reply list for a forum post, rebuilds the activity's reply list from the
 * contributetalk JSON array and refreshes the adapter. Whether the call fails, succeeds or returns
 * bad JSON, it clears the loading flag and stops the refresh spinner.
 */
package app.callback;

import com.dramedex.JnfbApp.activity.Activity_BBS_reply;
import com.dramedex.JnfbApp.beans.BBS_REPLY;
import com.zhy.http.okhttp.callback.StringCallback;

import app.utils.StringHelper;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BbsReplyListCallback extends StringCallback {

    public final Activity_BBS_reply activity;

    public BbsReplyListCallback(Activity_BBS_reply activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponse(Object response, int id) {
        String result = (String) response;
        StringHelper.appendResolved(result, StringHelper.newBuilder("onResponse: "));
        try {
            JSONObject jo = new JSONObject(result);
            JSONArray array = jo.getJSONArray("contributetalk");
            // The list is cleared only after the array is found, so a response without
            // contributetalk keeps the old replies. A non-object entry partway through leaves a
            // partial list and the adapter is not notified.
            activity.replies.clear();
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                BBS_REPLY bean = new BBS_REPLY(obj);
                activity.replies.add(bean);
            }
            activity.adapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.loading = false;
        activity.refreshLayout.setRefreshing(false);
    }
}
