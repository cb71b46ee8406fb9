/*
 * Tests the user's own comment list, collection list and details screen against the stub server,
 * whose comments, collections and users lists each test seeds first. item builds a record in the
 * server's shape, with its url made from its id. text, opened and cover read a row's fields, the
 * URL a tap opened, and the cover image state. Each list test waits until the list has its
 * expected size and the refresh indicator has stopped, because both follow the asynchronous load.
 */
package com.dramedex.JnfbApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.application.MyApplication;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserListsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").commit();
    }

    private static JsonObject item(int id, String title) {
        // Gson's JsonParser parses leniently, which is what allows the unquoted keys and
        // single-quoted values. The title is placed inside quotes, so a title with a single quote
        // would break the parse.
        return new JsonParser().parse("{id:" + id + ",userid:1,title:'" + title + "',url:'http://www.media.example/a" + id
                + "',jpg:'',jpgsub1:'',jpgsub2:'',content:'好文章',created_at:'2019-06-15 12:59:16',updated_at:'2019-06-15 12:59:16'}").getAsJsonObject();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String opened(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getStringExtra("webview_url");
    }

    @Test
    public void myCommentsListAndRefresh() {
        server.comments.add(item(5, "标题一"));
        Activity_comment_list activity = Robolectric.buildActivity(Activity_comment_list.class).setup().get();
        TestServer.await(() -> activity.comments.size() == 1 && !activity.refreshLayout.isRefreshing());
        // Calling getView with a null convertView builds a fresh row straight from the adapter,
        // independent of the ListView's layout.
        View row = activity.listView.getAdapter().getView(0, null, activity.listView);
        // created_at is split into month and day views, and the title and content appear as the
        // server sent them.
        assertEquals("06 /15 标题一 好文章", text(row, R.id.act_month) + " " + text(row, R.id.act_day) + " "
                + text(row, R.id.act_title) + " " + text(row, R.id.act_content));
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://www.media.example/a5", intent.getStringExtra("webview_url"));
        // The tapped comment opens its article's comment page.
        Activity_webview page = Robolectric.buildActivity(Activity_webview.class, intent).setup().get();
        // The comment page loads getcomment with the comment's title and url, both percent-encoded
        // from UTF-8.
        assertEquals("http://api.portal.example/gov/user/getcomment?title=%E6%A0%87%E9%A2%98%E4%B8%80&url=http%3A%2F%2Fwww.media.example%2Fa5",
                shadowOf(page.webView).getLastLoadedUrl());

        server.comments.add(item(6, "标题二"));
        // The SwipeRefreshLayout's private mListener is read by reflection, and onRefresh is
        // called on it as a pull gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(activity.refreshLayout, "mListener").onRefresh();
        // After the refresh the list must hold both the old and the newly added comment.
        TestServer.await(() -> activity.comments.size() == 2 && !activity.refreshLayout.isRefreshing());
    }

    @Test
    public void myCollectionsListOpenAndDeleteByLongPress() {
        server.collections.add(item(7, "收藏一"));
        Activity_collection_list activity = Robolectric.buildActivity(Activity_collection_list.class).setup().get();
        TestServer.await(() -> activity.collections.size() == 1 && !activity.refreshLayout.isRefreshing());
        View row = activity.listView.getAdapter().getView(0, null, activity.listView);
        assertEquals("收藏一 收藏时间: 2019-06-15 12:59:16", text(row, R.id.tv_vod_title) + " " + text(row, R.id.tv_vod_time));
        row.performClick();
        assertEquals("http://www.media.example/a7", opened(activity));

        // A long press opens a confirm dialog. Its positive button must delete the collection on
        // the server and empty the local list.
        row.performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.await(() -> activity.collections.isEmpty() && !activity.refreshLayout.isRefreshing());
        assertTrue(server.collections.isEmpty());
    }

    private static int cover(View row) {
        // cover returns TestServer.shown for the row's tv_vod_jpg image. The tests expect -1 for
        // the pictured item and icon_no_emergency_one for the item without a picture.
        return TestServer.shown(row.findViewById(R.id.tv_vod_jpg));
    }

    @Test
    public void aRecycledCollectionRowShowsItsOwnCover() {
        JsonObject pictured = item(8, "有图");
        pictured.addProperty("jpg", "http://img01.example/upload/c8.jpg");
        server.collections.add(pictured);
        server.collections.add(item(7, "无图"));
        Activity_collection_list activity = Robolectric.buildActivity(Activity_collection_list.class).setup().get();
        TestServer.await(() -> activity.collections.size() == 2 && !activity.refreshLayout.isRefreshing());
        // Idling lets posted image work finish before the first row's cover is read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = activity.listView.getChildAt(0);
        assertEquals(-1, cover(row));
        // The row is reused for the collection without a picture, then for the first one again.
        assertEquals(R.drawable.icon_no_emergency_one, cover(activity.listView.getAdapter().getView(1, row, activity.listView)));
        assertEquals(-1, cover(activity.listView.getAdapter().getView(0, row, activity.listView)));
    }

    @Test
    public void myDetailsLoadAndSaveNickname() {
        server.users.get(0).addProperty("work", "记者");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_details.class).putExtra("userid", "1");
        Activity_details activity = Robolectric.buildActivity(Activity_details.class, intent).setup().get();
        // The seeded work field arriving in workEdit shows that the details screen has loaded user
        // 1 from the server.
        TestServer.await(() -> activity.workEdit.getText().toString().equals("记者"));

        activity.nameEdit.setText("小明");
        activity.submitButton.performClick();
        // The save is finished once the progress bar hides. The new nickname must then be in
        // USER_NICKNAME and in the server's name field.
        TestServer.await(() -> activity.progressBar.getVisibility() == View.GONE);
        assertEquals("小明", MyApplication.getUserInfoPrefs().getString("USER_NICKNAME", ""));
        assertEquals("小明", server.users.get(0).get("name").getAsString());
    }
}
