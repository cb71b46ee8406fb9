/*
 * Shows the about page: the back image finishes the activity, and the version line is "版本 "
 * followed by what AppUtils.getVersionName returns for this context.
 */
package com.dramedex.JnfbApp.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.base.BaseActivity;

/**
 * 关于我们: the app's name and version.
 */
public class Activity_about extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        findViewById(R.id.px28_back_image).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.about_version)).setText("版本 " + AppUtils.getVersionName(this));
    }

    @Override
    public String getPageName() {
        return "关于我们";
    }
}
