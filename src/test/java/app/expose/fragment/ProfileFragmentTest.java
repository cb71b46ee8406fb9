/*
 * Drives the profile tab of the home activity under Robolectric, against the stub server. setUp
 * starts the server, builds the home activity, taps the profile tab and keeps the ProfileFragment
 * it shows. login writes user fields into the shared user prefs, and header makes the fragment
 * resume again before the nickname text is read. Each test changes the stored user, the picker
 * result or the dialog, then checks the header, the started intents or what the server recorded.
 */
package app.expose.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.activity.Activity_collection_list;
import com.dramedex.JnfbApp.activity.Activity_comment_list;
import com.dramedex.JnfbApp.activity.Activity_exposelist;
import com.dramedex.JnfbApp.activity.Activity_home;
import com.dramedex.JnfbApp.activity.Activity_settings;
import com.dramedex.JnfbApp.activity.Activity_webview;
import com.dramedex.JnfbApp.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Random;

import javax.imageio.ImageIO;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private StubServer server;
    private ActivityController<Activity_home> controller;
    private ProfileFragment fragment;

    @Before
    public void setUp() {
        // start also reseeds the stub's state, so the users and uploads read later reflect this
        // test's actions.
        server = TestServer.start();
        controller = Robolectric.buildActivity(Activity_home.class).setup();
        controller.get().findViewById(R.id.im_my_img).performClick();
        // Runs the work the tab click posted, so profileFragment is attached and showing before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (ProfileFragment) controller.get().profileFragment;
    }

    private static void login(String nickname) {
        // commit writes at once, so the next header() call already sees these values.
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").putString("USER_PHONE", "13800000000")
                .putString("USER_NICKNAME", nickname).commit();
    }

    private String header() {
        // Pausing and resuming again makes the fragment go through its resume path, which the test
        // relies on to refresh the header from the prefs; without it the text would still show the
        // previous login.
        controller.pause().resume();
        return fragment.nicknameView.getText().toString();
    }

    @Test
    public void headerShowsNicknameElsePhoneElseLoginPrompt() {
        // An empty nickname must fall back to the phone, and clearing every pref must fall back to
        // the login prompt.
        login("");
        assertEquals("13800000000", header());
        login("小明");
        assertEquals("小明", header());
        MyApplication.getUserInfoPrefs().edit().clear().commit();
        assertEquals("请登录", header());
    }

    @Test
    public void gridSectionsRoute() throws Exception {
        login("");
        RecyclerView grid = fragment.rootView.findViewById(R.id.recyclerView);
        // The item at position 6 must span the full width of the RecyclerView.
        assertEquals(grid.getWidth(), grid.findViewHolderForAdapterPosition(6).itemView.getWidth());
        // Positions 2 to 5 open these four screens in order; getNextStartedActivity removes each
        // intent it returns, so every loop step sees only the intent its own tap started.
        Class<?>[] expected = {Activity_exposelist.class, Activity_comment_list.class, Activity_collection_list.class, Activity_settings.class};
        for (int i = 0; i < expected.length; i++) {
            grid.findViewHolderForAdapterPosition(2 + i).itemView.performClick();
            assertEquals(expected[i].getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        }
        // Position 7 opens the web view and passes its address in the webview_url extra.
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Activity_webview.class.getName(), web.getComponent().getClassName());
        assertEquals("http://forum.media.example/mobilejinan/ccgo/gourl.html", web.getStringExtra("webview_url"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedImageBecomesAvatar() throws Exception {
        login("");
        // a photo over 200 KB, so that it is compressed before the upload
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        // Random colours in every pixel leave JPEG little to compress, so 1600 x 1200 pixels come
        // out well over 200 KB; seed 1 makes the file the same on each run.
        BufferedImage photo = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(1);
        for (int y = 0; y < 1200; y++) for (int x = 0; x < 1600; x++) photo.setRGB(x, y, random.nextInt());
        ImageIO.write(photo, "jpg", jpg);
        assertTrue(jpg.length() > 200 * 1024);
        // With the read permission already granted, tapping the avatar goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        fragment.avatarView.performClick();
        Intent picker = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(jpg.getPath());
        // Hands the picker's own intent back as a successful result with one picked path under
        // select_result.
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        // The upload finishes off the main thread; await keeps idling the looper until avatarUrl
        // holds an http address.
        TestServer.await(() -> fragment.avatarUrl.startsWith("http://"));
        // The stub stores the saved address on its first user under "jpg"; the fragment must hold
        // the same one, and the bytes uploaded to it are decoded below.
        String url = server.users.get(0).get("jpg").getAsString();
        assertEquals(url, fragment.avatarUrl);
        BufferedImage uploaded = ImageIO.read(new ByteArrayInputStream(server.uploads.get(url)));
        // 1600 x 1200 must arrive as 1280 x 960: both sides scaled by 0.8, so the long side is
        // 1280 and the 4:3 ratio is kept.
        assertEquals(1280, uploaded.getWidth());
        assertEquals(960, uploaded.getHeight());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pickedTurnedPhotoThatCantBeReadIsRefused() throws Exception {
        login("");
        // A JPEG whose Exif says "turn 90 degrees" but whose picture data is noise; over 200 KB, so the
        // compressor tries to decode it too.
        byte[] head = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42,
                0, 0, 0, 8, 0, 1, 0x01, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0, (byte) 0xFF, (byte) 0xDA};
        // 210 KB of seeded noise is over the 200 KB limit; the header is then copied over its
        // first bytes.
        byte[] bytes = new byte[210 * 1024];
        new Random(1).nextBytes(bytes);
        System.arraycopy(head, 0, bytes, 0, head.length);
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "turned.jpg");
        Files.write(jpg.toPath(), bytes);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        fragment.avatarView.performClick();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(jpg.getPath());
        shadowOf(controller.get()).receiveResult(shadowOf(controller.get()).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        // Only the error toast is awaited, for at most the 10 s that await allows.
        TestServer.await(() -> "图片读取异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void logoutClearsUser() {
        login("小明");
        // Resuming shows the logged-in header; idling runs whatever the fragment posted before
        // logout is tapped.
        header();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.rootView.findViewById(R.id.button_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the dialog's confirm button; after it USER_ID must be gone and
        // the header must show the login prompt again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MyApplication.getUserInfoPrefs().contains("USER_ID"));
        assertEquals("请登录", fragment.nicknameView.getText().toString());
    }
}
