/*
 * Opens Activity_settings and checks four of its actions: the cache size shown and clearing it,
 * the stored push switch, the about screen and logging out. Each test builds its own activity and
 * reads the results back from files, preferences, the next started activity or the result code.
 */
package com.dramedex.JnfbApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.RandomAccessFile;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Activity_settings open() {
        return Robolectric.buildActivity(Activity_settings.class).setup().get();
    }

    @Test
    public void cacheSizeShownAndCleared() throws Exception {
        File cached = new File(MyApplication.getInstance().getCacheDir(), "page.html");
        try (RandomAccessFile f = new RandomAccessFile(cached, "rw")) {
            // setLength gives the file 2048 bytes, which is shown as 2.00KB, that is 2048 / 1024
            // to two decimals.
            f.setLength(2048);
        }
        Activity_settings a = open();
        assertEquals("2.00KB", a.cacheSizeText.getText().toString());
        // Clearing deletes the cached file and also finishes the settings screen.
        a.findViewById(R.id.clear_cache).performClick();
        assertFalse(cached.exists());
        assertTrue(a.isFinishing());
    }

    @Test
    public void pushToggleStored() {
        open().pushToggle.performClick();
        // The default passed to getBoolean is true, so the assertion only holds if the tap
        // actually stored false.
        assertFalse(MyApplication.getInstance().getSharedPreferences("UmPush_toggle", Context.MODE_PRIVATE)
                .getBoolean("enable", true));
    }

    @Test
    public void aboutShowsVersion() {
        Activity_settings a = open();
        a.findViewById(R.id.about_app).performClick();
        // The about screen is built from the intent the settings screen started and must show the
        // app version.
        Activity_about about = Robolectric.buildActivity(Activity_about.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("版本 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
    }

    @Test
    public void logoutClearsUserAndReturns91() {
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").commit();
        Activity_settings a = open();
        a.findViewById(R.id.cancellation_user).performClick();
        // Logging out asks for confirmation first, and only the positive button clears the user.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the button posted before the preferences and the result code 91 are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MyApplication.getUserInfoPrefs().contains("USER_ID"));
        assertEquals(91, shadowOf(a).getResultCode());
    }
}
