/*
 * Handles the reply to a request for the saved-items list. It parses the body as a JSON array,
 * replaces the activity's collection list with one Collection per element, and tells the list
 * adapter to redraw. A failed request and an unparseable body each show a toast, and both
 * callbacks end by stopping the pull-to-refresh spinner.
 */
package app.callback;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_collection_list;
import com.dramedex.JnfbApp.beans.Collection;
import com.zhy.http.okhttp.callback.StringCallback;

import app.adapter.CollectionAdapter;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取收藏列表回调。
 */
public class CollectionListCallback extends StringCallback {

    private final Activity_collection_list activity;

    public CollectionListCallback(Activity_collection_list activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppUtils.showLoadErrorToast(activity);
        Activity_collection_list.getRefreshLayout(activity).setRefreshing(false);
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        try {
            // The array is parsed before the list is cleared, so a body that is not a JSON array
            // keeps the items already shown.
            JSONArray array = new JSONArray(response);
            Activity_collection_list.getCollections(activity).clear();
            for (int i = 0; i < array.length(); i++) {
                Activity_collection_list.getCollections(activity)
                        .add(new Collection(array.getJSONObject(i)));
            }
            ((CollectionAdapter) Activity_collection_list.getListView(activity).getAdapter())
                    .notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
        }
        Activity_collection_list.getRefreshLayout(activity).setRefreshing(false);
    }
}
