/*
 * Loads and edits the user's profile details. The user id comes from the launching intent through
 * init. loadDetails uses it to fetch the profile with a UserInfoCallback built on this activity.
 * do_submit_details uses it to post only the fields the user filled in, with a
 * NicknameUpdateCallback. The progress bar's visibility acts as the busy flag: while it is
 * visible, submit, refresh and the initial load are refused with a toast. The static accessors let
 * code holding the activity reach the edit fields, the refresh button and the progress bar.
 */
package com.dramedex.JnfbApp.activity;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.base.BaseActivity;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import app.callback.NicknameUpdateCallback;
import app.callback.UserInfoCallback;

import com.dramedex.JnfbApp.R;

public class Activity_details extends BaseActivity implements View.OnClickListener {

    public EditText nameEdit;
    public EditText sexEdit;
    public EditText ageEdit;
    public EditText addressEdit;
    public EditText workEdit;
    public EditText mailEdit;
    public TextView refreshButton;
    public TextView submitButton;
    /**
     * Read from the "userid" intent extra in init() and sent unchanged with every request this
     * class makes.
     */
    public String Userid;
    public InputMethodManager imm;
    public CircleProgressBar progressBar;

    public static CircleProgressBar getProgressBar(Activity_details activity) {
        return activity.progressBar;
    }

    public static void requestDetails(Activity_details activity) {
        activity.loadDetails();
    }

    public static EditText getNameEdit(Activity_details activity) {
        return activity.nameEdit;
    }

    public static TextView getRefreshButton(Activity_details activity) {
        return activity.refreshButton;
    }

    public static EditText getAgeEdit(Activity_details activity) {
        return activity.ageEdit;
    }

    public static EditText getSexEdit(Activity_details activity) {
        return activity.sexEdit;
    }

    public static EditText getAddressEdit(Activity_details activity) {
        return activity.addressEdit;
    }

    public static EditText getWorkEdit(Activity_details activity) {
        return activity.workEdit;
    }

    public static EditText getMailEdit(Activity_details activity) {
        return activity.mailEdit;
    }

    @Override
    public String getPageName()
    {
        return "完善资料";
    }

    @Override
    public void init() {
        Userid = getIntent().getStringExtra("userid");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        progressBar = findViewById(R.id.loading_bar);
        refreshButton = findViewById(R.id.refresh_button);
        nameEdit = findViewById(R.id.txt_name);
        sexEdit = findViewById(R.id.txt_sex);
        ageEdit = findViewById(R.id.txt_age);
        addressEdit = findViewById(R.id.txt_address);
        workEdit = findViewById(R.id.txt_work);
        mailEdit = findViewById(R.id.txt_mail);
        submitButton = findViewById(R.id.submit_button);
        findViewById(R.id.btn_return).setOnClickListener(this);
        // Taps on the root layout are handled in onClick, where they drop focus and hide the soft
        // keyboard.
        findViewById(R.id.activity_details_root).setOnClickListener(this);
        findViewById(R.id.btn_return).setVisibility(View.VISIBLE);
        submitButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        // At this point the bar's visibility is whatever the layout sets, so a layout that starts
        // it visible shows the error toast instead of loading.
        if (progressBar.getVisibility() == View.VISIBLE) {
            AppUtils.showSaveErrorToast(this);
        } else {
            loadDetails();
        }
    }

    public final void loadDetails() {
        // This request does not show the progress bar, so the busy guard on refresh only blocks
        // while a submit is running.
        OkHttpUtils.post()
                .url("http://api.example/gov/user/get")
                .addParams("userid", Userid)
                .tag(this)
                .build()
                .execute(new UserInfoCallback(this));
    }

    private void do_submit_details() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            AppUtils.showSaveErrorToast(this);
        } else {
            // The request starts with just the user id. Each non-blank field below is trimmed,
            // added under its own key and counted in i.
            PostFormBuilder okHttpRequest = OkHttpUtils.post()
                    .url("http://api.example/gov/user/supply")
                    .tag(Activity_details.this)
                    .addParams("userid", Userid);
            int i = 0;
            if (!nameEdit.getText().toString().trim().equals("")) {
                okHttpRequest.addParams("name", nameEdit.getText().toString().trim());
                i++;
            }
            if (!sexEdit.getText().toString().trim().equals("")) {
                okHttpRequest.addParams("sex", sexEdit.getText().toString().trim());
                i++;
            }
            if (!ageEdit.getText().toString().trim().equals("")) {
                okHttpRequest.addParams("age", ageEdit.getText().toString().trim());
                i++;
            }
            if (!addressEdit.getText().toString().trim().equals("")) {
                okHttpRequest.addParams("adress", addressEdit.getText().toString().trim());
                i++;
            }
            if (!workEdit.getText().toString().trim().equals("")) {
                okHttpRequest.addParams("work", workEdit.getText().toString().trim());
                i++;
            }
            if (!mailEdit.getText().toString().trim().equals("")) {
                okHttpRequest.addParams("mail", mailEdit.getText().toString().trim());
                i++;
            }
            // The request is sent only if at least one field was filled. Example: name "  Li "
            // with all other fields blank gives i = 1, so userid and name=Li are posted. If every
            // field is blank, i stays 0 and the prompt toast shows with no request.
            if (i > 0) {
                // Shown before sending, so a second tap on submit or refresh hits the busy guard.
                // Nothing in this class hides it again.
                progressBar.setVisibility(View.VISIBLE);
                okHttpRequest.build()
                        .execute(new NicknameUpdateCallback(this));
            } else {
                Toast.makeText(this, "请输入相关资料", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                // Cancels this activity's tagged requests before leaving, so their callbacks don't
                // run against a finished activity.
                OkHttpUtils.getInstance().cancelTag(this);
                finish();
                break;
            case R.id.submit_button:
                do_submit_details();
                break;
            case R.id.activity_details_root:
                // Focus moves to the submit button first so that no EditText keeps it. The
                // keyboard is then hidden using the focused view's window token, and
                // getCurrentFocus can return null, hence the check.
                submitButton.requestFocus();
                if (getCurrentFocus() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                break;
            case R.id.refresh_button:
                if (progressBar.getVisibility() == View.VISIBLE) {
                    AppUtils.showSaveErrorToast(Activity_details.this);
                } else {
                    loadDetails();
                }
                break;
        }
    }
}
