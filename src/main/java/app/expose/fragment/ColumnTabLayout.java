/*
 * Provides the tab strip type that ExposeFragment finds as expose_tabs, and that
 * ExposeColumnListCallback notifies after each column reload.
 */
package app.expose.fragment;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

/**
 * The column tabs of ExposeFragment: a TabLayout set up with the pager, which re-reads the page
 * titles itself whenever the pager's adapter changes, so notifyDataSetChanged() has nothing to add.
 */
public class ColumnTabLayout extends TabLayout {

    /**
     * The two-argument constructor is the one the layout inflater calls when this view is declared
     * in XML.
     */
    public ColumnTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void notifyDataSetChanged() {
    }
}
