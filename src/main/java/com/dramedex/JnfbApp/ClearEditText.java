/*
 * Text input that shows a clear icon at its right edge while it has focus and holds text, and
 * empties itself when that icon is tapped. It listens to its own focus and text changes to decide
 * whether the icon is shown. Touches are tested against the right compound drawable slot. Below
 * API 28 the hint is read by reflection.
 */
package com.dramedex.JnfbApp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.design.widget.TextInputEditText;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.utils.AppUtils;

import java.lang.reflect.Field;

public class ClearEditText extends TextInputEditText implements
        android.view.View.OnFocusChangeListener, TextWatcher {

    /**
     * 删除按钮的引用
     */
    public Drawable clearIcon;

    /**
     * 控件是否有焦点
     */
    public boolean focused;

    public ClearEditText(Context context) {
        this(context, null, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right compound drawable, so an icon set in the layout is reused;
        // otherwise the default cancel icon is loaded.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.mipmap.icon_cancel_input);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so an 18dp square is set once
        // here; without bounds the icon would not show.
        clearIcon.setBounds(0, 0, AppUtils.dpToPx(context,18),AppUtils.dpToPx(context,18));
        // 默认不显示删除按钮
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    // 通过反射读取 TextView 的 mHint 字段
    private CharSequence getSuperHintHack() throws NoSuchFieldException, IllegalAccessException {
        Field field = TextView.class.getDeclaredField("mHint");
        field.setAccessible(true);
        return (CharSequence)field.get(this);
    }

    @Override
    public CharSequence getHint() {
        // Below API 28 the hint is read straight from the TextView field; if reflection fails, the
        // stack trace is printed and super.getHint() is used.
        if (Build.VERSION.SDK_INT < 28) {
            try {
                return getSuperHintHack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.getHint();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) { //如果控件获得焦点,有内容时显示删除图标
            setClearIconVisible(getText().length() > 0);
        } else {  //否则隐藏
            // Losing focus also hides the soft keyboard for this view's window.
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            setClearIconVisible(false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unfocused text changes, such as setText from code, leave the icon as it is.
        if (focused)  //如果控件获得焦点,有内容时显示删除图标
            setClearIconVisible(s.length() > 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The hit zone lies between the icon's left edge and the right padding. With width
                // 300, total right padding 64 and padding 10, it covers 236 < x < 290.
                boolean touchable = event.getX() > (getWidth()  - getTotalPaddingRight())
                        && event.getX() < (getWidth() - getPaddingRight());

                if (touchable) {
                    // Clearing while focused fires onTextChanged with length 0, which hides the
                    // icon.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

}
