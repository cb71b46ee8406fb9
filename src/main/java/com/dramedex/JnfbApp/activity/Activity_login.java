/*
 * Collects a phone number and password, posts them as a form with PostFormBuilder and hands the
 * response to LoginCallback, which receives this activity. The progress bar doubles as the
 * in-flight flag: a login is sent only while the bar is GONE, so whoever handles the response must
 * reset it, reaching it through getProgressBar. The register and forgot-password buttons both open
 * Activity_register and differ only in the register_reset extra. A result of 101 coming back is
 * passed on to this screen's own caller.
 */
package com.dramedex.JnfbApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.callback.LoginCallback;

public class Activity_login extends BaseActivity implements View.OnClickListener {


    public EditText phoneInput, passwordInput;

    public TextView forgotPasswordButton, loginButton, registerButton;

    public InputMethodManager inputMethodManager;

    public View focusView;

    public CircleProgressBar progressBar;

    /**
     * Static accessor so code outside the class, such as the callback built with this activity,
     * can reach the bar and hide it once the request ends.
     */
    public static CircleProgressBar getProgressBar(Activity_login activity_login) {
        return activity_login.progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        focusView = findViewById(R.id.focus_position);
        phoneInput = findViewById(R.id.phone_login_input);
        passwordInput = findViewById(R.id.password_input);
        forgotPasswordButton = findViewById(R.id.forgot_password);
        loginButton = findViewById(R.id.login_button);
        registerButton = findViewById(R.id.register_button);
        progressBar = findViewById(R.id.activity_login_progressbar);

        findViewById(R.id.px28_back_image).setOnClickListener(this);
        registerButton.setOnClickListener(this);
        // Tapping the blank focus view dismisses the keyboard by pulling focus off the inputs.
        focusView.setOnClickListener((View v) -> hideKeyboard());
        loginButton.setOnClickListener(this);
        forgotPasswordButton.setOnClickListener(this);
    }
    /**
     * Moves focus to focusView first, so afterwards getCurrentFocus is not an input field. That
     * view's window token then names the window whose soft keyboard is hidden. The null check
     * covers a window where nothing holds focus.
     */
    public final void hideKeyboard() {
        //获取焦点
        focusView.requestFocus();
        //借助inputMethodManager隐藏输入框
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with result 101 is acted on. The same result goes back to this
        // activity's caller and the screen closes, so the chain of screens unwinds together. Any
        // other result is ignored.
        if (requestCode == 100 && resultCode == 101) {
            setResult(101);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.px28_back_image:
                finish();
                break;
            case R.id.login_button:
                hideKeyboard();
                // The phone is trimmed before the empty check and before sending. The password is
                // checked and sent exactly as typed, so a password made only of spaces counts as
                // entered.
                if (!phoneInput.getText().toString().trim().equals("") &&
                        !passwordInput.getText().toString().equals("")) {
                    // A visible bar means a request is still running. A second tap then shows the
                    // AppUtils toast instead of sending a duplicate login.
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                        new PostFormBuilder()
                                .url("http://api.example/gov/user/login")
                                .addParams("phone", phoneInput.getText().toString().trim())
                                .addParams("password", passwordInput.getText().toString())
                                .build()
                                .execute(new LoginCallback(this));
                    } else {
                        AppUtils.showSaveErrorToast(this);
                    }
                } else {
                    Toast.makeText(this, "请输入手机号码和密码", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_button:
                hideKeyboard();
                // The register button passes register_reset true and the forgot-password button
                // below passes false. Activity_register uses this flag for its title and passes it
                // on to the next screen.
                startActivity(new Intent(this, Activity_register.class).putExtra("register_reset", true));
                break;
            case R.id.forgot_password:
                hideKeyboard();
                startActivity(new Intent(this, Activity_register.class).putExtra("register_reset", false));
                break;

        }
    }

    @Override
    public String getPageName() {
        return "登录";
    }
}
