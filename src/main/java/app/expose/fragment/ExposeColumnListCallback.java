/*
 * Handles the reply to ExposeFragment's column-list request. It rebuilds the fragment's columns
 * from a JSON array, then brings the pager, tab strip, post button, reload button and progress bar
 * into line with them. It reaches the fragment only through ExposeFragment's package-level static
 * getters, so it has to stay in the same package. Both outcomes report to
 * AppUtils.startColumnLogService: the error path with a fixed label, the response path with the
 * current page's title.
 */
package app.expose.fragment;

import android.view.View;

import app.utils.StringHelper;
import app.utils.AppUtils;

import com.dramedex.JnfbApp.beans.ExposeColumnBean;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;

public class ExposeColumnListCallback extends StringCallback {

    public final ExposeFragment fragment;

    public ExposeColumnListCallback(ExposeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id)
    {
        // On failure the reload button is offered and the spinner hidden.
        ExposeFragment.getReloadButton(fragment).setVisibility(View.VISIBLE);
        ExposeFragment.getProgressBar(fragment).setVisibility(View.GONE);
        // Failure is logged under the fixed "留言-error" label.
        AppUtils.startColumnLogService(fragment.getActivity(), "留言-error");

    }

    @Override
    public void onResponse(String response, int id)
    {
        String _response = response;


        // The return value is not kept, and the parse below works on the unchanged response
        // string.
        StringHelper.appendResolved(_response,StringHelper.newBuilder("onResponse update_expose_AllList: "));
        try
        {
            // The body must be a JSON array of objects with an int "id" and a string "title".
            // Columns are cleared only after it parses as an array.
            JSONArray results = new JSONArray(_response);
            ExposeFragment.getColumns(fragment).clear();
            for (int i = 0; i < results.length(); i ++)
            {
                // An element without an int "id" or a string "title" throws here and sends control
                // to the catch, keeping the columns added so far.
                ExposeColumnBean column = new ExposeColumnBean(results.getJSONObject(i).getInt("id"), results.getJSONObject(i).getString("title"));
                ExposeFragment.getColumns(fragment).add(column);
            }

            // Makes the FragmentPagerAdapter re-read getCount and the page titles. The tab strip,
            // set up with setupWithViewPager, follows this change.
            ExposeFragment.getPagerAdapter(fragment).notifyDataSetChanged();

            // The tab strip is shown only with two or more columns; the post button needs at least
            // one.
            if (ExposeFragment.getColumns(fragment).size() <= 1) {
                ExposeFragment.getTabIndicator(fragment).setVisibility(View.GONE);
            }
            else
            {
                ExposeFragment.getTabIndicator(fragment).setVisibility(View.VISIBLE);
            }

            // For example, one column hides the tabs but shows the post button. Zero columns hide
            // both. Three columns show both.
            if (ExposeFragment.getColumns(fragment).size() > 0)
                ExposeFragment.getPostButton(fragment).setVisibility(View.VISIBLE);
            else
                ExposeFragment.getPostButton(fragment).setVisibility(View.GONE);

            // This call has no effect, because ColumnTabLayout's override is empty.
            ExposeFragment.getTabIndicator(fragment).notifyDataSetChanged();

            // Both views are reset only after the list parsed, so the loading state ends with
            // reload hidden.
            ExposeFragment.getReloadButton(fragment).setVisibility(View.GONE);
            ExposeFragment.getProgressBar(fragment).setVisibility(View.GONE);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // A parse failure hides the spinner and offers reload, and the pager is not notified.
            ExposeFragment.getProgressBar(fragment).setVisibility(View.GONE);
            ExposeFragment.getReloadButton(fragment).setVisibility(View.VISIBLE);
        }

        // Runs after both success and parse failure, logging the current page title only if the
        // adapter has pages.
        if (ExposeFragment.getPagerAdapter(fragment).getCount() > 0)
            AppUtils.startColumnLogService(fragment.getActivity(), StringHelper.newBuilder("留言-").append(ExposeFragment.getPagerAdapter(fragment).getPageTitle(ExposeFragment.getViewPager(fragment).getCurrentItem())).toString());
    }
}
