/*
 * Shows one news column in a single fragment container: the Parcelable from the "newsbean" extra
 * gives the title bar its text and is passed on under the same key as the argument of a
 * Fragment_multi. onCreate and getPageName both read newsBean as init() sets it. onDestroy removes
 * every fragment the manager holds before the activity goes.
 */
package com.dramedex.JnfbApp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.dramedex.JnfbApp.fragment.Fragment_multi;

public class Activity_simplelist extends BaseActivity implements View.OnClickListener {
	public NewsBean2 newsBean;
	public ImageView backButton;
	public TextView titleView;
	public FragmentManager fragmentManager;
	
	@Override
	public String getPageName() {
		// Joins column name and title with a hyphen, e.g. column "Sports" and title "Final" give
		// "Sports-Final".
		return newsBean.getColumn_name() + "-" + newsBean.getTitle();
	}
	
	@Override
	public void init() {
		newsBean = getIntent().getParcelableExtra("newsbean");
	}
	
	@Override
	public void onClick(View v) {
		finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simplelist);
		
		titleView = findViewById(R.id.common_title);
		backButton = findViewById(R.id.common_backbutton);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);
		
		fragmentManager = getSupportFragmentManager();
		// A fragment already in the container, as after the activity is recreated, is kept, so a
		// new one is only added on first creation.
		Fragment fragment = fragmentManager.findFragmentById(R.id.fragmentcontiner);
		
		if (fragment == null) {
			NewsBean2 bean = newsBean;
			if (bean != null) {
				titleView.setText(bean.getTitle());
				fragment = new Fragment_multi();
				Bundle args = new Bundle();
				args.putParcelable("newsbean", bean);
				fragment.setArguments(args);
			}
			fragmentManager.beginTransaction().add(R.id.fragmentcontiner, fragment).commit();
		}
	}
	
	@Override
	public void onDestroy() {
		// All fragments go in one transaction. commitAllowingStateLoss lets it commit after state
		// has been saved, and executePendingTransactions runs it at once rather than after the
		// activity is gone.
		if (fragmentManager != null && fragmentManager.getFragments().size() > 0) {
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			for (Fragment fragment : fragmentManager.getFragments()) {
				transaction.remove(fragment);
			}
			transaction.commitAllowingStateLoss();
			fragmentManager.executePendingTransactions();
		}
		AppUtils.clearInputMethodFields(this);
		super.onDestroy();
	}

}
