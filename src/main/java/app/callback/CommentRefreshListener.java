/*
 * Turns the comment screen's pull-to-refresh gesture into a new comment request: each swipe calls
 * Activity_comment_list.requestComments once.
 */
package app.callback;

import android.support.v4.widget.SwipeRefreshLayout;

import com.dramedex.JnfbApp.activity.Activity_comment_list;

/**
 * 评论区刷新监听器。
 */
public class CommentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    private final Activity_comment_list activity;

    public CommentRefreshListener(Activity_comment_list activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        Activity_comment_list.requestComments(activity);
    }
}
