/*
 * Tests what tapping a news row on the home page does. homeList waits until the home page's first
 * adapter holds the stub server's 8 items, and tap clicks a row view and takes the intent it
 * started. One test follows a read mark from the tap to the title colour, into html.db and back
 * after the application starts again; the other checks which screen each kind of item opens and
 * what it carries.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.adapter.NewsAdapter;
import app.expose.fragment.HomeFragment;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.activity.Activity_Tuji;
import com.dramedex.JnfbApp.activity.Activity_home;
import com.dramedex.JnfbApp.activity.Activity_simplelist;
import com.dramedex.JnfbApp.activity.Activity_webview;
import com.dramedex.JnfbApp.activity.Activity_webview_article2;
import com.dramedex.JnfbApp.activity.Activity_webview_video2;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.dramedex.JnfbApp.fragment.Fragment_multi;
import com.dramedex.JnfbApp.greendao.DaoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsClickListenerTest {
    /**
     * Colour resource a read title must be drawn in, compared through getResources.
     */
    private static final int READ = 0x7f0500b2;

    private static Activity_home home() {
        return Robolectric.buildActivity(Activity_home.class).setup().get();
    }

    private static NewsAdapter homeList(Activity_home home) {
        NewsAdapter list = ((HomeFragment) home.homeFragment).newsAdapters.get(0);
        // 8 items means the whole first page from the stub server has arrived.
        TestServer.await(() -> list.getCount() == 8);
        return list;
    }

    private static int titleColour(NewsAdapter list, int row) {
        // Builds the row with no view to reuse and no parent; its title's text colour shows
        // whether the item is read.
        return ((TextView) list.getView(row, null, null).findViewById(R.id.news_title)).getCurrentTextColor();
    }

    /** Taps row i of the list and gives the screen it started. */
    private static Intent tap(Activity_home home, NewsAdapter list, int i) {
        list.getView(i, null, null).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void aReadItemKeepsItsReadColourAfterARestart() {
        TestServer.start();
        DaoUtils.daoUtils = null; // the singleton outlives each test's application: use this one's html.db
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // onCreate runs after the reset, so the application's start-up work uses a fresh DaoUtils
        // instance.
        app.onCreate();
        Activity_home home = home();
        NewsAdapter list = homeList(home);
        int read = home.getResources().getColor(READ);
        assertTrue(titleColour(list, 0) != read);
        tap(home, list, 0);
        // The tap marks row 0 read at once; row 1 keeping another colour shows that the mark
        // belongs to one item.
        assertEquals(read, titleColour(list, 0));
        assertTrue(titleColour(list, 1) != read);

        app.onCreate(); // a new start reads the read marks from html.db
        // The id of the first item must be among the restored read ids, and a newly built home
        // page must draw that row in the read colour.
        assertTrue(MyApplication.getNewsIds().contains(list.news.get(0).getId()));
        assertEquals(read, titleColour(homeList(home()), 0));
    }

    @Test
    public void eachKindOfItemOpensItsScreen() {
        TestServer.start();
        Activity_home home = home();
        NewsAdapter list = homeList(home);
        Class<?>[] screens = {Activity_webview_article2.class, Activity_webview_video2.class, Activity_Tuji.class};
        // Rows 0 to 2 open these three screens in order, each with a newsBean carrying the same id
        // as the tapped item.
        for (int i = 0; i < 3; i++) {
            Intent intent = tap(home, list, i);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(list.news.get(i).getId(), ((NewsBean2) intent.getParcelableExtra("newsBean")).getId());
        }
        // Row 5 opens its address in the web view; isArticle defaults to false here, so a missing
        // extra fails.
        Intent outlink = tap(home, list, 5);
        assertEquals(Activity_webview.class.getName(), outlink.getComponent().getClassName());
        assertEquals("http://www.portal.example/content/106.html", outlink.getStringExtra("webview_url"));
        assertTrue(outlink.getBooleanExtra("isArticle", false));

        // A special topic opens the list of its items.
        Intent special = tap(home, list, 3);
        // The started intent is only recorded, so the topic screen is built from it directly.
        Activity_simplelist topic = Robolectric.buildActivity(Activity_simplelist.class, special).setup().get();
        assertEquals("专题：城市更新进行时", ((TextView) topic.findViewById(R.id.common_title)).getText().toString());
        NewsAdapter items = ((Fragment_multi) topic.getSupportFragmentManager().findFragmentById(R.id.fragmentcontiner)).adapter;
        // The topic's 2 items load from the server into the Fragment_multi's adapter before the
        // first row is built.
        TestServer.await(() -> items.getCount() == 2);
        View first = items.getView(0, null, null);
        assertEquals("市区新增三处口袋公园", ((TextView) first.findViewById(R.id.news_title)).getText().toString());
    }
}
