/*
 * Receives the HTTP reply for an air-quality request as a string and passes it unchanged to the
 * home screen through updateAqi. Network errors are ignored, so the screen keeps whatever it
 * showed before.
 */
package app.callback;

import com.dramedex.JnfbApp.activity.Activity_home;
import com.zhy.http.okhttp.callback.StringCallback;

import app.utils.StringHelper;

import okhttp3.Call;

public class AirQualityCallback extends StringCallback
{
    private final Activity_home activity;
    
    public AirQualityCallback(Activity_home activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onError(Call call, Exception exception, int i)
    {
    }
    
    @Override
    public void onResponse(Object obj, int i)
    {
        String response = (String) obj;
        StringHelper.joinStringUnused("onResponse AQI: ", response);
        activity.updateAqi(response);
    }
}
