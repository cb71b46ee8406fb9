/*
 * Verifies a phone number with a text code before opening Activity_SetPassword, serving both the
 * new-user and the password-recovery flows, chosen by the register_reset extra. Sending a code
 * posts the phone through SendCodeCallback. The static startCountService records the code and
 * phone and starts CountService, which is bound in onCreate and given a CountdownHandler tied to
 * this activity. Submitting does not contact the server: it only compares the typed phone and code
 * with those stored values. sendingCode blocks repeat sends until setSendingCode clears it.
 * onDestroy detaches the handler and unbinds the service.
 */
package com.dramedex.JnfbApp.activity;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.service.CountService;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.callback.CountServiceConnection;
import app.callback.CountdownHandler;
import app.callback.SendCodeCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Activity_register extends BaseActivity implements View.OnClickListener, TextWatcher, View.OnFocusChangeListener {
    public EditText phoneInput, codeInput;
    public ImageView clearPhoneIcon, clearCodeIcon;
    public LinearLayout focusLayout;
    /**
     * Set by init from register_reset: true for the new-user flow, false for recovery.
     */
    public boolean isReset;
    /**
     * The code and the phone it was sent to, written by startCountService or the static setters.
     * Both stay null until a code has been recorded.
     */
    public String code, phone;
    public InputMethodManager inputMethodManager;
    public CircleProgressBar progressBar;
    public TextView sendCodeButton, submitButton;
    public Handler handler;
    public ServiceConnection serviceConnection;
    /**
     * Guards the send-code button against duplicate requests. In the code shown, only
     * setSendingCode clears it.
     */
    public boolean sendingCode = false;

    /**
     * This setter and the static accessors below give outside code access to the fields. That
     * includes the callback, the countdown handler and the service connection that are all built
     * with this activity.
     */
    public static String setCode(Activity_register activity_register, String code) {
        activity_register.code = code;
        return code;
    }

    public static String setPhone(Activity_register activity_register, String phone) {
        activity_register.phone = phone;
        return phone;
    }


    public static TextView getSendCodeButton(Activity_register activity_register) {
        return activity_register.sendCodeButton;
    }

    public static CircleProgressBar getProgressBar(Activity_register activity_register) {
        return activity_register.progressBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        TextView title = findViewById(R.id.activity_title);
        // getPageName reads isReset, so the title is right only if init has already set it.
        title.setText(getPageName());
        focusLayout = findViewById(R.id.forgot_focus_position);
        progressBar = findViewById(R.id.activity_login_progressbar);
        findViewById(R.id.px28_back_image).setOnClickListener(this);
        findViewById(R.id.px28_back_image).setVisibility(View.VISIBLE);
        phoneInput = findViewById(R.id.phone_login_input);
        codeInput = findViewById(R.id.forgot_password_input);
        clearPhoneIcon = findViewById(R.id.forgot_phone_clear_icon);
        submitButton = findViewById(R.id.forgot_password_submit_button);
        clearCodeIcon = findViewById(R.id.forgot_password_clear);
        sendCodeButton = findViewById(R.id.register_get_code);
        phoneInput.setOnFocusChangeListener(this);
        codeInput.setOnFocusChangeListener(this);
        phoneInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);

        clearPhoneIcon.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        clearCodeIcon.setOnClickListener(this);
        focusLayout.setOnClickListener(this);

        // CountService keeps the handler in a static field. onDestroy sets that field back to null
        // so it no longer refers to this screen after the screen is gone.
        handler = new CountdownHandler(this);
        serviceConnection = new CountServiceConnection(this);
        bindService(new Intent(this, CountService.class), serviceConnection, Service.BIND_AUTO_CREATE);
        CountService.setHandler(handler);

    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Dropping every pending message and callback means nothing already queued on this
            // handler runs after the screen is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        CountService.handler = null;
        unbindService(serviceConnection);
        super.onDestroy();
    }

    //获取 失去焦点时间
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // On gaining focus, a field's icon shows only if its trimmed text is non-empty. On losing
        // focus it is always hidden, so only the focused field can show one.
        switch (v.getId()) {
            case R.id.phone_login_input:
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
            case R.id.forgot_password_input:
                //获取焦点
                if (hasFocus) {
                    //显示清除图标
                    if (codeInput.getText().toString().trim().length() > 0) {
                        clearCodeIcon.setVisibility(View.VISIBLE);
                    } else {
                        clearCodeIcon.setVisibility(View.GONE);
                    }
                    //失去焦点
                } else {
                    //隐藏清除图标
                    clearCodeIcon.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The decision uses trimmed text, so a field holding only spaces counts as empty and hides
        // its icon. The Editable is compared by identity with each field's text to find which
        // field changed.
        if (s.toString().trim().length() > 0) {
            if (s == phoneInput.getText()) {
                if (phoneInput.hasFocus()) {
                    clearPhoneIcon.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneIcon.setVisibility(View.GONE);
                }
            }

            if (s == codeInput.getText()) {
                if (codeInput.hasFocus()) {
                    clearCodeIcon.setVisibility(View.VISIBLE);
                } else {
                    clearCodeIcon.setVisibility(View.GONE);
                }
            }
        } else {
            if (s == phoneInput.getText()) {
                clearPhoneIcon.setVisibility(View.GONE);
            }

            if (s == codeInput.getText()) {
                clearCodeIcon.setVisibility(View.GONE);
            }
        }
    }

    public final void hideKeyboard() {
        //获取焦点
        focusLayout.requestFocus();
        //借助inputMethodManager隐藏输入框
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.px28_back_image:
                finish();
                break;
            case R.id.forgot_focus_position:
                hideKeyboard();
                break;
            case R.id.forgot_phone_clear_icon:
                phoneInput.setText("");
                break;
            case R.id.forgot_password_clear:
                codeInput.setText("");
                break;
            case R.id.forgot_password_submit_button:
                hideKeyboard();
                String inputPhone = phoneInput.getText().toString();
                String inputCode = codeInput.getText().toString();
                // Both checks compare against the values stored when the code was sent, after
                // trimming the typed text. Example: a code is sent to number A, then the user
                // edits the field to number B. The phone check fails and the phone error toast
                // shows, even if the code is correct. Before any code has been sent, phone is
                // null, so equals returns false.
                if (inputPhone.trim().equals(phone)) {
                    if (inputCode.trim().equals(code)) {
                        if (isReset) {
                            Toast.makeText(this, "请设置密码", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
                        }
                        // The verified phone and the flow flag go on to Activity_SetPassword. This
                        // screen then finishes, so Back does not return to it.
                        Intent intent = new Intent(this, Activity_SetPassword.class);
                        intent.putExtra("phone", phone);
                        intent.putExtra("register_reset", isReset);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.verification_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.phone_error), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.register_get_code:
                hideKeyboard();
                if (!sendingCode) {
                    String phoneNumber = phoneInput.getText().toString().trim();
                    // The pattern accepts exactly 11 digits: a 1, then a second digit from 3 to 9,
                    // then nine more digits. matches requires the whole trimmed string to fit.
                    // Example: 13912345678 passes, while 12912345678 fails on its second digit.
                    Pattern p = Pattern.compile("^1([3456789])\\d{9}");
                    Matcher m = p.matcher(phoneNumber);
                    if (m.matches()) {
                        // The flag and the progress bar are set before the request goes out, so
                        // further taps do nothing until setSendingCode clears the flag.
                        sendingCode = true;
                        progressBar.setVisibility(View.VISIBLE);
                        new PostFormBuilder().url("http://api.example/gov/user/message")
                                .addParams("appid", "2")
                                .addParams("phone", phoneInput.getText().toString().trim())
                                .build()
                                .execute(new SendCodeCallback(this));
                    } else {
                        Toast.makeText(this, "请输入正确的手机号码!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    public static String getPhone(Activity_register activity_register) {
        return activity_register.phone;
    }

    public static EditText getPhoneInput(Activity_register activity_register) {
        return activity_register.phoneInput;
    }


    /**
     * Records the code and the trimmed phone, reading the phone from the input at the moment of
     * this call, then starts CountService with both as extras, the code under decode. The submit
     * check later compares what the user types against these stored values.
     */
    public static void startCountService(Activity_register activity_register, String code) {
        activity_register.code = code;
        activity_register.phone = activity_register.phoneInput.getText().toString().trim();
        Intent intent = new Intent(activity_register, CountService.class);
        intent.putExtra("decode", code);
        intent.putExtra("phone", activity_register.phoneInput.getText().toString().trim());
        activity_register.startService(intent);
    }


    public static boolean setSendingCode(Activity_register activity_register, boolean sending) {
        activity_register.sendingCode = sending;
        return sending;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        // A missing extra defaults to false, which selects the recovery flow.
        isReset = intent.getBooleanExtra("register_reset", false);
    }

    @Override
    public String getPageName() {
        // The title follows isReset, so it is correct only after init has run.
        return isReset ? "新用户注册" : "密码找回";
    }
}
