/*
 * Checks the phone login screen and the alternative Activity_login_dramedex login screen against
 * the stub server, through the user info preferences they write. setUp starts the server and
 * clears those preferences, so every test begins logged out. The static login helper fills in both
 * fields, clicks login and returns once the progress bar is hidden again; PasswordTest also uses
 * it to prove a new password works.
 */
package com.dramedex.JnfbApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        TestServer.start();
        // commit writes synchronously, so the cleared preferences are in place before any activity
        // reads them.
        MyApplication.getUserInfoPrefs().edit().clear().commit();
    }

    /** Logs in on Activity_login; a right password stores the user and answers 101. */
    static Activity_login login(String phone, String password) {
        Activity_login a = Robolectric.buildActivity(Activity_login.class).setup().get();
        a.phoneInput.setText(phone);
        a.passwordInput.setText(password);
        a.loginButton.performClick();
        // Waiting for the progress bar to hide, rather than for the activity to finish, lets the
        // helper return after a refused login too.
        TestServer.await(() -> a.progressBar.getVisibility() == View.GONE);
        return a;
    }

    @Test
    public void rightPasswordStoresUserAndReturns101() {
        Activity_login a = login("13800000000", "123456");
        // Result code 101 is what a successful login sets for its caller; USER_ID and USER_PHONE
        // are read back from the preferences it wrote.
        assertEquals(101, shadowOf(a).getResultCode());
        assertEquals("1", MyApplication.getUserInfoPrefs().getString("USER_ID", null));
        assertEquals("13800000000", MyApplication.getUserInfoPrefs().getString("USER_PHONE", null));
    }

    @Test
    public void wrongPasswordShowsReasonAndEmptyFieldSendsNothing() {
        Activity_login a = login("13800000000", "654321");
        // The toast carries the server's reason for the refusal, and the activity stays open so
        // the user can retry.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.passwordInput.setText("");
        a.loginButton.performClick();
        // This is checked right after the click with no wait. A progress bar that is still hidden
        // shows that an empty field stops the login before any request starts.
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals("请输入手机号码和密码", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.px28_back_image).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void portalLogin() {
        Activity_login_dramedex a = Robolectric.buildActivity(Activity_login_dramedex.class).setup().get();
        a.phoneInput.setText("13800000000");
        a.passwordInput.setText("123456");
        a.passwordInput.requestFocus();
        // The password field holds focus first, so isFocused can only be true if clicking
        // focusLayout moved the focus onto it.
        a.focusLayout.performClick();
        assertTrue(a.focusLayout.isFocused());
        a.loginButton.performClick();
        // On this screen success finishes the activity, so the test waits for that instead of for
        // a progress bar.
        TestServer.await(a::isFinishing);
        assertEquals(101, shadowOf(a).getResultCode());
        assertEquals("1", MyApplication.getUserInfoPrefs().getString("USER_ID", null));
    }
}
