/*
 * Handles the reply to a nickname change on the details screen. On success, it toasts the server's
 * reason, asks the activity to reload details, and caches the trimmed name field in the user-info
 * preferences. On fail, it toasts the reason; any other state, a parse error or a network error
 * shows an error toast instead. The progress bar is hidden on every path.
 */
package app.callback;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_details;
import com.dramedex.JnfbApp.application.MyApplication;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NicknameUpdateCallback extends StringCallback
{
    private final Activity_details activity;
    
    public NicknameUpdateCallback(Activity_details activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception exception, int i)
    {
        Activity_details.getProgressBar(activity).setVisibility(View.GONE);
        AppUtils.showLoadErrorToast(activity);
    }
    
    @Override
    public void onResponse(Object obj, int i)
    {
        String response = (String) obj;
    
        try
        {
            JSONObject json = new JSONObject(response);
            if (json.getString("state").equals("success"))
            {
                Toast.makeText(activity, json.getString("reason"), Toast.LENGTH_SHORT).show();
                Activity_details.requestDetails(activity);
                
                SharedPreferences.Editor editor = MyApplication.getUserInfoPrefs().edit();
                // The stored nickname is whatever the name field holds at this moment, not a value
                // taken from the reply.
                editor.putString("USER_NICKNAME", Activity_details.getNameEdit(activity).getText().toString().trim());
                editor.apply();
            }
            else if (json.getString("state").equals("fail"))
            {
                Toast.makeText(activity, json.getString("reason"), Toast.LENGTH_SHORT).show();
            }
            else
            {
                AppUtils.showNoNetworkToast(activity);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
        }
        Activity_details.getProgressBar(activity).setVisibility(View.GONE);
    }
}
