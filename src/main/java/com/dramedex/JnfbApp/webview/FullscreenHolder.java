/*
 * Gives a plain LinearLayout a black background and makes it consume every touch.
 */
package com.dramedex.JnfbApp.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Black full-screen holder for a web page's HTML5 video view; it keeps touches from the page below.
 */
public class FullscreenHolder extends LinearLayout {
	public FullscreenHolder(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true claims every touch that reaches this view, so none of them fall through
		// to the views beneath it.
		return true;
	}
}
