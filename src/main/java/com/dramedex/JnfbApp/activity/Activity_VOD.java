/*
 * Plays on-demand TV or radio in a player on top, with a channel tab and a programme tab below.
 * Picking a channel calls showChannel, which loads that channel's programmes and switches to the
 * second tab; play then starts a programme. For audio, the player shows the channel cover, and
 * onEvent pauses and resumes its rotation along with playback through Activity_Live helpers.
 */
package com.dramedex.JnfbApp.activity;

import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import app.adapter.VodPagerAdapter;
import app.expose.fragment.VodChannelFragment;
import app.expose.fragment.VodProgramFragment;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.VOD_Channel;
import com.dramedex.JnfbApp.beans.VOD_program;

import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * On-demand TV or radio (extra isAudio): the player on top, the channels and the chosen channel's
 * past programmes in two tabs below.
 */
public class Activity_VOD extends BaseActivity implements JCUserActionStandard
{
	public boolean isAudio;
	public JCVideoPlayerStandard player;
	public ViewPager viewPager;
	public VodProgramFragment programs;
	public VOD_Channel channel;
	public ObjectAnimator coverRotation;
	public long playTime;

	@Override
	public void init()
	{
		isAudio = getIntent().getBooleanExtra("isAudio", false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_livestream);
		viewPager = findViewById(R.id.live_viewpager);
		// Its height is derived from the width below: a 1080-pixel-wide screen gives 1080 * 3 / 4
		// = 810 pixels, because the multiplication runs before the integer division.
		player = findViewById(R.id.videoplayer);
		// player height is 3/4 of the screen width
		player.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 3 / 4;
		player.setJcUserAction(this);
		JCVideoPlayerManager.FIRST_FLOOR_JCVD = player;
		// Built once and shared by play, which shows the audio cover, and by onEvent, which turns
		// it.
		coverRotation = Activity_Live.newCoverRotation(player);

		// Kept in a field so showChannel loads into the same instance that the adapter shows as
		// the second tab.
		programs = new VodProgramFragment();
		viewPager.setAdapter(new VodPagerAdapter(getSupportFragmentManager(),
				VodChannelFragment.newInstance(isAudio), programs));
		((TabLayout) findViewById(R.id.live_tabs)).setupWithViewPager(viewPager);
	}

	/**
	 * Stores the channel for play's audio cover, loads its programmes, then switches to tab index
	 * 1.
	 */
	public void showChannel(VOD_Channel channel)
	{
		this.channel = channel;
		programs.load(channel.getId());
		viewPager.setCurrentItem(1);
	}

	/**
	 * For audio the cover comes from the stored channel, so showChannel must have run first.
	 */
	public void play(VOD_program program)
	{
		player.setUp(program.getM3u8(), 0, program.getTitle());
		player.setAudio(isAudio);
		player.showBack(true);
		if (isAudio)
		{
			Activity_Live.showAudioCover(this, player, coverRotation, channel.getIndexpic().toString());
		}
		player.startLoading();
	}

	@Override
	public void onBackPressed()
	{
		// When JCVideoPlayer.backPress returns true, the player took the press and the activity
		// stays open.
		if (JCVideoPlayer.backPress())
		{
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onEvent(int type, String url, int screen, Object... objects)
	{
		if (type == ON_CLICK_BACK)
		{
			finish();
		}
		else if (type == ON_CLICK_PAUSE || type == ON_CLICK_RESUME)
		{
			// turnCover receives the event type and the last playTime, and returns the value to
			// keep for the next pause or resume.
			playTime = Activity_Live.turnCover(type, coverRotation, playTime);
		}
	}

	@Override
	public void onPause()
	{
		JCVideoPlayer.releaseAllVideos();
		super.onPause();
	}

	@Override
	public void onDestroy()
	{
		// The listener set in onCreate is cleared before the player library's teardown.
		player.setJcUserAction(null);
		JCVideoPlayer.onDestroy();
		super.onDestroy();
	}

	@Override
	public String getPageName()
	{
		return isAudio ? "广播点播" : "电视点播";
	}
}
