/*
 * Password form with three modes, chosen in init from the launch intent. With a "phone" extra it
 * sets a password, either registering when "register_reset" is true or recovering otherwise.
 * Without that extra it changes the password of the "userid" extra from an old one to a new one.
 * onCreate wires the three fields and their clear buttons and hides the old-password row in set
 * mode. On submit, the new and confirm fields must match, the progress bar's visibility guards
 * against a second request, and the form goes to one of three endpoints with a callback given this
 * activity. Each clear button shows only while its field is focused and non-empty, kept in step by
 * onFocusChange and afterTextChanged.
 */
package com.dramedex.JnfbApp.activity;

import android.content.Intent;
import android.os.Bundle;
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

import app.callback.SetPasswordCallback;
import app.callback.ChangePasswordCallback;
import app.callback.PasswordResetCallback;

public class Activity_SetPassword extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, TextWatcher
{
	/**
	 * This is fetched again on every hideKeyboard call.
	 */
	public InputMethodManager inputMethodManager;
	public TextView titleText;
	public TextView submitButton;
	public EditText passwordEdit;
	public EditText newPasswordEdit;
	public EditText confirmPasswordEdit;
	public ImageView clearPasswordButton;
	public ImageView clearNewPasswordButton;
	public ImageView clearConfirmButton;
	public CircleProgressBar progressBar;
	/**
	 * This view takes focus away from the edit fields, and a click on it also hides the keyboard.
	 */
	public LinearLayout focusHolder;

	/**
	 * The title also acts as the mode flag: onCreate compares it with the set-mode string, and
	 * getPageName returns it.
	 */
	public String title;

	/**
	 * A non-null phone selects one of the two set modes on submit; null selects change mode with
	 * userId.
	 */
	public String phone;
	public String userId;
    /**
     * This is read only when phone is set; its default of false picks the recovery endpoint.
     */
    public boolean isRegisterReset;

	/**
	 * Static accessor that hands the progress bar to code holding only this activity.
	 */
	public static CircleProgressBar getProgressBar(Activity_SetPassword activity)
	{
		return activity.progressBar;
	}

	@Override
	public void init()
	{
		Intent data = getIntent();
		if (data != null)
		{
			if (data.hasExtra("phone"))
			{
				title = "设置密码";
				phone = data.getStringExtra("phone");
                isRegisterReset = data.getBooleanExtra("register_reset",false);
			}
			else
			{
				userId = data.getStringExtra("userid");
				title = "修改密码";
			}
		}
		else
		{
			// This fallback title matches neither mode string, so onCreate keeps the full
			// change-password layout.
			title = "设置密码null";
		}
	}

	/**
	 * 隐藏键盘
	 */
	public final void hideKeyboard()
	{
		// Focus moves to the holder first so the edit fields lose it, which through onFocusChange
		// hides their clear buttons. The soft input is then hidden using the window token of
		// whatever view now has focus.
		focusHolder.requestFocus();
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		if (getCurrentFocus() != null)
		{
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.title_back:
			{
				finish();
			}
			break;
			case R.id.login_page_clear_password:
			{
				passwordEdit.setText("");
			}
			break;
			case R.id.login_page_clear_new_password:
			{
				newPasswordEdit.setText("");
			}
			break;
			case R.id.login_page_clear_confirm:
			{
				confirmPasswordEdit.setText("");
			}
			break;
			case R.id.login_safe_holder:
			{
				hideKeyboard();
			}
			break;
			case R.id.login_page_submit_button:
			{
				hideKeyboard();
				// Only the new and confirm fields are compared, and two empty fields count as
				// equal and pass.
				if (newPasswordEdit.getText().toString().equals(confirmPasswordEdit.getText().toString()))
				{
					// A visible progress bar means a request is already running. A second tap then
					// shows the save-error toast instead of sending again.
					if (progressBar.getVisibility() == View.GONE)
					{
						// Change mode posts the user id, the old password and the new one.
						if (phone == null)
						{
							progressBar.setVisibility(View.VISIBLE);
							new PostFormBuilder()
									.url("http://api.example/gov/user/editpasswrod")
									.addParams("userid",userId)
									.addParams("password", passwordEdit.getText().toString())
									.addParams("password1",newPasswordEdit.getText().toString())
									.build().execute(new PasswordResetCallback(this));
						}
						else
						{
                            // Register mode sends a fixed appid with the phone and the new
                            // password.
                            if (isRegisterReset)
                            {
                                progressBar.setVisibility(View.VISIBLE);
                                new PostFormBuilder()
                                        .url("http://api.example/gov/user/register")
                                        .addParams("appid","2")
                                        .addParams("phone", phone)
                                        .addParams("password",newPasswordEdit.getText().toString())
                                        .build().execute(new SetPasswordCallback(this));
                            }
                            else
                            {
                                // Recovery mode sends only the phone and the new password.
                                progressBar.setVisibility(View.VISIBLE);
                                new PostFormBuilder()
                                        .url("http://api.example/gov/user/findpasswrod")
                                        .addParams("phone", phone)
                                        .addParams("password",newPasswordEdit.getText().toString())
                                        .build().execute(new ChangePasswordCallback(this));
                            }
						}
					}
					else
					{
						AppUtils.showSaveErrorToast(this);
					}
				}
				else
				{
					// A mismatch only shows a toast, and nothing is sent.
					Toast.makeText(Activity_SetPassword.this, "两次输入的密码不一致!", Toast.LENGTH_SHORT).show();
				}

			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_new_password);
		focusHolder = findViewById(R.id.login_safe_holder);
		titleText = findViewById(R.id.title_text);
		(findViewById(R.id.title_back)).setOnClickListener(this);
		(findViewById(R.id.title_back)).setVisibility(View.VISIBLE);
		passwordEdit = findViewById(R.id.login_page_password);
		newPasswordEdit = findViewById(R.id.login_page_new_password);
		confirmPasswordEdit = findViewById(R.id.login_page_new_confirm_password);
		clearPasswordButton = findViewById(R.id.login_page_clear_password);
		clearNewPasswordButton = findViewById(R.id.login_page_clear_new_password);
		clearConfirmButton = findViewById(R.id.login_page_clear_confirm);
		submitButton = findViewById(R.id.login_page_submit_button);
		progressBar = findViewById(R.id.submit_progress);
		passwordEdit.setOnFocusChangeListener(this);
		newPasswordEdit.setOnFocusChangeListener(this);
		confirmPasswordEdit.setOnFocusChangeListener(this);
		passwordEdit.addTextChangedListener(this);
		newPasswordEdit.addTextChangedListener(this);
		confirmPasswordEdit.addTextChangedListener(this);
		focusHolder.setOnClickListener(this);
		clearPasswordButton.setOnClickListener(this);
		clearNewPasswordButton.setOnClickListener(this);
		clearConfirmButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		// title is set in init and must be non-null here. In set mode the old-password row and
		// forget link are hidden, and the button text and hints change.
		if( title.equals("设置密码"))
		{
			submitButton.setText("确认");
			findViewById(R.id.old_password_layout).setVisibility(View.GONE);
			findViewById(R.id.forget_password).setVisibility(View.GONE);
			newPasswordEdit.setHint("请输入密码");
			confirmPasswordEdit.setHint("请再次输入密码");
		}
		titleText.setText(title);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus)
	{
		// A clear button shows only while its field has focus and holds text; losing focus always
		// hides it.
		switch (v.getId())
		{
			case R.id.login_page_password:
			{
				if (hasFocus)
				{
					if (passwordEdit.getText().toString().length() > 0)
					{
						clearPasswordButton.setVisibility(View.VISIBLE);
					}
					else
					{
						clearPasswordButton.setVisibility(View.GONE);
					}
				}
				else
				{
					clearPasswordButton.setVisibility(View.GONE);
				}
			}
			break;
			case R.id.login_page_new_password:
			{
				if (hasFocus)
				{
					if (newPasswordEdit.getText().toString().length() > 0)
					{
						clearNewPasswordButton.setVisibility(View.VISIBLE);
					}
					else
					{
						clearNewPasswordButton.setVisibility(View.GONE);
					}
				}
				else
				{
					clearNewPasswordButton.setVisibility(View.GONE);
				}
			}
			break;
			case R.id.login_page_new_confirm_password:
			{
				if (hasFocus)
				{
					if (confirmPasswordEdit.getText().toString().length() > 0)
					{
						clearConfirmButton.setVisibility(View.VISIBLE);
					}
					else
					{
						clearConfirmButton.setVisibility(View.GONE);
					}
				}
				else
				{
					clearConfirmButton.setVisibility(View.GONE);
				}
			}
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		// One watcher serves all three fields, and the source is found by comparing s with each
		// field's Editable by reference. Non-empty text shows that field's button only if the
		// field is focused; empty text always hides it.
		if (s.toString().length() > 0)
		{
			if  (s == newPasswordEdit.getText())
			{
				if (newPasswordEdit.hasFocus())
				{
					clearNewPasswordButton.setVisibility(View.VISIBLE);
				}
				else
				{
					clearNewPasswordButton.setVisibility(View.GONE);
				}
			}
			if (s == confirmPasswordEdit.getText())
			{
				if (confirmPasswordEdit.hasFocus())
				{
					clearConfirmButton.setVisibility(View.VISIBLE);
				}
				else
				{
					clearConfirmButton.setVisibility(View.GONE);
				}
			}
			if (s == passwordEdit.getText())
			{
				if (passwordEdit.hasFocus())
				{
					clearPasswordButton.setVisibility(View.VISIBLE);
				}
				else
				{
					clearPasswordButton.setVisibility(View.GONE);
				}
			}
		}
		else
		{
			if (s == passwordEdit.getText())
			{
				clearPasswordButton.setVisibility(View.GONE);
			}
			if (s == newPasswordEdit.getText())
			{
				clearNewPasswordButton.setVisibility(View.GONE);
			}
			if (s == confirmPasswordEdit.getText())
			{
				clearConfirmButton.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public String getPageName()
	{
		// This returns the mode title chosen in init.
		return this.title;
	}
}
