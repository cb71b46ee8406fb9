/*
 * Backs a two-tab ViewPager with an on-demand channel fragment and a past-programs fragment, both
 * passed in by the caller and kept in public fields.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import app.expose.fragment.VodChannelFragment;
import app.expose.fragment.VodProgramFragment;

public class VodPagerAdapter extends FragmentPagerAdapter {

    public VodChannelFragment vodFragment;
    public VodProgramFragment pastFragment;

    public VodPagerAdapter(FragmentManager manager, VodChannelFragment vodFragment, VodProgramFragment pastFragment) {
        super(manager);
        this.vodFragment = vodFragment;
        this.pastFragment = pastFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // Index 0 shows the on-demand page; any other index returns the past-programs page.
        return position == 0 ? vodFragment : pastFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same split as getItem, so tab labels and pages line up.
        return position == 0 ? "点播" : "往期节目";
    }
}
