/*
 * Handles the reply to a verification-code request on the register screen. The progress bar is
 * hidden first. On success, the reply's decode value is passed to startCountService and the reason
 * is toasted. Every failure path (network error, fail state, unknown state or bad JSON) clears the
 * sending-code flag.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_register;
import com.zhy.http.okhttp.callback.StringCallback;

import app.utils.StringHelper;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCodeCallback extends StringCallback
{
    private final Activity_register activity;
    
    public SendCodeCallback(Activity_register activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception exception, int i)
    {
        Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.toast_network_error), Toast.LENGTH_SHORT).show();
        Activity_register.setSendingCode(activity, false);
        Activity_register.getProgressBar(activity).setVisibility(View.GONE);
    }
    
    @Override
    public void onResponse(Object obj, int i)
    {
        String response = (String) obj;
        Activity_register.getProgressBar(activity).setVisibility(View.GONE);
    
        StringHelper.appendResolved(response, new StringBuilder().append("onResponse: "));
        try
        {
            JSONObject json = new JSONObject(response);
            // Success leaves the sending-code flag set; CountdownHandler clears it on message
            // 1002.
            if (json.getString("state").equals("success"))
            {
                // If decode is missing, getString throws before the toast, and the catch clears
                // the flag instead.
                Activity_register.startCountService(activity, json.getString("decode"));
                Toast.makeText(activity, json.getString("reason"), Toast.LENGTH_SHORT).show();
            }
            else if (json.getString("state").equals("fail"))
            {
                Toast.makeText(activity, json.getString("reason"), Toast.LENGTH_SHORT).show();
                Activity_register.setSendingCode(activity, false);
            }
            else
            {
                Toast.makeText(activity, activity.getResources().getString(R.string.toast_json_error), Toast.LENGTH_SHORT).show();
                Activity_register.setSendingCode(activity, false);
            }
            
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            Toast.makeText(activity, activity.getResources().getString(R.string.toast_json_error), Toast.LENGTH_SHORT).show();
            Activity_register.setSendingCode(activity, false);
        }
    }
}
