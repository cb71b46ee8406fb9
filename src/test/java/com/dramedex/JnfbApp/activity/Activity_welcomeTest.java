/*
 * Robolectric tests of the launcher activity Activity_welcome against a stub server started fresh
 * in setUp. They cover the countdown into Activity_home, waiting for the phone-state permission,
 * storing a downloaded splash image, and the update dialog with its APK download and install. Time
 * moves only when countdown() idles the main looper one second per step and reads the text shown.
 * setUp grants READ_PHONE_STATE so the countdown starts at once, and the permission test takes the
 * grant back.
 */
package com.dramedex.JnfbApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.expose.fragment.HomeFragment;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.broadcastreceiver.BroadcastReceiver_Download;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_welcomeTest {
    private StubServer server;

    @Before
    public void setUp() {
        // Each test gets its own stub server, and some change its welcome JSON before launching.
        server = TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** The launcher activity, as the manifest names it. */
    private Activity_welcome launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity is resolved through the manifest's launcher intent, so the test fails if
        // the launcher is not Activity_welcome.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Activity_welcome.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(Activity_welcome.class, intent).setup().get();
    }

    /** Lets the countdown run on for some seconds and gives what it shows. */
    private static String countdown(Activity_welcome a, int seconds) {
        // Idling one second per step lets each per-second tick run in turn. With seconds set to 0
        // the method only reads the current text.
        for (int i = 0; i < seconds; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((TextView) a.findViewById(R.id.welcome_countdown)).getText().toString();
    }

    @Test
    public void countsDownFromFiveAndOpensHomeWithItsContent() {
        Activity_welcome welcome = launch();
        assertEquals("5", countdown(welcome, 0));
        // Four ticks take the display from "5" to "1" with nothing started yet; the fifth tick
        // shows "0", finishes the activity and starts the next one.
        assertEquals("1", countdown(welcome, 4));
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertEquals("0", countdown(welcome, 1));
        assertTrue(welcome.isFinishing());

        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Home is built from the intent the welcome screen started, so its content comes from that
        // intent together with the stub server.
        Activity_home home = Robolectric.buildActivity(Activity_home.class, next).setup().get();
        HomeFragment page = (HomeFragment) home.homeFragment;
        // The seeded data gives eight news rows, three banner items and a non-empty button list;
        // the button count must match the server's "buttons" array.
        TestServer.await(() -> page.newsAdapters.get(0).getCount() == 8 && page.banner.size() == 3
                && page.buttonAdapter.getCount() > 0);
        assertEquals(server.data.getAsJsonArray("buttons").size(), page.buttonAdapter.getCount());
        // A count of Integer.MAX_VALUE lets the banner pager page on without end, and its first
        // item is the first banner.
        assertEquals(Integer.MAX_VALUE, page.pagerAdapter.getCount());
        assertEquals(page.banner.get(0), page.pagerAdapter.news.get(0));
        ListView list = (ListView) ((ViewGroup) page.getView().findViewById(R.id.home_lists)).getChildAt(0);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("市区新增三处口袋公园", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
    }

    @Test
    public void theCountdownWaitsForThePhoneStatePermission() {
        // This denial overrides the grant from setUp, so the activity asks with request code 201.
        // The countdown stays empty until a granted result arrives, then shows "5".
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity_welcome welcome = launch();
        assertEquals(201, shadowOf(welcome).getLastRequestedPermission().requestCode);
        assertEquals("", countdown(welcome, 3));
        welcome.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", countdown(welcome, 0));
    }

    @Test
    public void newSplashIsStoredAndShowsWithTheAdAtThree() {
        Activity_welcome first = launch();
        // The splash counts as stored once its url is saved in the welcome preferences and
        // img_welcome.jpg in the cache dir has bytes.
        String url = server.welcome.get("indexjpg").getAsString();
        TestServer.await(() -> url.equals(MyApplication.getImgWelcomePrefs().getString("img_welcome_url", "")));
        assertTrue(new File(Activity_welcome.getCacheDirPath(first), "img_welcome.jpg").length() > 0);

        Activity_welcome next = launch();
        // The second launch shows the stored image, and btn_ad stays hidden at "4" and appears at
        // "3".
        assertNotNull(((ImageView) next.findViewById(R.id.welcome_image)).getDrawable());
        View ad = next.findViewById(R.id.btn_ad);
        assertEquals("4", countdown(next, 1));
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals("3", countdown(next, 1));
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    @Test
    public void aSplashThatCantBeStoredIsNotMarkedStored() {
        // A folder stands where the splash is copied to, so the copy fails.
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        new File(dir, "img_welcome.jpg").mkdirs();
        launch();
        // The image is fetched into img_welcome.tmp first. The test waits for that file and for
        // OkHttp to have no running calls, then idles so follow-up work runs before the preference
        // is checked.
        File fetched = new File(dir, "img_welcome.tmp");
        TestServer.await(() -> fetched.exists() && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", MyApplication.getImgWelcomePrefs().getString("img_welcome_url", ""));
    }

    @Test
    public void newerVersionOffersTheUpdateLaterGoesOnAndUpdateInstalls() {
        // The server reports version 9.1, which this test treats as newer, so the dialog shows
        // "v9.1".
        server.welcome.addProperty("version", "9.1");
        Activity_welcome welcome = launch();
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("v9.1", shadowOf(dialog).getMessage().toString());
        // While the dialog is open, ten seconds go by without home being started; shown is
        // whatever the countdown read at that moment.
        String shown = countdown(welcome, 10);
        assertNull(shadowOf(welcome).getNextStartedActivity());

        assertEquals("以后再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After "later", shown+1 seconds is enough to reach zero; for example, from "5" it takes
        // six ticks.
        countdown(welcome, Integer.parseInt(shown) + 1);
        assertEquals(Activity_home.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

        // Next start: update now. The APK is fetched, and once it is there the installer opens.
        Activity_welcome again = launch();
        // A fresh launch makes a new dialog, so the wait is for one that is not the first dialog.
        TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The update button registers a BroadcastReceiver_Download that holds the DownloadManager
        // id. The receiver is found among the registered ones, and its request must point at the
        // server's apkurl.
        long id = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof BroadcastReceiver_Download)
                .mapToLong(w -> ((BroadcastReceiver_Download) w.broadcastReceiver).downloadId).findFirst().getAsLong();
        DownloadManager.Request request = shadowOf((DownloadManager) again.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id);
        assertEquals(server.welcome.get("apkurl").getAsString(), shadowOf(request).getUri().toString());
        // Marking the download successful and broadcasting completion with that id makes the
        // receiver start ACTION_VIEW with the APK mime type.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        again.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }
}
