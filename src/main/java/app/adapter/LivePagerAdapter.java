/*
 * Supplies a ViewPager with exactly two fixed tabs, a live channel fragment and a program schedule
 * fragment. Both fragments are created by the caller and held for the adapter's lifetime, and each
 * tab has a fixed Chinese title.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.expose.fragment.LiveChannelFragment;
import app.expose.fragment.LiveProgramFragment;

public class LivePagerAdapter extends FragmentPagerAdapter {
    public LiveChannelFragment liveFragment;
    public LiveProgramFragment scheduleFragment;

    public LivePagerAdapter(FragmentManager manager, LiveChannelFragment liveFragment, LiveProgramFragment scheduleFragment) {
        super(manager);
        this.liveFragment = liveFragment;
        this.scheduleFragment = scheduleFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the live page; every other index falls to the schedule page.
        return position == 0 ? liveFragment : scheduleFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position == 0 ? "直播" : "节目单";
    }

}
