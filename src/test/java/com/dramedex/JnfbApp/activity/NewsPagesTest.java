/*
 * Exercises the article, video and gallery pages against the stub server, whose JSON data and
 * whose comments and collections lists the tests both seed and inspect. open starts a page with
 * the server's matching news item as its newsBean extra. html waits for the WebView's
 * loadDataWithBaseURL call. serverHas scans the server-side lists. collectAndComment drives the
 * collect and comment bottom bar that all three pages share. setUp nulls DaoUtils.daoUtils and
 * logs user 1 in, so collect and comment requests are made for that user.
 */
package com.dramedex.JnfbApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.dramedex.JnfbApp.greendao.DaoUtils;
import com.google.gson.JsonArray;
import com.zhy.http.okhttp.OkHttpUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.function.Supplier;

import app.web.ImageBrowserBridge;
import app.web.VideoBridge;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import stubserver.StubServer;
import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

@RunWith(RobolectricTestRunner.class)
public class NewsPagesTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Nulling the static DaoUtils.daoUtils is how these tests stand for a new session; the
        // article test repeats it before reopening its page.
        DaoUtils.daoUtils = null;
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").commit();
    }

    /** Opens the page for the stub server's news item as the news list does, with extra "newsBean". */
    private <T extends Activity> T open(Class<T> page, int id) {
        // Items are matched by their integer id. If no item matches, the loop ends and
        // AssertionError names the missing id.
        for (JsonElement news : server.data.getAsJsonArray("news")) {
            if (news.getAsJsonObject().get("id").getAsInt() == id) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), page)
                        .putExtra("newsBean", MyApplication.getGson().fromJson(news, NewsBean2.class));
                return Robolectric.buildActivity(page, intent).setup().get();
            }
        }
        throw new AssertionError("no news " + id);
    }

    private static String html(ShadowWebView web) {
        // The page loads its HTML through loadDataWithBaseURL once its data is in, so the shadow's
        // record stays null until then.
        TestServer.await(() -> web.getLastLoadDataWithBaseURL() != null);
        return web.getLastLoadDataWithBaseURL().data;
    }

    private boolean serverHas(String list, String url) {
        // The list name chooses server.comments; any other name searches server.collections.
        for (JsonObject item : "comments".equals(list) ? server.comments : server.collections) {
            if (item.get("url").getAsString().equals(url)) return true;
        }
        return false;
    }

    /** Collect, uncollect and comment through the page's bottom bar; pageReloaded stands in for the page's reload. */
    private void collectAndComment(Activity page, String url, int collected, int uncollected,
                                   Supplier<TextView> badge, Runnable pageReloaded) {
        // The page's own first answers (its collect state among them) come in before the tap.
        TestServer.await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        ImageView icon = page.findViewById(R.id.common_favorites);
        // The first tap must add the url to the server's collections and switch the icon to the
        // collected resource. The second tap must undo both. The two resource ids differ between
        // pages, so callers pass them in.
        icon.performClick();
        TestServer.await(() -> serverHas("collections", url));
        TestServer.await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == collected);
        icon.performClick();
        TestServer.await(() -> !serverHas("collections", url) && shadowOf(icon.getDrawable()).getCreatedFromResId() == uncollected);

        page.findViewById(R.id.userfocus_ll_writecommentbar).performClick();
        ((TextView) page.findViewById(R.id.userfocus_et_writecomment)).setText("好");
        page.findViewById(R.id.userfocus_ll_publishbutton).performClick();
        // The comment is typed into the field opened from the write bar and published; the server
        // list having an entry for url proves the request went out.
        TestServer.await(() -> serverHas("comments", url));
        pageReloaded.run();
        TestServer.await(() -> badge.get().getVisibility() == View.VISIBLE && badge.get().getText().toString().equals("1"));

        page.findViewById(R.id.common_comment).performClick();
        // The comment button starts Activity_webview. Building it from that started intent lets
        // the test check that the loaded URL ends in getcomment with the page title and the url,
        // each encoded with Uri.encode.
        Activity_webview comments = Robolectric.buildActivity(Activity_webview.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(shadowOf(comments.webView).getLastLoadedUrl().endsWith("/getcomment?title=" + Uri.encode(comments.webTitle) + "&url=" + Uri.encode(url)));
    }

    @Test
    public void articleRendersFromServerThenHtmlDbAndOpensItsPictures() throws Exception {
        Activity_webview_article2 article = open(Activity_webview_article2.class, 101);
        ShadowWebView web = shadowOf(article.webView);
        String html = html(web);
        // The picture's onclick calls imageBridge.openImage(0), which ties the first picture in
        // the HTML to index 0 in the bridge.
        assertTrue(html, html.contains("三处口袋公园") && html.contains("101a.jpg\" onclick=\"imageBridge.openImage(0)")
                && html.contains("101.mp4"));
        // historyUrl is the article's portal page address, the same url the collect and comment
        // calls use below.
        assertEquals("http://www.portal.example/content/101.html", web.getLastLoadDataWithBaseURL().historyUrl);

        ((ImageBrowserBridge) web.getJavascriptInterface("imageBridge")).openImage(0);
        Intent browse = shadowOf(article).getNextStartedActivity();
        Activity_ImagesBrowser browser = Robolectric.buildActivity(Activity_ImagesBrowser.class, browse).setup().get();
        assertEquals("1/1", browser.pageIndicator.getText().toString());
        assertTrue(browser.imageUrls.get(0).endsWith("101a.jpg"));

        // The article marks collect state with icon_collect_enabled and icon_collect_disabled. Its
        // reload is simulated by calling the WebViewClient's onPageFinished.
        collectAndComment(article, "http://www.portal.example/content/101.html", R.drawable.icon_collect_enabled,
                R.drawable.icon_collect_disabled, () -> Activity_webview_article2.getCommentBadge(article),
                () -> web.getWebViewClient().onPageFinished(article.webView, "file:///android_asset/"));

        // A new session (as after a restart), no article on the server nor in the HTTP cache: the page comes from html.db.
        DaoUtils.daoUtils = null;
        // An empty articles array leaves the server with nothing for this item, and evictAll
        // empties the OkHttp cache. Identical HTML can then only have come from html.db.
        server.data.add("articles", new JsonArray());
        OkHttpUtils.getInstance().getOkHttpClient().cache().evictAll();
        Activity_webview_article2 again = open(Activity_webview_article2.class, 101);
        assertEquals(html, html(shadowOf(again.webView)));
    }

    @Test
    public void videoRendersAndVideoBridgePlacesItsPlayer() {
        Activity_webview_video2 video = open(Activity_webview_video2.class, 102);
        ShadowWebView web = shadowOf(Activity_webview_video2.getWebView(video));
        String html = html(web);
        assertTrue(html, html.contains("data-url=\"http://media.example/video/102.mp4\"") && html.contains("videoBridge.addvideo"));

        ((VideoBridge) web.getJavascriptInterface("videoBridge")).addvideo(360, 210, 0, 0,
                "http://media.example/video/102.mp4", "http://img01.example/material/news/img/2024/06/102.jpg");
        TestServer.await(() -> Activity_webview_video2.getWebView(video).getChildCount() == 1);
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) Activity_webview_video2.getWebView(video).getChildAt(0);
        assertEquals("http://media.example/video/102.mp4", player.url);

        // The video page uses the collect and collect_outline drawables, and also reloads through
        // onPageFinished.
        collectAndComment(video, "http://www.portal.example/content/102.html", R.drawable.collect,
                R.drawable.collect_outline, () -> Activity_webview_video2.getCommentBadge(video),
                () -> web.getWebViewClient().onPageFinished(Activity_webview_video2.getWebView(video), "file:///android_asset/"));
    }

    @Test
    public void galleryAndVideoShowABodyThatIsNoPageAsALoadError() {
        String loadError = RuntimeEnvironment.getApplication().getString(R.string.msg_loaderror);
        // tuji_pics becomes a bare string instead of picture data. The gallery must then toast the
        // load error, show its empty view and hide its loading view.
        server.data.getAsJsonArray("tujis").get(0).getAsJsonObject().addProperty("tuji_pics", "湖畔");
        Activity_Tuji tuji = open(Activity_Tuji.class, 103);
        TestServer.await(() -> loadError.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, tuji.findViewById(R.id.tuji_empty).getVisibility());
        assertEquals(View.GONE, tuji.findViewById(R.id.tuji_loading).getVisibility());

        // The toast is reset so the gallery's earlier load-error toast cannot satisfy the video
        // page's wait.
        ShadowToast.reset();
        // video1 becomes a bare file name, and the page has to report that as a load error too.
        server.data.getAsJsonArray("videos").get(0).getAsJsonObject().addProperty("video1", "102.mp4");
        Activity_webview_video2 video = open(Activity_webview_video2.class, 102);
        TestServer.await(() -> loadError.equals(ShadowToast.getTextOfLatestToast()));
        // After the error the swipe refresh indicator must also be stopped.
        assertFalse(Activity_webview_video2.getSwipeRefreshLayout(video).isRefreshing());
    }

    @Test
    public void galleryPagesThroughItsPicturesAndATapTogglesTheBars() {
        Activity_Tuji tuji = open(Activity_Tuji.class, 103);
        ViewPager pager = tuji.findViewById(R.id.tuji_viewpager);
        TestServer.await(() -> pager.getAdapter() != null);
        // The stub gallery item has three pictures, so the adapter must report three pages.
        assertEquals(3, pager.getAdapter().getCount());
        TextView caption = tuji.findViewById(R.id.tuji_caption);
        pager.setCurrentItem(2, false);
        // The caption starts with the 1-based position over the count, so item 2 of 3 reads 3/3.
        assertTrue(caption.getText().toString().startsWith("3/3"));
        // Back to the first page, whose view was dropped on the way: its tap still toggles the bars.
        pager.setCurrentItem(0, false);
        PhotoView first = Activity_Tuji.getPhotoViews(tuji).get(0);
        // The PhotoView's tag holds its PhotoViewAttacher. The tap listener is taken from there
        // and called directly, with the tap point at the image centre.
        PhotoViewAttacher.OnPhotoTapListener tap = ((PhotoViewAttacher) first.getTag()).getOnPhotoTapListener();
        tap.onPhotoTap(first, 0.5f, 0.5f);
        // A first tap hides the caption and the bottom bar, and a second tap shows the caption
        // again.
        assertEquals(View.GONE, caption.getVisibility());
        assertEquals(View.GONE, tuji.findViewById(R.id.userfocus_bottom_bar).getVisibility());
        tap.onPhotoTap(first, 0.5f, 0.5f);
        assertEquals(View.VISIBLE, caption.getVisibility());

        String url = "http://www.portal.example/content/103.html";
        // The gallery needs no reload before its badge updates, so the reload step is a no-op.
        collectAndComment(tuji, url, R.drawable.collect,
                R.drawable.collect_outline, () -> Activity_Tuji.getCommentBadge(tuji), () -> { });

        // collected, then logged out: logging in from the collect button shows it collected, and it uncollects
        tuji.findViewById(R.id.common_favorites).performClick();
        TestServer.await(() -> serverHas("collections", url));
        MyApplication.getUserInfoPrefs().edit().clear().commit();
        Activity_Tuji later = open(Activity_Tuji.class, 103);
        ImageView icon = later.findViewById(R.id.common_favorites);
        // Logged out, the collect button starts a login activity for a result instead of
        // collecting.
        icon.performClick();
        Intent login = shadowOf(later).getNextStartedActivityForResult().intent;
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").commit();
        // USER_ID is restored before the result is delivered, and 101 is login's success code. The
        // icon then has to show the server's collected state, and a further tap must remove the
        // collection.
        shadowOf(later).receiveResult(login, 101, null);
        TestServer.await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.collect);
        icon.performClick();
        TestServer.await(() -> !serverHas("collections", url));
    }
}
