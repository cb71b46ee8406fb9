/*
 * Shows one channel's schedule as seven day pages in a ViewPager with tabs. days builds the page
 * fragments, each given its channel and its day offset in its arguments, and load swaps in a new
 * set of pages when the channel changes after the view exists.
 */
package app.expose.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.WeekPagerAdapter;

import com.dramedex.JnfbApp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's programme schedule, one page a day: five days back, today (position 5) and tomorrow.
 */
public class LiveProgramFragment extends Fragment {
    /**
     * Zero until load is called; onCreateView builds the pages from whatever value it holds at
     * that moment.
     */
    public int channelId;
    public WeekPagerAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_program, container, false);
        ViewPager pager = view.findViewById(R.id.week_viewpager);
        adapter = new WeekPagerAdapter(getChildFragmentManager(), days(channelId), channelId);
        pager.setAdapter(adapter);
        ((TabLayout) view.findViewById(R.id.week_tabs)).setupWithViewPager(pager);
        // Position 5 is day offset 0, so the pager opens on today.
        pager.setCurrentItem(5);
        return view;
    }

    /**
     * Shows the schedule of another channel; before the view exists it only keeps the id.
     */
    public void load(int channelId) {
        this.channelId = channelId;
        if (adapter != null) {
            // A fresh set of seven fragments replaces the old ones, because each page's channel is
            // fixed in its arguments.
            adapter.items = days(channelId);
            adapter.channelId = channelId;
            adapter.notifyDataSetChanged();
        }
    }

    public static List<ChannelProgramFragment> days(int channelId) {
        List<ChannelProgramFragment> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            ChannelProgramFragment day = new ChannelProgramFragment();
            Bundle args = new Bundle();
            args.putInt("channel_id", channelId);
            // The offset is the position minus 5: position 0 gives -5, position 5 gives 0, and
            // position 6 gives +1.
            args.putInt("day", i - 5);
            day.setArguments(args);
            days.add(day);
        }
        return days;
    }
}
