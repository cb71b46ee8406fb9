package com.dramedex.JnfbApp.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context) {
		super(context);
	}

	/**
	 * For wrap_content, measures with the largest allowed AT_MOST height. The grid then reports
	 * the full height of all rows instead of one row, which matters inside a scrolling parent.
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		ViewGroup.LayoutParams params=getLayoutParams();
		int heightSpec;
		if (params.height== ViewGroup.LayoutParams.WRAP_CONTENT) {
			// The two leftmost bits in the height measure spec have
			// a special meaning, hence we can't use them to describe height.
			heightSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		}
		else {
			heightSpec=heightMeasureSpec;
		}
		super.onMeasure(widthMeasureSpec, heightSpec);
	}

}
