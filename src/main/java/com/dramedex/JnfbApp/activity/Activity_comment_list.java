/*
 * Lists the user's own comments with pull-to-refresh, following the same pattern as the collection
 * screen. The comments list created in onCreate is shared with CommentAdapter. loadComments posts
 * the stored user id with a CommentListCallback built on this activity, and a swipe reaches it
 * through CommentRefreshListener. The static accessors let code holding the activity reach its
 * list, list view and refresh layout.
 */
package com.dramedex.JnfbApp.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.Comment;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.callback.CommentListCallback;
import app.callback.CommentRefreshListener;
import app.adapter.CommentAdapter;

import com.dramedex.JnfbApp.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_comment_list extends BaseActivity implements View.OnClickListener {

    public ListView listView;
    public TextView titleView;
    public SwipeRefreshLayout refreshLayout;
    public List<Comment> comments;

    public static void requestComments(Activity_comment_list activity) {
        activity.loadComments();
    }

    public static SwipeRefreshLayout getRefreshLayout(Activity_comment_list activity) {
        return activity.refreshLayout;
    }

    public static List getComments(Activity_comment_list activity) {
        return activity.comments;
    }

    public static ListView getListView(Activity_comment_list activity) {
        return activity.listView;
    }

    @Override
    public String getPageName()
    {
        return "我的评论";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.bg_green);
        listView = findViewById(R.id.listView);
        titleView = findViewById(R.id.txt_title);
        // The title comes from getPageName, so the header and the page name always show the same
        // text.
        titleView.setText(getPageName());
        comments = new ArrayList<>();
        CommentAdapter adapter = new CommentAdapter(Activity_comment_list.this, comments);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_return).setOnClickListener(this);
        findViewById(R.id.btn_return).setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(new CommentRefreshListener(this));
    }

    @Override
    public void onPause() {
        // Requests tagged with this activity are cancelled on every pause, so a load still running
        // when the user leaves is dropped and onResume starts a fresh one.
        OkHttpUtils.getInstance().cancelTag(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Unlike the collection screen, there is no isRefreshing check here, so every resume sends
        // a new request even if a swipe refresh is still running.
        loadComments();

    }

    public final void loadComments() {
        // The spinner is switched on before posting, and a missing USER_ID preference is posted as
        // an empty string.
        refreshLayout.setRefreshing(true);
        new PostFormBuilder()
                .url("http://api.example/gov/user/mycomment")
                .tag(this)
                .addParams("userid", MyApplication.getUserInfoPrefs().getString("USER_ID", ""))
                .build()
                .execute(new CommentListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }
    }

}
