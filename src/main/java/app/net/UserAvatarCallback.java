/*
 * Handles the user info response by storing its "jpg" field as USER_AVATAR in the user-info prefs;
 * request errors are ignored.
 */
package app.net;

import android.content.SharedPreferences;

import com.dramedex.JnfbApp.application.MyApplication;
import com.zhy.http.okhttp.callback.StringCallback;

import app.utils.StringHelper;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAvatarCallback extends StringCallback {
    public UserAvatarCallback(MyApplication application) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(Object response, int id) {
        String body = (String) response;
        StringHelper.appendResolved(body, StringHelper.newBuilder("onResponse: "));
        try {
            JSONObject jsonObject = new JSONObject(body);
            SharedPreferences.Editor edit = MyApplication.getUserInfoPrefs().edit();
            // Writes only when the value differs from the stored one, with an absent avatar
            // counting as empty; apply saves asynchronously.
            if (!jsonObject.getString("jpg").equals(MyApplication.getUserInfoPrefs().getString("USER_AVATAR", ""))) {
                edit.putString("USER_AVATAR", jsonObject.getString("jpg"));
                edit.apply();

            }
        } catch (JSONException e) {
            // Bodies that are not JSON, or that lack a "jpg" key, land here and leave the prefs
            // unchanged.
            e.printStackTrace();
        }
    }
}
