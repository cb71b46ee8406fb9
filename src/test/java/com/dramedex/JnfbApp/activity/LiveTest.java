/*
 * Drives the live and on-demand screens under Robolectric against the stub server that
 * TestServer.start brings up, and checks what each screen hands its player after a tap. The live
 * helper opens Activity_Live with the isAudio extra, waits for the channel grid and the fragment's
 * channel list, then clicks one cell. tapRow and awaitCover are the shared waits for list rows and
 * cover images. Every step polls with TestServer.await rather than asserting at once, because the
 * requests answer asynchronously and the views fill in later.
 */
package com.dramedex.JnfbApp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import app.expose.fragment.ChannelProgramFragment;
import app.expose.fragment.VodProgramFragment;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.TestServer;
import com.dramedex.JnfbApp.beans.VideoProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/** Live TV and radio, the schedule, and on-demand video and audio, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Returns the activity only after the tapped channel has been clicked, so callers can assert
     * straight away on the player, the selection and getChannelId.
     */
    static Activity_Live live(boolean audio, int tap) {
        TestServer.start();
        Activity_Live live = Robolectric.buildActivity(Activity_Live.class,
                new Intent().putExtra("isAudio", audio)).setup().get();
        GridView grid = (GridView) live.channelFragment.getView();
        // Both conditions are needed. The grid must have more than tap children so that
        // getChildAt(tap) is not null; for tap 1 that means two laid-out cells. The channel list
        // must also be non-empty, so the click is not handled before the fragment's data is in.
        TestServer.await(() -> grid.getChildCount() > tap && live.channelFragment.channels.size() > 0);
        // The same index is passed as both the position and the id of the clicked item.
        grid.performItemClick(grid.getChildAt(tap), tap, tap);
        return live;
    }

    /**
     * row indexes the RecyclerView's laid-out children, not adapter positions, so the wait needs
     * row + 1 children before getChildAt(row) can be clicked.
     */
    static void tapRow(RecyclerView list, int row) {
        TestServer.await(() -> list.getChildCount() > row);
        list.getChildAt(row).performClick();
    }

    /** The image loader hands its pictures over in batches, 200 ms apart on the clock. */
    static void awaitCover(JCVideoPlayerStandard player) {
        TestServer.await(() -> {
            // Each poll moves the main looper clock by 250 ms, which is longer than the 200 ms
            // gap. Every poll therefore lets at least one batch through before the drawable is
            // checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return player.coverImageView.getDrawable() != null;
        });
    }

    @Test
    public void tvListsItsChannelsAndPlaysTheTappedOne() {
        // Index 1 is the second of the two channels the stub server lists, which is why
        // getChannelId is expected to report 2.
        Activity_Live live = live(false, 1);
        assertEquals(2, live.channelFragment.channels.size());
        assertEquals("http://live.example/tv2/index.m3u8", live.player.url);
        assertEquals("都市频道", live.player.title);
        assertTrue(live.player.live && !live.player.audio);
        assertTrue(live.channelFragment.channels.get(1).isSelected());
        assertEquals(2, live.getChannelId());
    }

    @Test
    public void radioShowsTheRotatingCover() {
        Activity_Live live = live(true, 0);
        assertEquals("http://live.example/fm1/index.m3u8", live.player.url);
        // The rotation has to be running right after the tap, while the cover picture itself
        // arrives later and is waited for below.
        assertTrue(live.player.audio && live.coverRotation.isStarted());
        awaitCover(live.player);
        // awaitCover watches only coverImageView, so the second cover view is checked once that
        // first image has arrived.
        assertTrue(live.player.coverImageView2.getDrawable() != null);
    }

    @Test
    public void scheduleListsTodayAndPlaysAPastProgramme() {
        Activity_Live live = live(false, 0);
        // Tab 1 shows the schedule. Its pager adapter's item 5 is taken as today and item 4 as
        // yesterday, which matches the page switches further down.
        live.tabLayout.getTabAt(1).select();
        ChannelProgramFragment today = live.programFragment.adapter.items.get(5);
        // The day fragment fills its programmes asynchronously, so both its view and its list must
        // exist before rows are read.
        TestServer.await(() -> today.getView() != null && !today.programs.isEmpty());
        List<VideoProgram> programs = today.programs;
        assertEquals("新闻综合", programs.get(0).getChannel_name());
        // At least one of today's programmes has to be flagged with getNow_play() == 1.
        assertTrue(programs.stream().anyMatch(p -> p.getNow_play() == 1));
        tapRow((RecyclerView) today.getView(), 0);
        assertEquals(programs.get(0).getM3u8(), live.player.url);
        // Tapping a past programme plays its m3u8 replay address rather than the live stream, and
        // getCurrentId follows the programme's id.
        assertTrue(live.player.url.startsWith("http://media.example/replay/1/"));
        assertEquals(programs.get(0).getId(), live.getCurrentId());

        // A programme of yesterday played: back on today's page, no row is marked playing.
        ViewPager week = live.programFragment.getView().findViewById(R.id.week_viewpager);
        // Passing false switches the page without a smooth scroll, so the yesterday page is
        // current immediately.
        week.setCurrentItem(4, false);
        ChannelProgramFragment yesterday = live.programFragment.adapter.items.get(4);
        TestServer.await(() -> yesterday.getView() != null && !yesterday.programs.isEmpty());
        tapRow((RecyclerView) yesterday.getView(), 0);
        assertEquals(yesterday.programs.get(0).getId(), live.getCurrentId());
        week.setCurrentItem(5, false);
        RecyclerView todayList = (RecyclerView) today.getView();
        // The poll fails while any row's status text still equals the playing label. It passes
        // only once rows exist, so an empty list cannot pass by default.
        TestServer.await(() -> {
            for (int i = 0; i < todayList.getChildCount(); i++) {
                if (((TextView) todayList.getChildAt(i).findViewById(R.id.status)).getText().toString().equals("正在播放")) return false;
            }
            return todayList.getChildCount() > 0;
        });
    }

    @Test
    public void vodListsChannelsAndProgrammesAndPlaysTheTappedOne() {
        TestServer.start();
        // The same flow runs for video and then audio, each time with a new Activity_VOD against
        // the same server.
        for (boolean audio : new boolean[] {false, true}) {
            Activity_VOD vod = Robolectric.buildActivity(Activity_VOD.class,
                    new Intent().putExtra("isAudio", audio)).setup().get();
            GridView grid = (GridView) vod.getSupportFragmentManager().getFragments().get(0).getView();
            // Waiting for a non-null adapter item, and not just a laid-out cell, makes sure the
            // channel data is bound before the click.
            TestServer.await(() -> grid.getChildCount() > 0 && grid.getAdapter().getItem(0) != null);
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            // Tapping a channel moves the pager to page 1, where the programme list for that
            // channel lives.
            assertEquals(1, vod.viewPager.getCurrentItem());
            VodProgramFragment programs = vod.programs;
            tapRow((RecyclerView) programs.getView(), 0);
            assertEquals(audio ? "http://media.example/vod/21.m3u8" : "http://media.example/vod/11.m3u8", vod.player.url);
            assertEquals(programs.vods.get(0).getTitle(), vod.player.title);
            assertEquals(audio, vod.player.audio);
            // The adapter's selectedId has to follow the tapped programme, so its row can be
            // marked.
            assertEquals(programs.vods.get(0).getId(), programs.adapter.selectedId);
            // audio on demand: the channel's picture on the cover, turning
            assertEquals(audio, vod.coverRotation.isStarted());
            if (audio) awaitCover(vod.player);
        }
    }
}
