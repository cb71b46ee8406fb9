/*
 * Builds the message-board screen. onCreateView wires a FragmentPagerAdapter over the columns list
 * to the ViewPager and ColumnTabLayout, then calls loadColumns, whose ExposeColumnListCallback
 * fills columns and toggles the views. The static getters give that callback package-level access
 * to these fields. The post button opens Activity_BBS_write with all columns and the current page
 * index. onActivityResult decodes the returned result code to switch to and refresh the page that
 * was posted in.
 */
package app.expose.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_BBS_write;
import com.dramedex.JnfbApp.beans.ExposeColumnBean;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * The message-board tab: a page of posts per column under the column tabs, and a post button that
 * opens the write screen on the current column.
 */
public class ExposeFragment extends Fragment implements View.OnClickListener {
    /**
     * Assigned in onCreateView, and loadColumns dereferences them, so loadColumns must not run
     * before the view exists.
     */
    public View reloadButton, progressBar, postButton;
    public ColumnTabLayout tabIndicator;
    public ViewPager viewPager;
    public PagerAdapter pagerAdapter;
    /**
     * The columns travel as a Parcelable list extra, so ExposeColumnBean has to be Parcelable. The
     * pager adapter reads this same list.
     */
    public ArrayList<ExposeColumnBean> columns = new ArrayList<>();

    static View getReloadButton(ExposeFragment f) { return f.reloadButton; }
    static View getProgressBar(ExposeFragment f) { return f.progressBar; }
    static View getPostButton(ExposeFragment f) { return f.postButton; }
    static ColumnTabLayout getTabIndicator(ExposeFragment f) { return f.tabIndicator; }
    static ViewPager getViewPager(ExposeFragment f) { return f.viewPager; }
    static PagerAdapter getPagerAdapter(ExposeFragment f) { return f.pagerAdapter; }
    static List<ExposeColumnBean> getColumns(ExposeFragment f) { return f.columns; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expose, container, false);
        reloadButton = view.findViewById(R.id.expose_reload);
        progressBar = view.findViewById(R.id.expose_progress);
        postButton = view.findViewById(R.id.expose_post);
        tabIndicator = view.findViewById(R.id.expose_tabs);
        viewPager = view.findViewById(R.id.expose_pager);
        // Pages are created on demand from columns. FragmentPagerAdapter keeps created pages in
        // the child fragment manager and reuses them by position.
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // onActivityResult later finds this page by comparing its "columnid" argument with
                // the same column id.
                return TopicListFragment.newInstance(columns.get(position).getId());
            }

            @Override
            public int getCount() {
                return columns.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return columns.get(position).getTitle();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Ties the tabs to the pager, so tab titles come from getPageTitle and selecting a tab
        // changes the page.
        tabIndicator.setupWithViewPager(viewPager);
        reloadButton.setOnClickListener(this);
        postButton.setOnClickListener(this);
        loadColumns();
        return view;
    }

    public void loadColumns() {
        // Reset before the request, so a retry hides the reload button and shows the spinner until
        // the callback switches them back.
        reloadButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        new PostFormBuilder().url("http://api.portal.example/gov/contributecolumn").tag(this)
                .build().execute(new ExposeColumnListCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Any other click must be the reload button, the only other view given this listener.
        if (v == postButton) {
            // 103 is the request code. "fragment_num" tells the write screen which column page was
            // showing.
            startActivityForResult(new Intent(getActivity(), Activity_BBS_write.class)
                    .putParcelableArrayListExtra("ecbeans", columns)
                    .putExtra("fragment_num", viewPager.getCurrentItem()), 103);
        } else {
            loadColumns();
        }
    }

    /** Activity_BBS_write answers 103 + the position of the column it posted in: that page reloads. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For example, result code 105 selects position 2. RESULT_OK (-1) or RESULT_CANCELED (0)
        // give negative positions and return early. requestCode is not checked.
        int position = resultCode - 103;
        if (position < 0 || position >= columns.size()) return;
        viewPager.setCurrentItem(position);
        // Scans every child fragment the manager holds, not only the visible one, and refreshes
        // each page whose column id matches.
        for (Fragment page : getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("columnid") == columns.get(position).getId())
                ((TopicListFragment) page).onRefresh();
        }
    }
}
