/*
 * Shows one day of a live channel's programme list in a RecyclerView for its host Activity_Live.
 * onCreateView builds the adapter over the shared programs list, then fetches the schedule for the
 * channel and day offset given in the arguments. When the JSON array arrives, it replaces the list
 * contents in place. The host supplies the current programme id when the page is created and again
 * whenever it becomes visible, and taps are sent back to the host through playProgram.
 */
package app.expose.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.ProgramListAdapter;
import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_Live;
import com.dramedex.JnfbApp.beans.VideoProgram;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import okhttp3.Call;

/**
 * One day of a channel's schedule (arguments "channel_id" and "day", days from today). Tapping a
 * past programme plays it.
 */
public class ChannelProgramFragment extends Fragment {
    /**
     * The adapter holds this same list, so it must be cleared and refilled in place, never
     * reassigned.
     */
    public List<VideoProgram> programs = new ArrayList<>();
    public ProgramListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.fragment_program_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The host must be Activity_Live, or this cast throws ClassCastException.
        Activity_Live live = (Activity_Live) getActivity();
        adapter = new ProgramListAdapter(programs, live.getCurrentId());
        // Only programmes whose display value is 1 react to a tap. The playing marker moves to the
        // tapped programme, and the whole list redraws to update the marks.
        adapter.listener = (v, position) -> {
            VideoProgram program = programs.get(position);
            if (program.getDisplay() == 1) {
                live.playProgram(program);
                adapter.playingId = program.getId();
                adapter.notifyDataSetChanged();
            }
        };
        list.setAdapter(adapter);
        int channelId = getArguments().getInt("channel_id");
        // 0: no channel has played yet, so there is no schedule to list
        if (channelId == 0) {
            return list;
        }
        // "day" is an offset in whole days of 86,400,000 ms from now. For example, -1 gives this
        // moment yesterday, and the formatter turns it into that date as yyyy-MM-dd in the device
        // time zone. The L suffix makes the multiplication long, so the product cannot overflow
        // int.
        long day = System.currentTimeMillis() + getArguments().getInt("day") * 86400000L;
        // DateFormat.format accepts the long as epoch milliseconds. tag(this) groups the request
        // under this fragment in OkHttpUtils.
        OkHttpUtils.get().url("http://api.portal.example/gov/liveprogram")
                .addParams("channelid", String.valueOf(channelId))
                .addParams("date", new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day))
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request keeps whatever programs are already listed and only shows a
                // toast.
                AppUtils.showLoadErrorToast(list.getContext());
            }

            @Override
            public void onResponse(String response, int id) {
                programs.clear();
                // Gson maps the JSON array straight onto VideoProgram objects.
                programs.addAll(Arrays.asList(new Gson().fromJson(response, VideoProgram[].class)));
                adapter.notifyDataSetChanged();
            }
        });
        return list;
    }

    /** A day's page shown again marks the programme that plays now, which may be another day's. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The null check is needed because the adapter exists only after onCreateView, and
        // ViewPager can call this method before that.
        if (isVisibleToUser && adapter != null) {
            adapter.playingId = ((Activity_Live) getActivity()).getCurrentId();
            adapter.notifyDataSetChanged();
        }
    }
}
