/*
 * A second login screen that uses the same form-and-progress-bar flow as Activity_login. It posts
 * the phone, the password and a fixed appid to a different endpoint and passes the response to
 * DramedexLoginCallback. Each input has a clear icon whose visibility follows two events:
 * onFocusChange when focus moves, and afterTextChanged when the text changes. In both, the icon
 * shows only while its field is focused and non-empty. One TextWatcher and one focus listener
 * serve both fields, so each handler first works out which field fired. Clicks on the back image,
 * the blank layout, the clear icons and the login button all go through onClick.
 */
package com.dramedex.JnfbApp.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.callback.DramedexLoginCallback;

public class Activity_login_dramedex extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher {
    public EditText phoneInput , passwordInput;
    public ImageView clearPhoneIcon, clearPasswordIcon;
    public TextView titleText;
    public TextView loginButton;
    public LinearLayout focusLayout;
    public InputMethodManager inputMethodManager;
    public CircleProgressBar progressBar;

    /**
     * Static accessor so code outside the class, such as the callback built with this activity,
     * can hide the bar when the request finishes.
     */
    public static CircleProgressBar getProgressBar(Activity_login_dramedex activity_login_dramedex) {
        return activity_login_dramedex.progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_portal);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        focusLayout = findViewById(R.id.focus_position_portal);
        titleText = findViewById(R.id.activity_title);
        findViewById(R.id.px28_back_image).setOnClickListener(this);
        // The back image starts hidden here and is made visible. Its click ends the screen through
        // onClick.
        findViewById(R.id.px28_back_image).setVisibility(View.VISIBLE);
        phoneInput = findViewById(R.id.portal_phone_input);
        passwordInput = findViewById(R.id.password_input);
        clearPhoneIcon = findViewById(R.id.phone_clear_icon);
        clearPasswordIcon = findViewById(R.id.password_clear_icon);
        loginButton = findViewById(R.id.login_button);
        progressBar = findViewById(R.id.activity_login_progressbar);

        // The toolbar title reuses getPageName, so both always show the same text.
        titleText.setText(getPageName());
        titleText.setTextColor(ContextCompat.getColor(this, R.color.white));

        phoneInput.setOnFocusChangeListener(this);
        passwordInput.setOnFocusChangeListener(this);
        phoneInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        focusLayout.setOnClickListener(this);
        clearPhoneIcon.setOnClickListener(this);
        clearPasswordIcon.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    /**
     * Required by TextWatcher. Only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The Editable passed in is compared by identity with each field's own text, which tells
        // the two fields apart without separate watchers. Example: typing into the focused phone
        // field makes s the phone Editable and shows clearPhoneIcon. Text set on an unfocused
        // field leaves its icon hidden.
        if (s.toString().length() > 0) {
            if (s == phoneInput.getText()) {
                if (phoneInput.hasFocus()) {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneIcon.setVisibility(View.GONE);
                }
            }

            if (s == passwordInput.getText()) {
                if (passwordInput.hasFocus()) {
                    clearPasswordIcon.setVisibility(View.VISIBLE);
                } else {
                    clearPasswordIcon.setVisibility(View.GONE);
                }
            }
        } else {
            // Empty text always hides the matching icon. The clear icons depend on this: clearing
            // a field through setText comes back through this branch and hides its own icon.
            if (s == phoneInput.getText()) {
                clearPhoneIcon.setVisibility(View.GONE);
            }

            if (s == passwordInput.getText()) {
                clearPasswordIcon.setVisibility(View.GONE);
            }
        }
    }

    //获取 失去焦点时间
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus, the field's icon shows only if the field already holds text. On losing
        // focus the icon is always hidden, so only the focused field can ever show an icon.
        switch (v.getId()) {
            case R.id.portal_phone_input:
                //获取焦点
                if (hasFocus) {
                    //显示清除图标
                    if (phoneInput.getText().toString().trim().length() > 0) {
                        clearPhoneIcon.setVisibility(View.VISIBLE);
                    } else {
                        clearPhoneIcon.setVisibility(View.GONE);
                    }
                    //失去焦点
                } else {
                    //隐藏清除图标
                    clearPhoneIcon.setVisibility(View.GONE);
                }
                break;
            case R.id.password_input:
                //获取焦点
                if (hasFocus) {
                    //显示清除图标
                    if (passwordInput.getText().toString().length() > 0) {
                        clearPasswordIcon.setVisibility(View.VISIBLE);
                    } else {
                        clearPasswordIcon.setVisibility(View.GONE);
                    }
                    //失去焦点
                } else {
                    //隐藏清除图标
                    clearPasswordIcon.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Moves focus to the blank layout first, so getCurrentFocus no longer returns an input. Its
     * window token identifies the window whose keyboard is closed. The null check covers a window
     * with no focused view.
     */
    public final void hideKeyboard() {
        //获取焦点
        focusLayout.requestFocus();
        //借助inputMethodManager隐藏输入框
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.px28_back_image:
                finish();
                break;
            case R.id.focus_position_portal:
                hideKeyboard();
                break;
            case R.id.phone_clear_icon:
                // Clearing the text fires afterTextChanged with empty text, which hides this icon.
                phoneInput.setText("");
                break;
            case R.id.password_clear_icon:
                passwordInput.setText("");
                break;
            case R.id.login_button:
                hideKeyboard();
                if (!phoneInput.getText().toString().trim().equals("") &&
                        !passwordInput.getText().toString().equals("")) {
                    // The visible bar marks a request in flight. Extra taps get the AppUtils toast
                    // instead of a duplicate post.
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                        // Phone and password are handled as in Activity_login: the phone is
                        // trimmed and the password sent as typed. The appid parameter is the same
                        // fixed value on every request.
                        new PostFormBuilder().url("http://api.example/portal/login")
                                .addParams("phone", phoneInput.getText().toString().trim())
                                .addParams("password", passwordInput.getText().toString())
                                .addParams("appid", "2")
                                .build()
                                .execute(new DramedexLoginCallback(this));
                    } else {
                        AppUtils.showSaveErrorToast(this);
                    }
                } else {
                    Toast.makeText(this, "请输入手机号码和密码", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    public String getPageName() {
        return "掌上资讯登录";
    }


}
