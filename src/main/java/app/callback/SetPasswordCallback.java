/*
 * Handles the server's JSON reply when a password is first set on the set-password screen.
 * "success" shows the server's reason and closes the screen, and "fail" shows the reason with the
 * screen left open. Any other state, or a body that is not valid JSON, shows the no-network
 * message. The progress bar is hidden after each reply and after a failed request.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_SetPassword;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPasswordCallback extends StringCallback {
	public final Activity_SetPassword passwordActivity;

	public SetPasswordCallback(Activity_SetPassword passwordActivity) {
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
				// The application context keeps the toast independent of the activity that
				// finish() is about to close.
				Toast.makeText(passwordActivity.getApplicationContext(), jsonObject.getString(
						"reason"), Toast.LENGTH_SHORT).show();
				passwordActivity.finish();
			} else if (state.equals("fail")) {
				Toast.makeText(passwordActivity.getApplicationContext(), jsonObject.getString(
						"reason"), Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(passwordActivity.getApplicationContext(), passwordActivity
						.getResources().getString(R.string.no_network), Toast.LENGTH_SHORT)
						.show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(passwordActivity.getApplicationContext(), passwordActivity.getResources()
					.getString(R.string.no_network), Toast.LENGTH_SHORT).show();
		}
		// Placed after the try/catch so every outcome of the reply hides the progress bar.
		Activity_SetPassword.getProgressBar(passwordActivity).setVisibility(View.GONE);
	}
}
