/*
 * Draws a vertical letter index bar: an arrow, A to Z, then #. The height is split into one equal
 * row per letter. The touched row is drawn in the active color, and the background is filled while
 * a finger is down. A touch's y picks the row, and setCurrentAndDraw lets other code choose the
 * highlighted letter.
 */
package com.dramedex.letterindex;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LetterIndexView extends View {

    /**
     * Twenty-eight entries by default; setLetters can replace them, and every row size is worked
     * out from the array's length.
     */
    public char[] letters = {'↑', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K',
            'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V',
            'W', 'X', 'Y', 'Z', '#'};
    /**
     * -1 means no letter is highlighted; a new press resets to it before picking a row.
     */
    public int currentIndex = -1;

    public Paint paint;

    public float itemHeight;
    public float textSize;
    public float viewWidth;
    public final int colorNormal;
    public final int colorActive;
    public final int colorBg;
    public final int minWidth;

    public boolean touching;

    public interface OnLetterChangedListener {

    }

    public LetterIndexView(Context context) {
        this(context, null);
    }

    public LetterIndexView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LetterIndexView,
                defStyleAttr, 0);
        int defaultColor = Color.parseColor("#565656");
        colorNormal = array.getColor(R.styleable.LetterIndexView_li_color_normal, defaultColor);
        colorActive = array.getColor(R.styleable.LetterIndexView_li_color_active, defaultColor);
        colorBg = array.getColor(R.styleable.LetterIndexView_li_color_bg,
                Color.parseColor("#bababa"));
        array.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(colorNormal);

        // 24 dp rounded to pixels: at density 2.0 this gives 48.5, which casts to 48.
        minWidth = (int) (24 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * requestLayout makes onLayout recompute the row height for the new number of letters.
     */
    public void setLetters(char[] letters) {
        this.letters = letters;
        requestLayout();
        invalidate();
    }

    public void setLetterChangedListener(OnLetterChangedListener listener) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        // An exact width is used as given; otherwise the bar takes its 24 dp minimum, capped by an
        // AT_MOST limit.
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width = minWidth;
            if (widthSpecMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSpecSize);
            }
        }
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Example: a 560 px tall bar with 28 letters gets 20 px rows, and 20 * 5 / 7 gives text
        // about 14.3 px high.
        itemHeight = (float) getHeight() / (float) letters.length;
        viewWidth = getWidth();
        textSize = itemHeight * 5 / 7;
        paint.setTextSize(textSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (touching) {
            canvas.drawColor(colorBg);
        }
        for (int i = 0; i < letters.length; i++) {
            if (i == currentIndex) {
                paint.setColor(colorActive);
            } else {
                paint.setColor(colorNormal);
            }
            // The baseline sits one text size below each row's top, so the letter is drawn inside
            // its own row.
            canvas.drawText(String.valueOf(letters[i]), viewWidth / 2, i * itemHeight + textSize, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentIndex = -1;
                touching = true;
                updateIndexByY(event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                updateIndexByY(event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        invalidate();
        // Returning true keeps the whole gesture, including the final up or cancel that clears the
        // background.
        return true;
    }

    public final void updateIndexByY(float y) {
        // Example: y = 105 on a 560 px bar with 28 letters gives 5.25, which becomes row 5, 'E'; a
        // y above or below the bar is clamped to the first or last row.
        int index = (int) (y / getHeight() * letters.length);
        index = Math.max(0, index);
        index = Math.min(index, letters.length - 1);
        currentIndex = index;
    }

    public void setCurrentAndDraw(int index) {
        // An out-of-range index goes to the nearest end, so 40 highlights row 27, '#'.
        index = Math.max(0, index);
        index = Math.min(index, letters.length - 1);
        currentIndex = index;
        invalidate();
    }
}
