/*
 * Parses the upload reply as JSON and toasts its "reason" before checking "state", so the server's
 * message appears for success and failure alike.
 */
package app.expose.fragment;

import android.view.View;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.application.MyApplication;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer to the avatar upload: hides the progress bar, stores the new "jpg" as USER_AVATAR and
 * refreshes the profile header.
 */
public class AvatarUploadCallback extends StringCallback {
    private final ProfileFragment fragment;

    public AvatarUploadCallback(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // On a transport failure only the progress bar is hidden. The stored USER_AVATAR keeps its
        // old value.
        fragment.progressBar.setVisibility(View.GONE);
        AppUtils.showLoadErrorToast(fragment.getActivity());
    }

    @Override
    public void onResponse(Object o, int id) {
        fragment.progressBar.setVisibility(View.GONE);
        try {
            JSONObject json = new JSONObject((String) o);
            Toast.makeText(fragment.getActivity(), json.getString("reason"), Toast.LENGTH_SHORT).show();
            if (json.getString("state").equals("success")) {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after this line already sees the new "jpg".
                MyApplication.getUserInfoPrefs().edit().putString("USER_AVATAR", json.getString("jpg")).apply();
                fragment.refreshUserInfo();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A body that fails to parse, or lacks "reason" or "state", ends here with the
            // no-network toast.
            AppUtils.showNoNetworkToast(fragment.getActivity());
        }
    }
}
