/*
 * Shows the on-demand channels in a grid of VOD_Channel items loaded from vodchannel, with
 * audio_only set to "1" or "0" from "isAudio". The shared channels list is refilled in place on
 * each response. A tap marks one channel as selected and passes it to the hosting Activity_VOD's
 * showChannel. The list and the adapter live as long as the fragment, so a recreated view shows
 * the previous data until the new response arrives.
 */
package app.expose.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import app.adapter.VodChannelAdapter;
import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_VOD;
import com.dramedex.JnfbApp.beans.VOD_Channel;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * The on-demand TV or radio channels in a grid. Tapping one shows its programmes.
 */
public class VodChannelFragment extends Fragment {
    public List<VOD_Channel> channels = new ArrayList<>();
    /**
     * The adapter reads channels directly, so the list is only ever cleared and refilled.
     */
    public VodChannelAdapter adapter = new VodChannelAdapter(channels);

    public static VodChannelFragment newInstance(boolean isAudio) {
        VodChannelFragment fragment = new VodChannelFragment();
        Bundle args = new Bundle();
        args.putBoolean("isAudio", isAudio);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GridView grid = (GridView) inflater.inflate(R.layout.fragment_channel_grid, container, false);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            VOD_Channel channel = adapter.getItem(position);
            // Taps on positions for which the adapter has no item do nothing.
            if (channel == null) {
                return;
            }
            // The identity comparison leaves exactly the tapped channel selected.
            for (VOD_Channel c : channels) {
                c.setSelected(c == channel);
            }
            adapter.notifyDataSetChanged();
            ((Activity_VOD) getActivity()).showChannel(channel);
        });
        OkHttpUtils.get().url("http://api.portal.example/gov/vodchannel")
                .addParams("audio_only", getArguments().getBoolean("isAudio") ? "1" : "0")
                .tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the grid keeps whatever it showed before.
                AppUtils.showLoadErrorToast(grid.getContext());
            }

            @Override
            public void onResponse(String response, int id) {
                channels.clear();
                channels.addAll(Arrays.asList(new Gson().fromJson(response, VOD_Channel[].class)));
                adapter.notifyDataSetChanged();
            }
        });
        return grid;
    }
}
