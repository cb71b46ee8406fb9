/*
 * Handles the reply to a comment-list request. The body is parsed as a JSON array, the activity's
 * comment list is refilled with one Comment per element, and the list's CommentAdapter is told to
 * redraw. A failed request shows a load-error toast, a body that is not valid JSON shows the
 * no-network toast, and both callbacks stop the refresh spinner.
 */
package app.callback;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_comment_list;
import com.dramedex.JnfbApp.beans.Comment;
import com.zhy.http.okhttp.callback.StringCallback;

import app.utils.StringHelper;
import app.adapter.CommentAdapter;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 获取评论区列表回调。
 */
public class CommentListCallback extends StringCallback {

    private final Activity_comment_list activity;

    public CommentListCallback(Activity_comment_list activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        AppUtils.showLoadErrorToast(activity);
        Activity_comment_list.getRefreshLayout(activity).setRefreshing(false);
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        StringHelper.joinStringUnused("onResponse ---------------: ", response);
        try {
            // Parsing comes first, so an unparseable body leaves the current comments in place.
            JSONArray array = new JSONArray(response);
            Activity_comment_list.getComments(activity).clear();
            for (int i = 0; i < array.length(); i++) {
                Activity_comment_list.getComments(activity)
                        .add(new Comment(array.getJSONObject(i)));
            }
            ((CommentAdapter) Activity_comment_list.getListView(activity).getAdapter())
                    .notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
        }
        Activity_comment_list.getRefreshLayout(activity).setRefreshing(false);
    }
}
