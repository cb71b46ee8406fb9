/*
 * Checks where each button of the home page's grid leads. The stub server's button list fills the
 * HomeFragment's adapter with 11 entries. tap clicks a cell view from that adapter and takes the
 * intent the click started from the shadow activity. The test changes the installed apps and the
 * stored login between taps of the same buttons, so the order of the steps matters: each assertion
 * sees the state set just before it.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.widget.GridView;

import app.expose.fragment.HomeFragment;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.activity.Activity_Live;
import com.dramedex.JnfbApp.activity.Activity_VOD;
import com.dramedex.JnfbApp.activity.Activity_collection_list;
import com.dramedex.JnfbApp.activity.Activity_comment_list;
import com.dramedex.JnfbApp.activity.Activity_exposelist;
import com.dramedex.JnfbApp.activity.Activity_home;
import com.dramedex.JnfbApp.activity.Activity_login;
import com.dramedex.JnfbApp.activity.Activity_settings;
import com.dramedex.JnfbApp.activity.Activity_webview;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.ButtonBEAN;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class ButtonClickListenerTest {
    /**
     * Both are set by the test before tap is first called.
     */
    private Activity_home home;
    private GridView grid;

    /** Taps the home grid's button at i (the stub server's button list) and gives what it started. */
    private Intent tap(int i) {
        // Asks the adapter for the cell with no view to reuse and clicks it, so the click listener
        // runs without the grid being laid out.
        grid.getAdapter().getView(i, null, grid).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void eachButtonOpensTheScreenOfItsCategory() {
        TestServer.start();
        home = Robolectric.buildActivity(Activity_home.class).setup().get();
        HomeFragment page = (HomeFragment) home.homeFragment;
        // The list arrives from the server off the main thread; 11 entries cover positions 0 to 10
        // tapped below.
        TestServer.await(() -> page.buttonAdapter.getCount() == 11);
        grid = page.getView().findViewById(R.id.home_buttons);

        Class<?>[] media = {Activity_Live.class, Activity_Live.class, Activity_VOD.class, Activity_VOD.class};
        for (int i = 0; i < 4; i++) {
            Intent intent = tap(i);
            assertOpens(media[i], intent);
            // Odd positions must carry isAudio true and even ones false; the default given is the
            // opposite of the expected value, so a missing extra fails. For example, at i = 0 the
            // expected value is false and the default is true.
            assertEquals(i % 2 == 1, intent.getBooleanExtra("isAudio", i % 2 == 0));
        }
        Intent web = tap(4);
        assertOpens(Activity_webview.class, web);
        assertEquals("http://forum.example/envir/data/", web.getStringExtra("webview_url"));
        assertEquals("空气质量", web.getStringExtra("column_name"));
        // Button 5 hands its own ButtonBEAN on to the started screen.
        assertEquals("新闻", ((ButtonBEAN) tap(5).getParcelableExtra("buttonbean")).getName());

        // An app that is not installed opens its store page; an installed one is launched.
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.tvapp", tap(6).getStringExtra("webview_url"));
        // The shadow package manager lets the test install the app between two taps of button 6.
        ShadowPackageManager packages = shadowOf(home.getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.tvapp";
        packages.installPackage(app);
        // Installed without a launcher activity: still the store page.
        assertEquals("http://a.app.qq.com/o/simple.jsp?pkgname=com.example.tvapp", tap(6).getStringExtra("webview_url"));
        // Only once an activity with a MAIN and LAUNCHER filter is registered does button 6 start
        // that component instead of the store page.
        ComponentName main = new ComponentName("com.example.tvapp", "com.example.tvapp.Main");
        packages.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
        assertEquals(main, tap(6).getComponent());

        // Messages, comments and collections ask for a login first.
        for (int i = 7; i <= 9; i++) assertOpens(Activity_login.class, tap(i));
        // With a USER_ID stored, the same three buttons open their own screens.
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").commit();
        assertOpens(Activity_exposelist.class, tap(7));
        assertOpens(Activity_comment_list.class, tap(8));
        assertOpens(Activity_collection_list.class, tap(9));

        grid.getAdapter().getView(10, null, grid).performClick();
        // Settings is started for a result, with request code 90.
        ShadowActivity.IntentForResult settings = shadowOf(home).getNextStartedActivityForResult();
        assertOpens(Activity_settings.class, settings.intent);
        assertEquals(90, settings.requestCode);
    }
}
