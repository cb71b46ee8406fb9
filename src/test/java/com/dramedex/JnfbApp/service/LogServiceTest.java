/*
 * Sends a column log along the app's own path: AppUtils.startColumnLogService only queues an
 * intent for LogService, which Robolectric does not run, so the test takes that intent and calls
 * onHandleIntent itself, then waits for the stub server to record the posted fields. The user id
 * must be in the user prefs before the service runs, because the server is expected to receive it.
 */
package com.dramedex.JnfbApp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.utils.AppUtils;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LogServiceTest {
    @Test
    public void columnLogReachesServerWithUser() {
        StubServer server = TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so USER_ID is in place before the service reads the
        // prefs.
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "7").commit();

        AppUtils.startColumnLogService(app, "open天下泉城");
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(LogService.class, started).create().get().onHandleIntent(started);

        // Polls until the server holds at least one log, since logs.get(0) would throw on an empty
        // list.
        TestServer.await(() -> !server.logs.isEmpty());
        Map<String, String> log = server.logs.get(0);
        assertEquals("7", log.get("userid"));
        assertEquals("open天下泉城", log.get("column_name"));
        assertEquals("2", log.get("appid"));
    }
}
