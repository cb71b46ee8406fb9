/*
 * Hosts a single HomeFragment built from the ButtonBEAN passed in the launching intent under the
 * key buttonbean, and titles the toolbar with that bean's name. init reads the extra, and onCreate
 * uses it only when it is non-null. A missing extra therefore leaves an empty page with just a
 * back button. onDestroy removes every fragment before the activity itself is torn down.
 */
package com.dramedex.JnfbApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.ButtonBEAN;

import app.expose.fragment.HomeFragment;

/**
 * 栏目内容显示页面
 */
public class Activity_multiplex extends BaseActivity implements View.OnClickListener {
    public ButtonBEAN buttonBean;
    public TextView titleText;

    public FragmentManager fragmentManager;
    public Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // The collect and search views are removed from the toolbar rather than hidden, so they
        // take up no space on this screen.
        LinearLayout toolbar = findViewById(R.id.toolbar);
        toolbar.removeView(findViewById(R.id.activity_collect_attention));
        toolbar.removeView(findViewById(R.id.toolbar_search));
        ImageView back = findViewById(R.id.px28_back_image);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        titleText = findViewById(R.id.activity_title);
        // fragmentManager is assigned only inside this branch, which is why onDestroy checks it
        // for null. The branch relies on init having filled buttonBean before this check.
        if (buttonBean != null) {
            titleText.setText(buttonBean.getName());
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // A recreated activity finds the fragment that its saved state restored.
            fragment = fragmentManager.findFragmentById(R.id.activity_content);
            if (fragment == null) {
                fragment = HomeFragment.newInstance(buttonBean);
                transaction.add(R.id.activity_content, fragment);
                transaction.commit();
            }
        }
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            buttonBean = intent.getParcelableExtra("buttonbean");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.px28_back_image:
                finish();
                break;
        }
    }

    /**
     * Returns null, so this screen reports no page name.
     */
    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        // By the time onDestroy runs, state may already be saved, so the removal uses
        // commitAllowingStateLoss. executePendingTransactions then applies it at once, before
        // super.onDestroy runs.
        if (fragmentManager != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment mFragment : fragmentManager.getFragments()) {
                transaction.remove(mFragment);
            }
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        AppUtils.clearInputMethodFields(this);
        super.onDestroy();
    }
}
