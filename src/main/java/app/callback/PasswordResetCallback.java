/*
 * Handles the server's JSON reply to a password reset from the set-password screen. "success"
 * shows the reason, wipes the stored user info and finishes the screen. "fail" shows the reason
 * and keeps the screen open. Any other state or an unparsable body shows the no-network string.
 * The progress bar is hidden after every reply and on request failure.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_SetPassword;
import com.dramedex.JnfbApp.application.MyApplication;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PasswordResetCallback extends StringCallback {

	public final Activity_SetPassword passwordActivity;

	public PasswordResetCallback(Activity_SetPassword passwordActivity) {
		this.passwordActivity = passwordActivity;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		AppUtils.showLoadErrorToast(passwordActivity);
		Activity_SetPassword.getProgressBar(passwordActivity).setVisibility(View.GONE);
	}

	@Override
	public void onResponse(Object response, int id) {
		String string = (String) response;
		try {
			JSONObject jsonObject = new JSONObject(string);
			String state = jsonObject.getString("state");
			if (state.equals("success")) {
				Toast.makeText(passwordActivity, jsonObject.getString(
						"reason"), Toast.LENGTH_SHORT).show();
				// Removes every entry in the user info preferences. apply() updates memory at once
				// and writes to disk in the background, so finish() does not wait for the write.
				MyApplication.getUserInfoPrefs().edit().clear().apply();
				passwordActivity.finish();
			} else if (state.equals("fail")) {
				Toast.makeText(passwordActivity, jsonObject.getString(
						"reason"), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(passwordActivity, passwordActivity
						.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(passwordActivity, passwordActivity.getResources()
					.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
		}
		// Reached from every branch and from the catch, so the progress bar is always hidden once
		// a reply arrives.
		Activity_SetPassword.getProgressBar(passwordActivity).setVisibility(View.GONE);
	}
}
