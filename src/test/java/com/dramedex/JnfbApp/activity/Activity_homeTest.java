/*
 * Tests the home activity against the stub server. home builds and sets up the activity with an
 * optional intent, the tab ids switch among the home, news, column and profile fragments, and
 * title reads a row's title from one of a HomeFragment's adapters. A test that needs other data
 * changes the stub after TestServer.start, which reseeds it, and before building the activity, so
 * the activity loads the changed data.
 */
package com.dramedex.JnfbApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.expose.fragment.HomeFragment;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Activity_homeTest {

    private static Activity_home home(Intent intent) {
        return Robolectric.buildActivity(Activity_home.class, intent).setup().get();
    }

    private static String title(HomeFragment page, int list, int row) {
        // Builds the row with no view to reuse and no parent, from the adapter at index list.
        return ((TextView) page.newsAdapters.get(list).getView(row, null, null).findViewById(R.id.news_title)).getText().toString();
    }

    @Test
    public void theFourTabsShowTheirContent() {
        TestServer.start();
        Activity_home home = home(null);
        home.findViewById(R.id.im_dianbo_img).performClick();
        HomeFragment column = (HomeFragment) home.columnFragment;
        // The column tab's first list must hold the stub's 2 programmes, with listType 2.
        TestServer.await(() -> column.newsAdapters.get(0).getCount() == 2);
        assertEquals(2, column.newsAdapters.get(0).listType);
        assertEquals("往期：新闻联播 6月9日", title(column, 0, 0));
        // Opening a tab hides the home fragment but keeps it.
        assertTrue(column.isVisible() && home.homeFragment.isHidden());

        home.findViewById(R.id.im_zixun_img).performClick();
        // After the news tab and then the profile tab, only the profile fragment may be visible;
        // the left image leads back to home.
        home.findViewById(R.id.im_my_img).performClick();
        TestServer.await(() -> home.profileFragment.isVisible());
        assertTrue(home.newsFragment.isHidden() && home.columnFragment.isHidden() && home.homeFragment.isHidden());
        home.findViewById(R.id.im_left_img).performClick();
        TestServer.await(() -> home.homeFragment.isVisible());
        assertTrue(home.profileFragment.isHidden());
    }

    @Test
    public void aRecycledWideRowShowsItsOwnPicture() {
        // The column page's second programme comes without a picture.
        TestServer.start().data.getAsJsonArray("news").get(7).getAsJsonObject().addProperty("is_have_indexpic", 0);
        // The stub data was changed after start, so the activity loads the edited programme.
        Activity_home home = home(null);
        home.findViewById(R.id.im_dianbo_img).performClick();
        HomeFragment column = (HomeFragment) home.columnFragment;
        TestServer.await(() -> column.newsAdapters.get(0).getCount() == 2);
        // A row built from scratch for the first programme gets a loaded picture, so shown returns
        // -1.
        View row = column.newsAdapters.get(0).getView(0, null, null);
        assertEquals(-1, picture(row));
        // The row is reused for the programme without a picture, then for the first one again.
        assertEquals(R.drawable.img_placeholder_big, picture(column.newsAdapters.get(0).getView(1, row, null)));
        // Reusing the same row for item 1 and then item 0 must give the placeholder and then the
        // loaded picture again, so a reused row never keeps the previous item's image.
        assertEquals(-1, picture(column.newsAdapters.get(0).getView(0, row, null)));
    }

    private static int picture(View row) {
        return TestServer.shown(row.findViewById(R.id.news_image));
    }

    @Test
    public void aqiFollowsTheServerAndOpensTheAirPage() {
        // aqi is set after start's reset, so the page loads 120 and the text and aqi_03 icon
        // checked below follow from it.
        TestServer.start().aqi = 120;
        Activity_home home = home(null);
        ImageView icon = home.findViewById(R.id.btn_location);
        int shown = TestServer.shown(icon);
        assertEquals("轻度污染", ((TextView) home.findViewById(R.id.txt_aqi)).getText().toString());
        assertEquals(R.drawable.aqi_03, shown);

        home.findViewById(R.id.btn_city_air).performClick();
        Intent air = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_webview.class.getName(), air.getComponent().getClassName());
        assertEquals("http://forum.example/envir/data/", air.getStringExtra("webview_url"));
    }

    @Test
    public void pushExtrasOpenTheirPageAndBackTwiceLeaves() {
        TestServer.start();
        Intent push = new Intent().putExtra("title", "通知").putExtra("url", "http://www.portal.example/content/101.html");
        // With title and url extras, the home page opens that address in the web view as soon as
        // it is created.
        Activity_home home = home(push);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Activity_webview.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.portal.example/content/101.html", page.getStringExtra("webview_url"));
        assertEquals("通知", page.getStringExtra("webview_title"));

        // The first back press is consumed and shows a toast without finishing; the second press
        // finishes the activity.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("再按一次退出"));
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void aColumnButtonOpensItsListsInMultiplex() {
        TestServer.start();
        HomeFragment page = (HomeFragment) home(null).homeFragment;
        TestServer.await(() -> page.buttonAdapter.getCount() > 0);
        GridView grid = page.getView().findViewById(R.id.home_buttons);
        grid.getAdapter().getView(5, null, grid).performClick();   // "新闻", category 2
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        // The intent the button started is used to build the multiplex activity directly.
        ActivityController<Activity_multiplex> controller = Robolectric.buildActivity(Activity_multiplex.class, intent).setup();
        Activity_multiplex multiplex = controller.get();
        assertEquals("新闻", ((TextView) multiplex.findViewById(R.id.activity_title)).getText().toString());
        HomeFragment column = (HomeFragment) multiplex.fragment;
        // Waits for both lists: 6 items with listType 1 in the first and 2 items with listType 2
        // in the second.
        TestServer.await(() -> column.newsAdapters.get(0).getCount() == 6 && column.newsAdapters.get(1).getCount() == 2);
        assertEquals(1, column.newsAdapters.get(0).listType);
        assertEquals(2, column.newsAdapters.get(1).listType);
        assertEquals("往期：城市访谈 第12期", title(column, 1, 1));
        // Rotated: the restored column page is kept, and no second one is added over it.
        assertEquals(1, controller.recreate().get().getSupportFragmentManager().getFragments().size());
    }
}
