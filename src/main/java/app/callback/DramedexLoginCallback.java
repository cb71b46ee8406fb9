/*
 * Handles the login HTTP reply for Activity_login_dramedex. The progress bar is hidden on both
 * error and response, and the body's JSON state field picks the path. On success, the user id,
 * phone, avatar and nickname go into the shared user-info preferences, a log service is started,
 * and the activity finishes with result 101. On fail, the server's reason is toasted; any other
 * state or a parse error shows the JSON-error toast. It differs from LoginCallback only in passing
 * the activity's page name to the log service.
 */
package app.callback;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_login_dramedex;
import com.dramedex.JnfbApp.application.MyApplication;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DramedexLoginCallback extends StringCallback
{
    private Activity_login_dramedex activity;
    
    public DramedexLoginCallback(Activity_login_dramedex activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception exception, int i)
    {
        Toast.makeText(activity, activity.getResources().getString(R.string.toast_network_error), Toast.LENGTH_SHORT).show();
        Activity_login_dramedex.getProgressBar(activity).setVisibility(View.GONE);
    }

    @Override
    public void onResponse(Object obj, int i)
    {
        String response = (String) obj;
        Activity_login_dramedex.getProgressBar(activity).setVisibility(View.GONE);
        try
        {
            JSONObject json = new JSONObject(response);
            if (json.getString("state").equals("success"))
            {
                Toast.makeText(activity, json.getString("reason"), Toast.LENGTH_SHORT).show();
            
                //获取用户信息
                SharedPreferences.Editor editor = MyApplication.getUserInfoPrefs().edit();
                // If userid, phone, jpg or name is missing, getString throws. Control then jumps
                // to the catch, which shows the JSON-error toast after the success toast, and the
                // editor is never applied.
                editor.putString("USER_ID", json.getString("userid"));
                editor.putString("USER_PHONE", json.getString("phone"));
                editor.putString("USER_AVATAR", json.getString("jpg"));
                editor.putString("USER_NICKNAME", json.getString("name"));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so later reads see the new user even after finish.
                editor.apply();
    
                AppUtils.startArticleLogService(activity, activity.getPageName(), "Login", "USER_ID:" + json.getString("userid"));
                
                activity.setResult(101);
                activity.finish();
            }
            else if (json.getString("state").equals("fail"))
            {
                Toast.makeText(activity, json.getString("reason"), Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(activity, activity.getResources().getString(R.string.toast_json_error), Toast.LENGTH_SHORT).show();
            }
            
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_json_error), Toast.LENGTH_SHORT).show();
        }
    }
}
