package app.expose.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    private StubServer server;
    private ActivityController<Activity_home> controller;
    private ProfileFragment fragment;

    @Before
    public void setUp() {
        server = TestServer.start();
        controller = Robolectric.buildActivity(Activity_home.class).setup();
        controller.get().findViewById(R.id.im_my_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (ProfileFragment) controller.get().profileFragment;
    }

    private static void login(String nickname) {
        MyApplication.getUserInfoPrefs().edit().putString("USER_ID", "1").putString("USER_PHONE", "13800000000")
                .putString("USER_NICKNAME", nickname).commit();
    }

    private String header() {
        controller.pause().resume();
        return fragment.nicknameView.getText().toString();
    }

    @Test
    public void headerShowsNicknameElsePhoneElseLoginPrompt() {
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
        assertEquals(grid.getWidth(), grid.findViewHolderForAdapterPosition(6).itemView.getWidth());
        Class<?>[] expected = {Activity_exposelist.class, Activity_comment_list.class, Activity_collection_list.class, Activity_settings.class};
        for (int i = 0; i < expected.length; i++) {
            grid.findViewHolderForAdapterPosition(2 + i).itemView.performClick();
            assertEquals(expected[i].getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        }
        grid.findViewHolderForAdapterPosition(7).itemView.performClick();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Activity_webview.class.getName(), web.getComponent().getClassName());
        assertEquals("http://forum.media.example/mobilejinan/ccgo/gourl.html", web.getStringExtra("webview_url"));
    }

    @Test
    public void pickedImageBecomesAvatar() throws Exception {
        login("");
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        fragment.avatarView.performClick();
        Intent picker = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>();
        picked.add(jpg.getPath());
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        TestServer.await(() -> fragment.avatarUrl.startsWith("http://"));
        String url = server.users.get(0).get("jpg").getAsString();
        assertEquals(url, fragment.avatarUrl);
        assertEquals(jpg.length(), server.uploads.get(url).length);
    }

    @Test
    public void logoutClearsUser() {
        login("小明");
        header();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.rootView.findViewById(R.id.button_logout).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(MyApplication.getUserInfoPrefs().contains("USER_ID"));
        assertEquals("请登录", fragment.nicknameView.getText().toString());
    }
}
