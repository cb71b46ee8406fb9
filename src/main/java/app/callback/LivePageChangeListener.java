/*
 * Watches the live screen's pager and, when the second page (index 1) is selected, asks the
 * program fragment to load the current channel.
 */
package app.callback;

import android.support.v4.view.ViewPager;

import com.dramedex.JnfbApp.activity.Activity_Live;

public class LivePageChangeListener implements ViewPager.OnPageChangeListener {
	public final Activity_Live live;

	public LivePageChangeListener(Activity_Live live) {
		this.live = live;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		if (position == 1) {
			// The fragment may not exist yet, and in that case selecting the page loads nothing.
			if (Activity_Live.getProgramFragment(live) != null) {
				Activity_Live.getProgramFragment(live).load(live.getChannelId());
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
