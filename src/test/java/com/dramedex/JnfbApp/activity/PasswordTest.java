/*
 * Covers registering, resetting a forgotten password and changing a password, including
 * CountService, which holds the resend countdown. setUp starts the server, logs out, creates the
 * service and registers its binder, so the register screen's bindService reaches it. The helpers
 * run in a fixed order: codeSent asks for a code and runs the started service; verify enters a
 * code and builds Activity_SetPassword from the next started intent, or returns null if none
 * started; submit fills in both new-password fields and waits for the screen to finish.
 * server.codes and server.users expose the server side.
 */
package com.dramedex.JnfbApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.service.CountService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private ServiceController<CountService> service;

    @Before
    public void setUp() {
        server = TestServer.start();
        MyApplication.getUserInfoPrefs().edit().clear().commit();
        // Robolectric hands bindService the binder registered here, as a device would from onBind.
        service = Robolectric.buildService(CountService.class).create();
        // The binder comes from the same service instance that codeSent later starts, so the
        // countdown the screen binds to is the one that runs.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, CountService.class), service.get().onBind(null));
    }

    private Activity_register open(boolean register) {
        Activity_register a = Robolectric.buildActivity(Activity_register.class,
                new Intent().putExtra("register_reset", register)).setup().get();
        // Idling runs posted work such as the service connection before the caller uses the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Asks for a code on the register screen; the service it starts is run as the system would. */
    private Activity_register codeSent(String phone, boolean register) {
        Activity_register a = open(register);
        a.phoneInput.setText(phone);
        a.sendCodeButton.performClick();
        // a.code becomes non-null once the server has answered the code request.
        TestServer.await(() -> a.code != null);
        List<Intent> started = shadowOf(app).getAllStartedServices(); // binding is listed too
        // Robolectric lists bindService intents among started services, so the last entry is used
        // as the start intent. startCommand(0, 1) calls onStartCommand with flags 0 and start id
        // 1.
        service.withIntent(started.get(started.size() - 1)).startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private Activity_SetPassword verify(Activity_register a, String code) {
        a.codeInput.setText(code);
        a.submitButton.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(Activity_SetPassword.class, next).setup().get();
    }

    private void submit(Activity_SetPassword s, String password) {
        s.newPasswordEdit.setText(password);
        s.confirmPasswordEdit.setText(password);
        s.submitButton.performClick();
        TestServer.await(s::isFinishing);
    }

    @Test
    public void registerNewPhoneThenLogin() {
        String phone = "13900000001";
        Activity_register a = codeSent(phone, true);
        assertTrue(a.sendCodeButton.getText().toString().endsWith("秒后重试"));
        // A second register screen shows the same phone and a running countdown, so that state
        // outlives the first activity.
        Activity_register b = open(true);
        assertEquals(phone, b.phoneInput.getText().toString());
        assertTrue(b.sendCodeButton.getText().toString().endsWith("秒后重试"));
        // Sixty seconds on the main looper clock end the countdown, and the button falls back to
        // its send label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", b.sendCodeButton.getText().toString());
        // The code the server recorded for this phone is entered, and the new password then works
        // for a normal login.
        submit(verify(b, server.codes.get(phone)), "pw1234");
        assertEquals(101, shadowOf(LoginTest.login(phone, "pw1234")).getResultCode());

        // The system restarts the sticky service with no intent: it counts down again.
        CountService restarted = Robolectric.buildService(CountService.class).create().get();
        // A null intent stands for the system restarting the service, and the countdown must still
        // be running afterwards.
        restarted.onStartCommand(null, 0, 2);
        assertTrue(restarted.isRunning());
    }

    @Test
    public void wrongCodeIsRefused() {
        Activity_register a = codeSent("13900000002", true);
        // The code 0 starts no activity, so verify returns null and the verification_error text is
        // toasted.
        assertNull(verify(a, "0"));
        assertEquals(app.getString(R.string.verification_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordResetsIt() {
        // Passing false opens the reset flow. This phone belongs to the stub server's first user,
        // whose stored password is checked afterwards.
        Activity_register a = codeSent("13800000000", false);
        submit(verify(a, server.codes.get("13800000000")), "abc999");
        assertEquals("abc999", server.users.get(0).get("password").getAsString());
    }

    @Test
    public void changePasswordLogsOut() {
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").commit();
        Activity_SetPassword s = Robolectric.buildActivity(Activity_SetPassword.class,
                new Intent().putExtra("userid", "1")).setup().get();
        // Changing a password needs the old password in passwordEdit as well as the new one in
        // both fields.
        s.passwordEdit.setText("123456");
        submit(s, "new777");
        // A successful change removes USER_ID, which logs the user out, and the server stores the
        // new password.
        assertFalse(MyApplication.getUserInfoPrefs().contains("USER_ID"));
        assertEquals("new777", server.users.get(0).get("password").getAsString());
    }
}
