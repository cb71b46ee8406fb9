/*
 * Plays live TV or radio in a portrait-only screen: a video player sized to three quarters of the
 * screen width sits above a ViewPager holding a channel fragment and a program fragment, tied to
 * tabs. playChannel and playProgram load a stream URL into the player. For audio-only channels, a
 * round picture on the player's cover turns without end. The player's pause and resume events stop
 * and restart that turn through playTime. The player's back event, the back key and onDestroy end
 * or release playback.
 */
package com.dramedex.JnfbApp.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.VideoChannel;
import com.dramedex.JnfbApp.beans.VideoProgram;

import app.callback.LivePageChangeListener;
import app.adapter.LivePagerAdapter;
import app.expose.fragment.LiveChannelFragment;
import app.expose.fragment.LiveProgramFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import app.hooks.CircleTransformation;

import fm.jiecao.jcvideoplayer_lib.JCUserActionStandard;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class Activity_Live extends BaseActivity implements JCUserActionStandard
{
	/**
	 * This is set only in init, from the "isAudio" extra with a default of false. It picks the
	 * channel fragment's mode and the page name.
	 */
	public boolean isAudio;
	public JCVideoPlayerStandard player;

	public VideoChannel channel;

	/**
	 * This is 0 while a whole channel plays, and the program's id after playProgram.
	 */
	public int currentId;
	public ViewPager viewPager;
	public TabLayout tabLayout;
	public ObjectAnimator coverRotation;
	/**
	 * This holds the cover's position in milliseconds within its 8000 ms turn. It is saved on
	 * pause and restored on resume.
	 */
	public long playTime;

	public LiveChannelFragment channelFragment;
	public LiveProgramFragment programFragment;

	public static LiveProgramFragment getProgramFragment(Activity_Live live)
	{
		return live.programFragment;
	}

	@Override
	public void init()
	{
		Intent data = getIntent();
		isAudio = data.getBooleanExtra("isAudio", false);
	}

	/**
	 * Returns 0 when no channel has been played yet.
	 */
	public int getChannelId()
	{
		VideoChannel channel = getChannel();

		if (channel != null)
		{
			return channel.getId();
		}

		return 0;
	}

	public VideoChannel getChannel()
	{
		return channel;
	}

	public int getCurrentId()
	{
		return currentId;
	}

	@Override
	public void onBackPressed()
	{
		// When the player's static backPress reports that it took the press, the activity stays
		// open.
		if (JCVideoPlayer.backPress())
		{
			return;
		}
		super.onBackPressed();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_livestream);
		viewPager = findViewById(R.id.live_viewpager);
		tabLayout = findViewById(R.id.live_tabs);
		player = findViewById(R.id.videoplayer);

		if (player == null)
		{
			finish();
		}

		ViewGroup.LayoutParams layoutParams = player.getLayoutParams();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int w = dm.widthPixels;
		// player height is 3/4 of the screen width
		double imgHeight = 3 * w / 4;
		// 3 * w / 4 is evaluated in int arithmetic, so a width of 1080 pixels gives 810 before the
		// rounding add.
		layoutParams.height = (int) (imgHeight + 0.5);
		player.setLayoutParams(layoutParams);
		player.setJcUserAction(this);

		JCVideoPlayerManager.FIRST_FLOOR_JCVD = player;

		coverRotation = newCoverRotation(player);

		// isAudio must already be set by init here, because it decides what the channel fragment
		// shows.
		channelFragment = LiveChannelFragment.newInstance(isAudio);
		programFragment = new LiveProgramFragment();
		LivePagerAdapter adapter = new LivePagerAdapter(
				getSupportFragmentManager(), channelFragment, programFragment);
		viewPager.setAdapter(adapter);
		tabLayout.setupWithViewPager(viewPager);
		viewPager.addOnPageChangeListener(new LivePageChangeListener(this));
	}

	@Override
	public void onDestroy()
	{
		if (player != null)
		{
			player.setJcUserAction(null);
		}
		// The cover animation is stopped so it does not keep running after the screen is gone.
		coverRotation.cancel();
		JCVideoPlayer.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onEvent(int type, String url, int screen, Object... objects)
	{
		// Only the back, pause and resume actions are handled; other event types are ignored.
		switch (type)
		{
			case ON_CLICK_BACK:
			{
				finish();
			}
			break;
			case ON_CLICK_PAUSE:
			case ON_CLICK_RESUME:
			{
				playTime = turnCover(type, coverRotation, playTime);
			}
			break;
		}
	}

	/** The audio cover's turn, once in 8 s, again and again; Activity_VOD turns its cover the same way. */
	public static ObjectAnimator newCoverRotation(JCVideoPlayerStandard player)
	{
		ObjectAnimator coverRotation = ObjectAnimator.ofFloat(player.coverImageView, "rotation",
				0.0F, 360.0F);
		coverRotation.setDuration(8000);
		coverRotation.setInterpolator(new LinearInterpolator());
		coverRotation.setRepeatCount(ValueAnimator.INFINITE);
		// Each 8000 ms cycle runs linearly from 0 to 360 degrees, 45 degrees per second, then
		// jumps back to 0.
		coverRotation.setRepeatMode(ValueAnimator.RESTART);
		return coverRotation;
	}

	/** Pause stops the cover where it stands, resume turns it on from there; gives that time. */
	public static long turnCover(int type, ObjectAnimator coverRotation, long playTime)
	{
		if (type == ON_CLICK_PAUSE)
		{
			// Example: pausing 3000 ms into a turn stores 3000. On resume, start() begins at 0 and
			// setCurrentPlayTime(3000) puts the cover back at 135 degrees. The resume branch
			// returns the passed time unchanged.
			playTime = coverRotation.getCurrentPlayTime();
			coverRotation.cancel();
		}
		else
		{
			coverRotation.start();
			coverRotation.setCurrentPlayTime(playTime);
		}
		return playTime;
	}

	/** The picture, round, on the audio cover, which starts turning; the speaker beside it. */
	public static void showAudioCover(Activity activity, JCVideoPlayerStandard player, ObjectAnimator coverRotation, String picture)
	{
		RequestCreator imageRequest = Picasso.with(activity).load(picture);
		CircleTransformation transformation = new CircleTransformation(AppUtils.dpToPx(activity, 120.0f), false);
		imageRequest.transform(transformation);
		imageRequest.into(player.coverImageView,null);
		// Cancelling before starting makes every new picture begin its turn from 0 degrees.
		coverRotation.cancel();
		coverRotation.start();
		player.coverImageView2.setImageResource(R.mipmap.live_speaker);
	}

	@Override
	public void onPause()
	{
		// Leaving the screen stops all playback.
		JCVideoPlayer.releaseAllVideos();
		super.onPause();
	}

	public void playChannel(VideoChannel channel)
	{
		if (player != null)
		{
			player.setUp(channel.getM3u8(),
					0,
					channel.getName());
			player.setLive(true);
			// An audio_only value of 1 marks an audio channel; any other value plays as video.
			player.setAudio(channel.getAudio_only() == 1);
			player.showBack(true);
			if (channel.getAudio_only() == 1)
			{
				// The position is saved before showAudioCover restarts the turn from 0.
				playTime = coverRotation.getCurrentPlayTime();
				showAudioCover(this, player, coverRotation, channel.getSnap().toString());
			}
			player.startLoading();
			// The channel is stored after setup, and currentId is reset to 0 to mark that a
			// channel rather than a program is playing.
			this.channel = channel;
			currentId = 0;
		}
	}

	public void playProgram(VideoProgram program)
	{
		if (player != null)
		{
			player.setUp(program.getM3u8(),
					0,
					program.getChannel_name());
			player.setLive(true);
			// The audio flag and picture are read from the channel last given to playChannel, so
			// playChannel has to have run first.
			player.setAudio(channel.getAudio_only() == 1);
			player.showBack(true);
			if (channel.getAudio_only() == 1)
			{
				playTime = coverRotation.getCurrentPlayTime();
				showAudioCover(this, player, coverRotation, channel.getSnap().toString());
			}
			player.startLoading();

			currentId = program.getId();
		}
	}

	@Override
	public String getPageName()
	{
		String name = "电视直播";
		// One of two titles is picked by isAudio.
		if (isAudio)
		{
			name = "广播直播";
		}
		return name;
	}
}
