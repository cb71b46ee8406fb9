/*
 * Refreshes the expose list screen from a JSON array reply. The activity's topic list is cleared,
 * each element becomes a BBS_TOPIC, and the list view's TopicAdapter is told the data changed.
 * Success and parse failure both end by stopping the pull-to-refresh spinner and clearing the
 * loading flag.
 */
package app.callback;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_exposelist;
import com.dramedex.JnfbApp.beans.BBS_TOPIC;
import com.zhy.http.okhttp.callback.StringCallback;

import app.utils.StringHelper;
import app.adapter.TopicAdapter;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExposeListCallback extends StringCallback
{
    private final Activity_exposelist activity;
    
    public ExposeListCallback(Activity_exposelist activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception exception, int i)
    {
        AppUtils.showLoadErrorToast(activity);
        Activity_exposelist.getRefreshLayout(activity).setRefreshing(false);
        Activity_exposelist.setLoading(activity, false);
    }

    @Override
    public void onResponse(Object obj, int i)
    {
        String response = (String) obj;
        
        StringHelper.appendResolved(response, StringHelper.newBuilder("update_Expose_data_list onResponse: "));
    
        try
        {
            // Parsing happens before the clear, so a reply that is not an array at all leaves the
            // old topics in place.
            JSONArray array = new JSONArray(response);
            Activity_exposelist.getTopics(activity).clear();
            // An empty array leaves the list empty but still valid; the adapter is notified either
            // way.
            for (int index = 0; index < array.length(); index++)
            {
                JSONObject jsonObject = array.getJSONObject(index);
                BBS_TOPIC newTopic = new BBS_TOPIC(jsonObject);
                Activity_exposelist.getTopics(activity).add(newTopic);
            }
            ((TopicAdapter) Activity_exposelist.getListView(activity).getAdapter()).notifyDataSetChanged();
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
            // The list may be cleared and partly refilled already.
            ((TopicAdapter) Activity_exposelist.getListView(activity).getAdapter()).notifyDataSetChanged();
        }
        // These two steps also run when parsing fails; onError repeats them for network failures
        // so the spinner never stays on.
        Activity_exposelist.getRefreshLayout(activity).setRefreshing(false);
        Activity_exposelist.setLoading(activity, false);
    }
}
