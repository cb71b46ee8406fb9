/*
 * Fills the details screen's profile fields from a JSON object reply. The refresh button is hidden
 * once a reply arrives. It is shown again on a network error or an unparseable body. Each field is
 * read in its own try block, so a missing key affects only that field.
 */
package app.callback;

import android.view.View;

import com.dramedex.JnfbApp.activity.Activity_details;
import com.zhy.http.okhttp.callback.StringCallback;

import app.utils.StringHelper;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoCallback extends StringCallback
{
    private final Activity_details activity;
    
    public UserInfoCallback(Activity_details activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception exception, int i)
    {
        Activity_details.getRefreshButton(activity).setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onResponse(Object obj, int i)
    {
        String response = (String) obj;
        StringHelper.appendResolved(response, StringHelper.newBuilder("onResponse: "));
        // The button is hidden before parsing; the catch below shows it again if the body is not
        // JSON.
        Activity_details.getRefreshButton(activity).setVisibility(View.GONE);
        
        // This stays null when parsing fails, which skips both blocks below.
        JSONObject json = null;
        try
        {
            json = new JSONObject(response);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // Shows the load-failed message that retries on a tap.
            Activity_details.getRefreshButton(activity).setVisibility(View.VISIBLE);
        }
        if (json != null)
        {
            try
            {
                Activity_details.getNameEdit(activity).setText(json.getString("name"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
        
        // Fields are set in the order name, age, sex, address, work, mail. A missing key sets that
        // field to the empty string rather than leaving an older value.
        if (json != null)
        {
            try
            {
                Activity_details.getNameEdit(activity).setText(json.getString("name"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Activity_details.getNameEdit(activity).setText("");
            }
            try
            {
                // getString turns a numeric value into text, so an age of 30 shows as "30".
                Activity_details.getAgeEdit(activity).setText(json.getString("age"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Activity_details.getAgeEdit(activity).setText("");
            }
            try
            {
                Activity_details.getSexEdit(activity).setText(json.getString("sex"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Activity_details.getSexEdit(activity).setText("");
            }
            try
            {
                // The reply key is spelled adress. Changing it here without the same change on the
                // server would blank the address every time.
                Activity_details.getAddressEdit(activity).setText(json.getString("adress"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Activity_details.getAddressEdit(activity).setText("");
            }
            try
            {
                Activity_details.getWorkEdit(activity).setText(json.getString("work"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Activity_details.getWorkEdit(activity).setText("");
            }
            try
            {
                Activity_details.getMailEdit(activity).setText(json.getString("mail"));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                Activity_details.getMailEdit(activity).setText("");
            }
        }
    }
}
