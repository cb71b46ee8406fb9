/*
 * Reads the welcome-screen config reply. A non-empty "indexjpg" address that differs from the one
 * saved under "img_welcome_url" starts a download of the new welcome image. The whole parsed
 * object is then passed on for the app version check. A failed request does nothing.
 */
package app.callback;

import com.dramedex.JnfbApp.activity.Activity_welcome;
import com.dramedex.JnfbApp.application.MyApplication;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 欢迎页配置 API 回调：处理闪屏・版本检查。
 */
public class WelcomeConfigCallback extends StringCallback {

    private final Activity_welcome activity;

    public WelcomeConfigCallback(Activity_welcome activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
    }

    @Override
    public void onResponse(Object o, int id) {
        String response = (String) o;
        JSONObject jsonObject = null;
        try {
            // jsonObject is assigned before any key is read. A reply that parses but lacks
            // "indexjpg" therefore still reaches the version check; only an unparseable body skips
            // it.
            jsonObject = new JSONObject(response);
            String welcomeImg = jsonObject.getString("indexjpg");
            if (welcomeImg != null && !welcomeImg.equals("")) {
                if (!welcomeImg.equals(
                        MyApplication.getImgWelcomePrefs().getString("img_welcome_url", ""))) {
                    Activity_welcome.downloadWelcomeImage(activity, welcomeImg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            Activity_welcome.checkAppVersion(activity, jsonObject);
        }
    }
}
