/*
 * Shows the signed-in user's saved items in a pull-to-refresh list. onCreate connects the list
 * view to an adapter that shares the collections list. onResume, or a swipe handled by
 * CollectionRefreshListener (which is given this activity), calls loadCollections. That method
 * shows the spinner and posts the stored user id, with a CollectionListCallback built on this
 * activity. The static accessors hand the list, the list view and the refresh layout to code
 * holding an activity reference. Image loads tagged 5007 are paused during a fling, and they are
 * cancelled along with network requests when the activity is destroyed.
 */
package com.dramedex.JnfbApp.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.Collection;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.callback.CollectionListCallback;
import app.callback.CollectionRefreshListener;
import app.adapter.CollectionAdapter;
import com.squareup.picasso.Picasso;

import com.dramedex.JnfbApp.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_collection_list extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    public ListView listView;
    public TextView titleView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Created empty in onCreate and passed to the adapter, so the adapter and whatever fills the
     * list share this one instance.
     */
    public List<Collection> collections;

    public static void requestCollections(Activity_collection_list activity) {
        activity.loadCollections();
    }

    public static SwipeRefreshLayout getRefreshLayout(Activity_collection_list activity) {
        return activity.refreshLayout;
    }

    public static List getCollections(Activity_collection_list activity) {
        return activity.collections;
    }

    public static ListView getListView(Activity_collection_list activity) {
        return activity.listView;
    }

    @Override
    public String getPageName()
    {
        return "我的收藏";
    }

    @Override
    public void onDestroy() {
        // The Picasso tag matches the one paused and resumed in onScrollStateChanged. Both OkHttp
        // tags are cancelled, including the activity tag that loadCollections attaches, so no
        // callback reaches a destroyed activity.
        Picasso.with(this).cancelTag(5007);
        OkHttpUtils.getInstance().cancelTag(44);
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_list);
        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.bg_green);
        listView = findViewById(R.id.listView);
        titleView = findViewById(R.id.txt_title);
        titleView.setText("我的收藏");
        collections = new ArrayList<>();
        CollectionAdapter adapter = new CollectionAdapter(Activity_collection_list.this, collections, refreshLayout);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_return).setOnClickListener(this);
        findViewById(R.id.btn_return).setVisibility(View.VISIBLE);
        listView.setOnScrollListener(this);
        refreshLayout.setOnRefreshListener(new CollectionRefreshListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the screen returns, but skips the load when a refresh is already
        // showing so that two requests are not sent at once.
        if (refreshLayout != null && !refreshLayout.isRefreshing())
        {
            loadCollections();
        }
    }

    public final void loadCollections() {
        // The spinner is turned on before the request, and nothing in this class turns it off. A
        // missing USER_ID preference is sent as an empty string rather than left out.
        refreshLayout.setRefreshing(true);
        new PostFormBuilder()
                .url("http://api.example/gov/user/mycollect")
                .tag(this)
                .addParams("userid", MyApplication.getUserInfoPrefs().getString("USER_ID", ""))
                .build()
                .execute(new CollectionListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }
    }

    // 按滚动状态恢复或暂停标签为 5007 的封面图片请求
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) { // 手指按住时
            Picasso.with(this).resumeTag(5007);
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) { // 滚动停止
            Picasso.with(this).resumeTag(5007);
        } else { // 滚动时
            Picasso.with(this).pauseTag(5007);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
