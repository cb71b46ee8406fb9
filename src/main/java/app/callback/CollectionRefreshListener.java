package app.callback;

import android.support.v4.widget.SwipeRefreshLayout;

import com.dramedex.JnfbApp.activity.Activity_collection_list;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 我的收藏列表刷新监听器。
 */
public class CollectionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final Activity_collection_list activity;

    public CollectionRefreshListener(Activity_collection_list activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The running load, tagged with the activity, is cancelled before the new one.
        OkHttpUtils.getInstance().cancelTag(activity);
        Activity_collection_list.requestCollections(activity);
    }
}
