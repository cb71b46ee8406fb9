/*
 * Shows a ListView of the news under one special topic. The topic item comes in the fragment
 * arguments, its id goes into the request, and the reply is handed to HomeFragment.ListCallback
 * together with the adapter's list and a refresh of the adapter.
 */
package com.dramedex.JnfbApp.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.adapter.NewsAdapter;
import app.expose.fragment.HomeFragment;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;

/**
 * 专题页：列出专题 "newsbean" 下的新闻。
 */
public class Fragment_multi extends Fragment {
    public NewsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold a NewsBean2 under "newsbean"; without it, getId throws.
        NewsBean2 newsBean = getArguments().getParcelable("newsbean");
        ListView listView = new ListView(getActivity());
        adapter = new NewsAdapter(this, new ArrayList<>(), 0, R.drawable.img_error);
        listView.setAdapter(adapter);
        // The request is tagged with this fragment, so it can be cancelled by tag.
        OkHttpUtils.get().url("http://api.portal.example/gov/special?id=" + newsBean.getId()).tag(this).build()
                .execute(new HomeFragment.ListCallback(adapter.news, HomeFragment.NEWS_LIST, adapter::notifyDataSetChanged));
        return listView;
    }
}
