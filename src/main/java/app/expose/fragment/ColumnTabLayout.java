package app.expose.fragment;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The column tabs of ExposeFragment: a TabLayout whose notifyDataSetChanged() re-reads the page
 * titles of the pager it was set up with.
 */
public class ColumnTabLayout extends TabLayout {
    public ViewPager viewPager;

    public ColumnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        super.setupWithViewPager(viewPager);
    }

    public void notifyDataSetChanged() {
        super.setupWithViewPager(viewPager);
    }
}
