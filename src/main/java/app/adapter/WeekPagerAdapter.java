/*
 * Pages a list of per-day channel program fragments and titles each page by weekday, counting from
 * five days before today. A shared countdown set by notifyDataSetChanged makes the next three
 * getItemPosition calls report pages as gone. instantiateItem swaps any reused fragment whose
 * channel_id argument differs from this adapter's channel for the fragment in items at that
 * position.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import app.expose.fragment.ChannelProgramFragment;
import app.utils.StringHelper;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class WeekPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page order and count come straight from this list; position i shows items.get(i).
     */
    public List<ChannelProgramFragment> items;
    /**
     * Shared across all pages, not kept per page: it drops by one on each getItemPosition call
     * while positive.
     */
    public int refreshCountdown;
    public FragmentManager fragmentManager;
    public int channelId;//频道id

    public WeekPagerAdapter(FragmentManager fm, List<ChannelProgramFragment> items, int channelId) {
        super(fm);
        this.items = items;
        this.fragmentManager = fm;
        this.channelId = channelId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int pos) {
        return items.get(pos);
    }

    @Override
    public int getItemPosition(Object object) {
        // After a data change, the next few pages are reported as removed so they get recreated
        if (refreshCountdown > 0) {
            refreshCountdown--;
            return POSITION_NONE;
        }
        // -1 is PagerAdapter.POSITION_UNCHANGED, so once the countdown is spent pages keep their
        // slots.
        return -1;
    }

    @Override
    public void notifyDataSetChanged() {
        refreshCountdown = 3;
        super.notifyDataSetChanged();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getDefault());
        // Position 5 is today and position 0 is five days earlier; for example, on a Wednesday
        // position 0 lands on the previous Friday and position 6 on Thursday.
        calendar.add(Calendar.DATE, position - 5);
        // DAY_OF_WEEK is always one of the seven cases, so the empty starting title is never
        // returned.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                title = StringHelper.joinPair("周", "日");
                break;
            case Calendar.MONDAY:
                title = StringHelper.joinPair("周", "一");
                break;
            case Calendar.TUESDAY:
                title = StringHelper.joinPair("周", "二");
                break;
            case Calendar.WEDNESDAY:
                title = StringHelper.joinPair("周", "三");
                break;
            case Calendar.THURSDAY:
                title = StringHelper.joinPair("周", "四");
                break;
            case Calendar.FRIDAY:
                title = StringHelper.joinPair("周", "五");
                break;
            case Calendar.SATURDAY:
                title = StringHelper.joinPair("周", "六");
                break;
        }
        return title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        String tag = fragment.getTag();
        // Every page fragment must carry arguments; a missing channel_id key reads as 0.
        int channel_id = fragment.getArguments().getInt("channel_id");
        // A reused fragment from another channel is replaced by the one for this channel
        if (this.channelId != channel_id) {
            // The old fragment is removed and the new one added under the same tag in one
            // transaction, so a later lookup by that tag finds the fragment for this channel.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            fragment = items.get(position);
            ft.add(container.getId(), fragment, tag);
            ft.attach(fragment);
            ft.commit();
        }
        return fragment;
    }
}
