/*
 * Tests of the board screens against a stub server whose topics, replies and uploads lists both
 * feed the app and record what it sends. The board tab of Activity_home hosts ExposeFragment,
 * which holds one TopicListFragment per column. The tests follow topics into Activity_BBS_reply,
 * posts through Activity_BBS_write, the user's own list in Activity_exposelist, and the Picasso
 * transformations used for pictures. openBoardTab, page and openSeedTopic bring each screen to a
 * loaded state before a test acts.
 */
package com.dramedex.JnfbApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.BBS_TOPIC;
import com.dramedex.JnfbApp.beans.ExposeColumnBean;
import com.google.gson.JsonObject;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.expose.fragment.ExposeFragment;
import app.expose.fragment.TopicListFragment;
import app.hooks.CircleTransformation;
import app.hooks.ScaleWidthTransformation;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BbsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    private static Activity_home openBoardTab() {
        // Idling after the tab click runs the pending fragment transactions, so the board fragment
        // exists when the method returns.
        Activity_home home = Robolectric.buildActivity(Activity_home.class).setup().get();
        home.findViewById(R.id.im_zixun_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static TopicListFragment page(Activity_home home, int position) {
        ExposeFragment expose = (ExposeFragment) home.newsFragment;
        // Returns null while the columns have not loaded or there are fewer than position+1 of
        // them, so callers can poll it inside await.
        if (expose.columns.size() <= position) return null;
        for (Fragment f : expose.getChildFragmentManager().getFragments())
            if (f.getArguments().getInt("columnid") == expose.columns.get(position).getId()) return (TopicListFragment) f;
        return null;
    }

    private Activity_BBS_reply openSeedTopic() throws Exception {
        // The seeded topic goes from Gson JSON to org.json so it can be passed through the
        // BBS_TOPIC constructor into the intent.
        BBS_TOPIC topic = new BBS_TOPIC(new JSONObject(server.topics.get(0).toString()));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_BBS_reply.class).putExtra("topic", topic);
        Activity_BBS_reply reply = Robolectric.buildActivity(Activity_BBS_reply.class, intent).setup().get();
        // The loading flag is clear once the first reply fetch has completed.
        TestServer.await(() -> !reply.loading);
        return reply;
    }

    @Test
    public void topicOpensFromExposePageWithPicturesAndReplies() {
        Activity_home host = openBoardTab();
        TestServer.await(() -> page(host, 0) != null && page(host, 0).topics.size() == 1);
        ListView list = page(host, 0).getView().findViewById(R.id.topic_list);
        // Clicking row 0 starts Activity_BBS_reply, and the intent it started is used to build the
        // reply screen.
        list.getAdapter().getView(0, null, list).performClick();

        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity_BBS_reply reply = Robolectric.buildActivity(Activity_BBS_reply.class, intent).setup().get();
        TestServer.await(() -> reply.replies.size() == 1);
        // Position 0 of the reply list is the topic header. pic1 carries its image url as a tag,
        // and with only one picture the pic2 slot is gone.
        View header = reply.replyList.getAdapter().getView(0, null, reply.replyList);
        assertEquals("小区门口的路灯坏了一周了。", ((TextView) header.findViewById(R.id.message)).getText().toString());
        assertEquals("http://img01.example/upload/t1.jpg", header.findViewById(R.id.pic1).getTag());
        assertEquals(View.GONE, header.findViewById(R.id.pic2).getVisibility());
        assertEquals("已反映给物业。", reply.replies.get(0).getContent());
    }

    @Test
    public void pullToRefreshReloadsReplies() throws Exception {
        Activity_BBS_reply reply = openSeedTopic();
        // deepCopy keeps the seeded reply unchanged while the copy gets new content. onRefresh is
        // called directly on the activity to trigger the reload.
        JsonObject added = server.replies.get(0).deepCopy();
        added.addProperty("content", "物业已修好。");
        server.replies.add(added);
        reply.onRefresh();
        TestServer.await(() -> reply.replies.size() == 2 && !reply.refreshLayout.isRefreshing());
        assertEquals("物业已修好。", reply.replies.get(1).getContent());
    }

    @Test
    public void replyNeedsLoginThenIsSentAndShows() throws Exception {
        Activity_BBS_reply reply = openSeedTopic();
        // Logged out, the reply button opens Activity_login and leaves the reply panel hidden.
        reply.findViewById(R.id.rightBtn).performClick();
        assertEquals(Activity_login.class.getName(), shadowOf(reply).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, reply.replyPanel.getVisibility());

        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").commit();
        reply.findViewById(R.id.rightBtn).performClick();
        reply.replyInput.setText("谢谢反映");
        reply.findViewById(R.id.submitbtn).performClick();
        // After sending, the reply list grows to two, the panel closes and nothing keeps focus.
        TestServer.await(() -> reply.replies.size() == 2 && !reply.loading);
        assertEquals("谢谢反映", reply.replies.get(1).getContent());
        assertEquals(View.GONE, reply.replyPanel.getVisibility());
        assertNull(reply.getCurrentFocus());
        reply.findViewById(R.id.emptyview).performClick(); // nothing focused: no keyboard to hide
    }

    @Test
    public void postWithTwoPicturesShowsInItsColumnAndInMyPosts() throws Exception {
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").commit();
        // The storage grant lets picture picking go ahead on the writer screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity_home host = openBoardTab();
        TestServer.await(() -> page(host, 1) != null && page(host, 1).topics.size() == 1);
        ExposeFragment expose = (ExposeFragment) host.newsFragment;
        // With the second column selected, the writer opens with spinner position 1 preselected,
        // and the post is sent with columnid 2.
        expose.viewPager.setCurrentItem(1);
        expose.postButton.performClick();
        Intent writeIntent = shadowOf(host).getNextStartedActivityForResult().intent;
        Activity_BBS_write write = Robolectric.buildActivity(Activity_BBS_write.class, writeIntent).setup().get();
        assertEquals(1, write.columnSpinner.getSelectedItemPosition());

        // photoSlot1 starts a picker for a result. The test writes two 4×4 PNGs and hands their
        // paths back under "select_result".
        write.photoSlot1.performClick();
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"a.png", "b.png"}) {
            File file = new File(write.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", paths));
        write.contentInput.setText("桥下积水很深。");
        write.findViewById(R.id.submit_bbs).performClick();
        // The writer finishes after sending, so the last topic on the server is this post.
        TestServer.await(write::isFinishing);
        JsonObject sent = server.topics.get(server.topics.size() - 1);
        assertEquals(2, sent.get("columnid").getAsInt());
        String[] jpgs = sent.get("jpg").getAsString().split(",");
        assertEquals(2, jpgs.length);
        assertNotEquals(jpgs[0], jpgs[1]); // each picture goes up under its own name

        // Passing the writer's result code back to home makes column 1 reload, and the new post
        // comes first both there and in Activity_exposelist.
        shadowOf(host).receiveResult(writeIntent, shadowOf(write).getResultCode(), null);
        TestServer.await(() -> page(host, 1).topics.size() == 2);
        assertEquals("桥下积水很深。", page(host, 1).topics.get(0).getContent());
        Activity_exposelist mine = Robolectric.buildActivity(Activity_exposelist.class).setup().get();
        TestServer.await(() -> mine.topics.size() == 2);
        assertEquals("桥下积水很深。", mine.topics.get(0).getContent());
    }

    @Test
    public void onePictureRoundedAndScaledAtTwoSizesKeepsEachSize() throws Exception {
        // The reply page makes avatars round and scales pictures to the screen: the picture comes
        // round at 40 and 60 px, then scaled to 30 and 50 px wide, each size cached apart.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 100×100 source image is served at the url, so every target size is smaller than the
        // original.
        ImageIO.write(new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB), "png", png);
        server.uploads.put("http://img01.example/upload/sizes.png", png.toByteArray());
        int[] sizes = {40, 60, 30, 50};
        for (int i = 0; i < sizes.length; i++) {
            ImageView view = new ImageView(RuntimeEnvironment.getApplication());
            RequestCreator request = Picasso.with(view.getContext()).load("http://img01.example/upload/sizes.png");
            // The first two sizes use CircleTransformation and the last two use
            // ScaleWidthTransformation. Each load goes into a fresh view and its width is checked,
            // so reusing another size's cached bitmap would fail the assertion.
            request.transform(i < 2 ? new CircleTransformation(sizes[i]) : new ScaleWidthTransformation(sizes[i]));
            request.into(view, null);
            TestServer.shown(view);
            assertEquals(sizes[i], ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void emptyPostIsRefused() {
        ArrayList<ExposeColumnBean> columns = new ArrayList<>();
        // A single column passed as "ecbeans" is enough for the writer to open.
        columns.add(new ExposeColumnBean(1, "民生"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_BBS_write.class).putExtra("ecbeans", columns);
        Activity_BBS_write write = Robolectric.buildActivity(Activity_BBS_write.class, intent).setup().get();
        // Content of only spaces counts as empty: the toast appears and the progress bar never
        // becomes visible.
        write.contentInput.setText("  ");
        write.findViewById(R.id.submit_bbs).performClick();
        assertEquals("请输入报料内容!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, write.progressBar.getVisibility());
    }
}
