/*
 * Robolectric tests drive Activity_webview through its WebView's shadow. Each test builds the
 * activity from an Intent with open(), then pulls the clients, listeners and JavaScript interface
 * the activity installed on the WebView and calls them as the platform would. The first two tests
 * need no network. The article test starts the stub server and stores a user id first, because
 * counting, collecting and commenting go through requests whose results must be awaited. The last
 * test checks that the same controls ask a logged-out user to log in. The application shadow, the
 * user preferences and the stub server are shared state, and each getNext… call takes the next
 * queued service or activity in order.
 */
package com.dramedex.JnfbApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.service.LogService;
import com.dramedex.JnfbApp.webview.FullscreenHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.web.NativeBridge;
import okhttp3.Request;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Activity_webviewTest {
    /**
     * The query string matters: the comment URLs asserted later carry PAGE through Uri.encode
     * whole, with its ampersand and equals signs escaped.
     */
    static final String PAGE = "http://www.portal.example/show.php?id=1&from=app";
    static final String TITLE = "市区新增三处口袋公园";
    /**
     * The application shadow records the services and activities started and the permissions
     * granted, which the assertions read back.
     */
    final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the activity through create, start, resume and visible, so the page is loaded
     * and the views are bound before any assertion.
     */
    Activity_webview open(Intent intent) {
        return Robolectric.buildActivity(Activity_webview.class, intent).setup().get();
    }

    /** The extras that NewsClickListener sends for an article. */
    Intent article() {
        // indexpic_url equals indexpic_url1 followed by indexpic_url2, so the three image extras
        // stay consistent with each other.
        return new Intent(app, Activity_webview.class).putExtra("webview_url", PAGE).putExtra("webview_title", TITLE)
                .putExtra("column_name", "新闻").putExtra("isArticle", true)
                .putExtra("indexpic_url", "http://img01.example/material/news/img/2024/06/101.jpg")
                .putExtra("indexpic_url1", "http://img01.example/material/news/img/")
                .putExtra("indexpic_url2", "2024/06/101.jpg");
    }

    int icon(Activity_webview a) {
        // getCreatedFromResId gives the resource the button's drawable was made from, so the
        // collect state can be compared against R.drawable.web_fav or web_fav_ed.
        return shadowOf(a.collectButton.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loadsPageRefreshesLogsAndGoesBack() throws Exception {
        Activity_webview a = open(new Intent(app, Activity_webview.class).putExtra("webview_url", PAGE)
                .putExtra("column_name", "新闻"));
        ShadowWebView web = shadowOf(a.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertEquals("新闻", a.titleView.getText().toString());

        // SwipeRefreshLayout keeps its listener in this private field, so reflection fires a
        // refresh without simulating a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener"); // what a pull calls
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.refreshLayout)).onRefresh();
        // One refresh must reload the WebView exactly once.
        assertEquals(1, web.getReloadInvocations());

        WebViewClient client = web.getWebViewClient();
        // The spinner follows page loading: it is on after onPageStarted and off after
        // onPageFinished. Finishing also logs the visit by starting LogService with the url and
        // column name.
        client.onPageStarted(a.webView, PAGE, null);
        assertTrue(a.refreshLayout.isRefreshing());
        client.onPageFinished(a.webView, PAGE);
        assertFalse(a.refreshLayout.isRefreshing());
        Intent log = shadowOf(app).getNextStartedService();
        assertEquals(LogService.class.getName(), log.getComponent().getClassName());
        assertEquals(PAGE, log.getStringExtra("url"));
        assertEquals("新闻", log.getStringExtra("column_name"));

        shadowOf(app).checkActivities(true); // no app here opens a downloaded file
        // With nothing able to open the file, the test passes only if the download listener copes
        // without throwing and the activity stays open.
        web.getDownloadListener().onDownloadStart("http://www.portal.example/guide.pdf", "", "", "application/pdf", 1);
        assertFalse(a.isFinishing());

        // Back steps through the WebView history while it can go back, and finishes the activity
        // only once it cannot.
        web.setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void chromeClientShowsJsDialogsAsksForLocationAndHoldsFullScreenVideo() {
        Activity_webview a = open(new Intent(app, Activity_webview.class).putExtra("webview_url", PAGE));
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        List<String> answers = new ArrayList<>();
        // Only alert gets a callback, which records "ok" when the alert is confirmed; for the
        // other two results only wasCancelled is checked.
        JsResult alert = new JsResult(r -> answers.add("ok")), confirm = new JsResult(null), dismissed = new JsResult(null);

        // Returning true tells the WebView that the app shows the page's dialog itself.
        assertTrue(chrome.onJsAlert(a.webView, PAGE, "hello", alert));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("hello", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(chrome.onJsConfirm(a.webView, PAGE, "sure?", dismissed));
        // Cancelling the dialog must cancel its JsResult, and the negative button below must too,
        // so the page's script gets an answer either way.
        ShadowAlertDialog.getLatestAlertDialog().cancel(); // back or a tap outside
        assertTrue(chrome.onJsConfirm(a.webView, PAGE, "sure?", confirm));
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs anything the dialog buttons posted before the results are read; "[ok]" shows
        // the alert was confirmed exactly once.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[ok]", answers.toString());
        assertTrue(shadowOf(confirm).wasCancelled());
        assertTrue(shadowOf(dismissed).wasCancelled());

        answers.clear();
        chrome.onGeolocationPermissionsShowPrompt("http://map.example", (origin, allow, retain) -> answers.add(origin + allow));
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // 203 is the request code the activity uses for location, and the same code must come back
        // in onRequestPermissionsResult for the prompt to be answered.
        assertEquals(203, request.requestCode);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        a.onRequestPermissionsResult(203, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[http://map.exampletrue]", answers.toString());
        // Granting the permission opens no new dialog: the latest one is still the confirm dialog
        // from above.
        assertSame(asked, ShadowAlertDialog.getLatestAlertDialog());

        // Showing a custom view wraps it in a FullscreenHolder on the window's decor view and sets
        // FLAG_FULLSCREEN. Hiding it detaches the holder, clears the flag and calls the callback.
        // The callback's "hidden" lands at index 1, after the origin entry at index 0.
        View video = new View(a);
        chrome.onShowCustomView(video, () -> answers.add("hidden"));
        FullscreenHolder holder = (FullscreenHolder) video.getParent();
        assertSame(a.getWindow().getDecorView(), holder.getParent());
        assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        chrome.onHideCustomView();
        assertNull(holder.getParent());
        assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals("hidden", answers.get(1));
    }

    @Test
    public void articleToolbarCountsCollectsCommentsAndShares() throws Exception {
        StubServer s = TestServer.start();
        // A stored USER_ID makes the activity treat the user as logged in, so the toolbar requests
        // run instead of a login screen opening.
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").commit();
        Activity_webview a = open(article());
        assertEquals(TITLE, a.titleView.getText().toString());
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        client.onPageStarted(a.webView, PAGE, null);
        client.onPageFinished(a.webView, PAGE);
        // After the page finishes, the article toolbar fetches the comment count and the collect
        // state. With the seeded data these come back as a badge of "0" and the empty favourite
        // icon.
        TestServer.await(() -> a.commentBadge.getVisibility() == View.VISIBLE && !a.refreshLayout.isRefreshing());
        assertEquals("0", a.commentBadge.getText().toString());
        assertEquals(R.drawable.web_fav, icon(a));

        // Collect toggles. The first click stores a collection on the server with the page url and
        // switches to web_fav_ed. The second click removes it and switches back.
        a.collectButton.performClick();
        TestServer.await(() -> !a.refreshLayout.isRefreshing());
        assertEquals(R.drawable.web_fav_ed, icon(a));
        assertEquals(PAGE, s.collections.get(0).get("url").getAsString());
        a.collectButton.performClick();
        TestServer.await(() -> !a.refreshLayout.isRefreshing());
        assertEquals(R.drawable.web_fav, icon(a));
        assertTrue(s.collections.isEmpty());

        a.commentBarLayout.performClick();
        assertEquals(View.VISIBLE, a.commentInputLayout.getVisibility());
        shadowOf(a).setCurrentFocus(a.commentEditText); // Robolectric's getCurrentFocus() only reports what it is told
        // With the comment input open, back closes the input instead of finishing the activity.
        a.onBackPressed();
        assertEquals(View.GONE, a.commentInputLayout.getVisibility());
        assertFalse(a.isFinishing());
        a.commentBarLayout.performClick();
        // The surrounding spaces are trimmed before sending, so " 好消息 " reaches the server as
        // "好消息". Afterwards the input is cleared and hidden, and the WebView loads the comment
        // page for the encoded title and url.
        a.commentEditText.setText(" 好消息 ");
        a.publishCommentButton.performClick();
        TestServer.await(() -> !s.comments.isEmpty() && a.commentInputLayout.getVisibility() == View.GONE);
        assertEquals("好消息", s.comments.get(0).get("content").getAsString());
        assertEquals("", a.commentEditText.getText().toString());
        String commentPage = shadowOf(a.webView).getLastLoadedUrl();
        assertEquals("http://comments.example/gov/user/getcomment?title=" + Uri.encode(TITLE) + "&url=" + Uri.encode(PAGE), commentPage);
        // Fetching that page through the app's OkHttp client confirms that the stub server now
        // lists the new comment.
        assertTrue(OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(commentPage).build())
                .execute().body().string().contains("好消息"));
        // Progress 100 marks the page as loaded before the comment button is pressed; the button
        // then loads the comment list for the same title and url.
        shadowOf(a.webView).getWebChromeClient().onProgressChanged(a.webView, 100);
        a.commentButton.performClick();
        assertEquals("http://api.portal.example/gov/user/getcomment?title=" + Uri.encode(TITLE) + "&url=" + Uri.encode(PAGE),
                shadowOf(a.webView).getLastLoadedUrl());

        // Sharing needs storage permission. With it granted, the share attempt in this environment
        // ends in the toast asserted below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        a.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新浪微博 分享失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutUserLogsInFirstAndTheBridgeAnswersTheUser() throws Exception {
        Activity_webview a = open(article());
        // While logged out, collecting starts a login screen for a result with request code 100,
        // and the comment bar starts Activity_login.
        a.collectButton.performClick();
        assertEquals(100, shadowOf(a).getNextStartedActivityForResult().requestCode);
        a.commentBarLayout.performClick();
        Intent login = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Activity_login.class.getName(), login.getComponent().getClassName());

        // The bridge object is the one the activity registered on the WebView under the name
        // "mInterfaceZW".
        NativeBridge bridge = (NativeBridge) shadowOf(a.webView).getJavascriptInterface("mInterfaceZW");
        // Without a stored user, login_native answers with an empty userid and also starts the
        // same login intent again, which filterEquals checks.
        assertEquals("{\"userid\":\"\"}", bridge.login_native());
        assertTrue(login.filterEquals(shadowOf(a).getNextStartedActivityForResult().intent));
        // login_dramedex opens Activity_login_dramedex for a result, using the same request code
        // 100.
        bridge.login_dramedex();
        ShadowActivity.IntentForResult portal = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Activity_login_dramedex.class.getName(), portal.intent.getComponent().getClassName());
        assertEquals(100, portal.requestCode);
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").commit();
        // Once a USER_ID is stored, login_native returns it and starts no activity.
        assertEquals("{\"userid\":\"1\"}", bridge.login_native());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // The WebView calls the bridge on its own thread.
        Thread js = new Thread(() -> bridge.share(PAGE, TITLE, "http://img01.example/x.jpg", TITLE));
        // join makes sure the bridge call has returned before idling runs on the main looper
        // whatever it handed over, and the toast is checked only then.
        js.start();
        js.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("新浪微博 分享失败", ShadowToast.getTextOfLatestToast());
    }
}
