/*
 * Handles the server's reply to a collection delete. The body is parsed as JSON with state and
 * reason fields. On success it shows the reason, removes the stored position from the adapter's
 * list and redraws; on fail it only shows the reason. Any other state, or a body that won't parse,
 * shows the no-network toast. Every path turns the refresh spinner off, which re-enables long
 * clicks.
 */
package app.adapter;

import android.widget.Toast;

import app.utils.AppUtils;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCollectCallback extends StringCallback {
    public final CollectionAdapter adapter;
    public final int position;
    public DeleteCollectCallback(CollectionAdapter a, int position) {
        adapter = a;
        this.position = position;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppUtils.showLoadErrorToast(CollectionAdapter.getContext(adapter));
        CollectionAdapter.getRefreshLayout(adapter).setRefreshing(false);
    }

    @Override
    public void onResponse(String response, int id) {
        try {
            JSONObject result = new JSONObject(response);
            // getString throws JSONException when state is missing, which lands in the catch
            // below.
            if (result.getString("state").equals("success")) {
                Toast.makeText(CollectionAdapter.getContext(adapter), result.getString("reason"), Toast.LENGTH_SHORT).show();
                CollectionAdapter.getCollections(adapter).remove(position);
                adapter.notifyDataSetChanged();
            } else if (result.getString("state").equals("fail")) {
                Toast.makeText(CollectionAdapter.getContext(adapter), result.getString("reason"), Toast.LENGTH_SHORT).show();
            } else{
                AppUtils.showNoNetworkToast(CollectionAdapter.getContext(adapter));
            }

        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(CollectionAdapter.getContext(adapter));
        }

        CollectionAdapter.getRefreshLayout(adapter).setRefreshing(false);
    }
}
