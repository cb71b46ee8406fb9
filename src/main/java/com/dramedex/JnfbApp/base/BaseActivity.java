/*
 * Subclasses override init for setup and return a page name. onResume and onPause pair the page
 * start and end events with the session calls, so every page started on resume is ended on pause.
 */
package com.dramedex.JnfbApp.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the app's screens: init() reads the intent right after super.onCreate, and each
 * screen's page name (may be null) goes to the page analytics.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Code a subclass writes after super.onCreate runs after init.
        init();
    }

    public void init() {
    }

    public abstract String getPageName();

    @Override
    protected void onResume() {
        super.onResume();
        // A null name skips only the page events; the session calls still run.
        if (getPageName() != null) {
            MobclickAgent.onPageStart(getPageName());
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (getPageName() != null) {
            MobclickAgent.onPageEnd(getPageName());
        }
        MobclickAgent.onPause(this);
    }
}
