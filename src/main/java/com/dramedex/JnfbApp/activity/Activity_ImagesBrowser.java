/*
 * Shows a swipeable set of images. onCreate reads a parcelable list of picture records and a start
 * index from the launching intent, builds one URL per record sized to the screen width, and hands
 * the activity itself to an ImagesPagerAdapter on the ViewPager. A text counter shows the 1-based
 * position over the total and follows every page selection, and the back image finishes the
 * screen. On destroy the URL list is emptied, a rebuild counter is set and the adapter is
 * notified.
 */
package com.dramedex.JnfbApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.Pic_IMG;

import app.callback.ImagesPagerAdapter;

import java.util.ArrayList;

public class Activity_ImagesBrowser extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener
{

	public int currentIndex;
	public ArrayList<Pic_IMG> picList;
	public ArrayList<String> imageUrls;

	public LinearLayout indicatorLayout;
	public ViewPager viewPager;
	public TextView pageIndicator;
	public ImageView backButton;
	public PagerAdapter adapter;
	public int pagesToRebuild;

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.browser_back)
		{
			finish();
		}
	}

	public int screenWidth;

	/**
	 * Static accessors hand the URL list, the indicator row and the rebuild counter to code that
	 * holds only a reference to this activity.
	 */
	public static ArrayList<String> getImageUrls(Activity_ImagesBrowser browser)
	{
		return browser.imageUrls;
	}

	public static LinearLayout getIndicatorLayout(Activity_ImagesBrowser browser)
	{
		return browser.indicatorLayout;
	}

	public static int getPagesToRebuild(Activity_ImagesBrowser browser)
	{
		return browser.pagesToRebuild;
	}

	/**
	 * This is a postfix decrement, so it returns the value before lowering it: from 3 it returns 3
	 * and leaves 2.
	 */
	public static int decrementPagesToRebuild(Activity_ImagesBrowser browser)
	{
		return browser.pagesToRebuild--;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_browser);
		pageIndicator = findViewById(R.id.image_text);
		backButton = findViewById(R.id.browser_back);
		viewPager = findViewById(R.id.image_viewpager);
		indicatorLayout = findViewById(R.id.image_indicator_container);
		backButton.setOnClickListener(this);
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		Intent intent = getIntent();
		currentIndex = intent.getIntExtra("current_num", 0);
		picList = intent.getParcelableArrayListExtra("Pic_IMG_list");
		imageUrls = new ArrayList<String>();
		if (picList != null)
		{
			for (Pic_IMG pic : picList)
			{
				// The screen width goes into the path followed by "x/", so a 1080-pixel-wide
				// screen puts the segment "1080x/" between dir and filepath.
				String imgurl = pic.getHost() + pic.getDir() + screenWidth + "x/" + pic.getFilepath() + pic.getFilename();
				imageUrls.add(imgurl);
			}
		}
		// With no records the counter stays blank; otherwise start index 0 of five images shows
		// "1/5".
		if( imageUrls.size() > 0 )
		{
			pageIndicator.setText((currentIndex + 1) + "/" + imageUrls.size());
		}
		else
		{
			pageIndicator.setText("");
		}
		viewPager.addOnPageChangeListener(this);
		adapter = new ImagesPagerAdapter(this);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(currentIndex);
	}

	@Override
	public void onDestroy()
	{
		// The adapter is non-null only after onCreate has run. Clearing the list before notifying
		// leaves the adapter with zero URLs while the counter reads 3.
		if (adapter != null)
		{
			imageUrls.clear();
			pagesToRebuild = 3;
			adapter.notifyDataSetChanged();
		}
		super.onDestroy();
	}

	@Override
	public void onPageScrolled(int i, float v, int i1)
	{

	}

	@Override
	public void onPageSelected(int i)
	{
		pageIndicator.setText((i + 1) + "/" + imageUrls.size());
	}

	@Override
	public void onPageScrollStateChanged(int i)
	{

	}

	@Override
	public String getPageName()
	{
		return "图片浏览";
	}
}
