/*
 * Lists one VOD channel's programmes in a RecyclerView. The vods list and its adapter exist from
 * construction, so load can fill them before or after the view is made; onCreateView only attaches
 * the layout manager, the tap listener and the adapter. A tap asks the host Activity_VOD to play
 * the programme and then marks its id as selected in the adapter.
 */
package app.expose.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.VodListAdapter;
import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_VOD;
import com.dramedex.JnfbApp.beans.VOD_program;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * The past programmes of the chosen on-demand channel. Tapping one plays it and marks it.
 */
public class VodProgramFragment extends Fragment {
    public List<VOD_program> vods = new ArrayList<>();
    public VodListAdapter adapter = new VodListAdapter(vods, 0);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_program_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Set again on every view creation; it looks up vods by position at tap time, so it always
        // sees the current list.
        adapter.listener = (v, position) -> {
            ((Activity_VOD) getActivity()).play(vods.get(position));
            // The selection is passed as the programme's id rather than its position.
            adapter.setSelectedId(vods.get(position).getId());
            adapter.notifyDataSetChanged();
        };
        list.setAdapter(adapter);
        return list;
    }

    /**
     * Lists a channel's programmes; may run before the view exists.
     */
    public void load(int channelId) {
        OkHttpUtils.get().url("http://api.portal.example/gov/vodprogram")
                .addParams("channelid", String.valueOf(channelId))
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AppUtils.showLoadErrorToast(getActivity());
            }

            @Override
            public void onResponse(String response, int id) {
                vods.clear();
                // Each load replaces the whole list with the programmes of the requested channel.
                vods.addAll(Arrays.asList(new Gson().fromJson(response, VOD_program[].class)));
                adapter.notifyDataSetChanged();
            }
        });
    }
}
