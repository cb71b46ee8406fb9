/*
 * Lists the topics the user has posted, with pull-to-refresh. loadTopics sets the loading flag,
 * shows the spinner and posts the stored user id with an ExposeListCallback built on this
 * activity. onCreate runs it once, and each swipe runs it again unless the flag is still set. The
 * static setLoading and the accessors let code holding the activity clear the flag and reach the
 * topic list, list view and refresh layout.
 */
package com.dramedex.JnfbApp.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.BBS_TOPIC;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.callback.ExposeListCallback;
import app.adapter.TopicAdapter;
import com.squareup.picasso.Picasso;

import com.dramedex.JnfbApp.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_exposelist extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    public ListView listView;
    public SwipeRefreshLayout refreshLayout;
    public List<BBS_TOPIC> topics;
    /**
     * Guards against overlapping requests. It is set only by loadTopics and setLoading, and
     * nothing in this class clears it.
     */
    public boolean loading = false;

    public static SwipeRefreshLayout getRefreshLayout(Activity_exposelist activity) {
        return activity.refreshLayout;
    }

    public static List getTopics(Activity_exposelist activity) {
        return activity.topics;
    }

    public static ListView getListView(Activity_exposelist activity) {
        return activity.listView;
    }

    /**
     * Returns the value it was given, so a caller can assign the flag and test it in one
     * expression.
     */
    public static boolean setLoading(Activity_exposelist activity, boolean loading) {
        activity.loading = loading;
        return loading;
    }

    @Override
    public String getPageName()
    {
        return "我的留言";
    }

    @Override
    public void onDestroy() {
        // Cancels Picasso loads tagged 5006 so that their images are no longer delivered to this
        // destroyed screen.
        Picasso.with(this).cancelTag(5006);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exposelist);
        refreshLayout = findViewById(R.id.swipe_refresh);
        refreshLayout.setColorSchemeResources(R.color.bg_green);
        listView = findViewById(R.id.listView);
        TextView titleView = findViewById(R.id.txt_title);
        titleView.setText(getPageName());
        topics = new ArrayList<>();
        TopicAdapter adapter = new TopicAdapter(this, topics);
        listView.setAdapter(adapter);
        findViewById(R.id.btn_return).setOnClickListener(this);
        findViewById(R.id.btn_return).setVisibility(View.VISIBLE);
        refreshLayout.setOnRefreshListener(this);
        loadTopics();
    }

    public final void loadTopics() {
        loading = true;
        refreshLayout.setRefreshing(true);
        new PostFormBuilder()
                .url("http://api.example/gov/mycontribute")
                .addParams("userid", MyApplication.getUserInfoPrefs().getString("USER_ID", ""))
                .tag(this)
                .build()
                .execute(new ExposeListCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // While a load is running, a swipe only shows the error toast instead of starting another
        // request.
        if (loading) AppUtils.showSaveErrorToast(Activity_exposelist.this);
        else loadTopics();
    }
}
