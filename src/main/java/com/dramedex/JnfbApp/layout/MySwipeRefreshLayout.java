/*
 * Keeps the pull-to-refresh gesture from taking a move that drifts sideways beyond the touch slop,
 * or one made while the attached view group is scrolled away from its top, so those moves stay
 * with the children.
 */
package com.dramedex.JnfbApp.layout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
	// 滑动距离及坐标
	public float downX;

	public int mTouchSlop;

	public ViewGroup viewGroup;


	public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop= ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public ViewGroup getViewGroup() {
		return this.viewGroup;
	}

	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Only the x of the press is kept; each later move is compared against it.
				downX=MotionEvent.obtain(ev).getX();
				break;
			case MotionEvent.ACTION_MOVE: 
				float tempX=ev.getX();
				if (Math.abs(tempX-downX) > mTouchSlop) {
					return false;
				}
				// A scrollY above 1 means the view group is not at its top, so the pull scrolls it
				// rather than starting a refresh.
				if(viewGroup !=null && viewGroup.getScrollY() > 1) {
					return false;
				}
				break;
			default:
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	public void setViewGroup(ViewGroup viewGroup) {
		this.viewGroup=viewGroup;
	}
}
