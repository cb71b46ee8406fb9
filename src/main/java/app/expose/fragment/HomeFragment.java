/*
 * Builds either the home page or a column page from the same layout. With no "buttonbean" argument
 * it makes one news list whose header holds the banner pager and the button grid; with one, it
 * makes one list per NewsColumnBean of that button. addList keeps listUrls and newsAdapters
 * index-aligned with the ListViews added to home_lists, and onRefresh walks those parallel lists
 * to fetch each URL into its adapter. Every response goes through ListCallback, which replaces a
 * list's contents and then runs a UI callback whether or not the request succeeded.
 */
package app.expose.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.adapter.ButtonAdapter;
import app.adapter.NewsAdapter;
import app.adapter.NewsPagerAdapter;
import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.ButtonBEAN;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.dramedex.JnfbApp.beans.NewsColumnBean;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 首页（按钮、轮播图、新闻列表）；newInstance 给出的栏目页显示按钮下各栏目的新闻列表。
 */
public class HomeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Gson type for a JSON array of NewsBean2, shared by the banner request and every news list
     * request.
     */
    public static final Type NEWS_LIST = new TypeToken<List<NewsBean2>>() {}.getType();

    public SwipeRefreshLayout refreshLayout;
    /**
     * Filled in place by ListCallback; the same list object is handed to buttonAdapter, so it is
     * never reassigned.
     */
    public final List<ButtonBEAN> buttons = new ArrayList<>();
    public final List<NewsBean2> banner = new ArrayList<>();
    public ButtonAdapter buttonAdapter;
    public NewsPagerAdapter pagerAdapter;
    public ViewPager bannerPager;
    /**
     * listUrls.get(i), newsAdapters.get(i) and the i-th child of home_lists all describe the same
     * list; addList is the only place that grows them, always together.
     */
    public final List<String> listUrls = new ArrayList<>();
    public final List<NewsAdapter> newsAdapters = new ArrayList<>();

    public static HomeFragment newInstance(ButtonBEAN button) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putParcelable("buttonbean", button);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        refreshLayout = rootView.findViewById(R.id.home_refresh);
        refreshLayout.setOnRefreshListener(this);
        LinearLayout lists = rootView.findViewById(R.id.home_lists);
        // A missing argument bundle and a bundle without "buttonbean" both lead to the home page.
        ButtonBEAN column = getArguments() == null ? null : (ButtonBEAN) getArguments().getParcelable("buttonbean");
        if (column == null) {
            ListView listView = addList(lists, "http://api.portal.example/gov/news", 0);
            View header = inflater.inflate(R.layout.header_home, listView, false);
            int width = getResources().getDisplayMetrics().widthPixels;
            bannerPager = header.findViewById(R.id.home_banner);
            // Keeps a 1.6 width-to-height ratio after a 10dp margin on each side; for example, on
            // a 1080 px screen where dpToPx gives 30 px, (1080 - 60) / 1.6 = 637.5, which is cast
            // to 637 px.
            bannerPager.getLayoutParams().height = (int) ((width - 2 * AppUtils.dpToPx(getActivity(), 10f)) / 1.6);
            pagerAdapter = new NewsPagerAdapter(width, banner);
            pagerAdapter.loop = true;
            bannerPager.setAdapter(pagerAdapter);
            // buttonAdapter is set only on the home page, and onRefresh uses its being non-null to
            // decide whether to load the buttons and the banner.
            buttonAdapter = new ButtonAdapter(this, buttons);
            ((GridView) header.findViewById(R.id.home_buttons)).setAdapter(buttonAdapter);
            listView.addHeaderView(header);
        } else {
            for (NewsColumnBean bean : column.getNewscolumnbean_list()) {
                addList(lists, "http://api.portal.example/gov/news?columnid=" + bean.getColumnid(), bean.getStyleid());
            }
        }
        // Child i of home_lists is the ListView that addList added i-th, so it pairs with
        // newsAdapters.get(i).
        for (int i = 0; i < newsAdapters.size(); i++) {
            ((ListView) lists.getChildAt(i)).setAdapter(newsAdapters.get(i));
        }
        // The pull-to-refresh gesture starts only when the first list is scrolled to its top; the
        // other lists are not consulted.
        refreshLayout.setOnChildScrollUpCallback((parent, child) -> lists.getChildAt(0).canScrollVertically(-1));
        onRefresh();
        return rootView;
    }

    private ListView addList(LinearLayout lists, String url, int listType) {
        ListView listView = new ListView(getActivity());
        // Height 0 with weight 1 splits the height of home_lists equally among the lists.
        lists.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        listUrls.add(url);
        // Each adapter starts with its own empty list, which ListCallback later fills through
        // adapter.news.
        newsAdapters.add(new NewsAdapter(this, new ArrayList<>(), listType, R.drawable.img_error));
        return listView;
    }

    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(true);
        if (buttonAdapter != null) {
            OkHttpUtils.get().url("http://api.portal.example/gov/buttons").tag(this).build()
                    .execute(new ListCallback(buttons, new TypeToken<List<ButtonBEAN>>() {}.getType(), () -> buttonAdapter.notifyDataSetChanged()));
            OkHttpUtils.get().url("http://api.portal.example/gov/banner").tag(this).build()
                    .execute(new ListCallback(banner, NEWS_LIST, () -> {
                        pagerAdapter.notifyDataSetChanged();
                        // 从中间开始，两个方向都能循环滑动
                        bannerPager.setCurrentItem(banner.size() * 1000, false);
                    }));
        }
        for (int i = 0; i < newsAdapters.size(); i++) {
            NewsAdapter adapter = newsAdapters.get(i);
            OkHttpUtils.get().url(listUrls.get(i)).tag(this).build()
                    .execute(new ListCallback(adapter.news, NEWS_LIST, () -> {
                        adapter.notifyDataSetChanged();
                        // The spinner stops as soon as any one news list finishes, on success or
                        // on error, not when all of them have finished.
                        refreshLayout.setRefreshing(false);
                    }));
        }
    }

    /**
     * 把 JSON 数组读进列表，然后（出错时也）执行 done。
     */
    public static class ListCallback extends StringCallback {
        /**
         * Typed as a raw List so that one callback class serves both ButtonBEAN and NewsBean2
         * lists; the type field decides what Gson builds.
         */
        public final List list;
        public final Type type;
        public final Runnable done;

        public ListCallback(List list, Type type, Runnable done) {
            this.list = list;
            this.type = type;
            this.done = done;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            // The list is left as it was, but done still runs so that the adapters and the spinner
            // are updated.
            done.run();
        }

        @Override
        public void onResponse(String response, int id) {
            try {
                List items = MyApplication.getGson().fromJson(response, type);
                // Clearing happens only after fromJson returns, so a response that cannot be
                // parsed keeps the old contents.
                list.clear();
                list.addAll(items);
            } catch (RuntimeException e) {
                // Parse failures are only logged, and done runs next either way.
                e.printStackTrace();
            }
            done.run();
        }
    }
}
