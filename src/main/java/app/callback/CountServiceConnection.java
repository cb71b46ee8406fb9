/*
 * Restores the register screen's verification-code state when it binds to a CountService that is
 * still counting down. If the service is running, its stored decode value and phone are copied
 * back into the activity. The send-code button then shows the remaining seconds, and the
 * sending-code flag is set to true. CountdownHandler's message 1002 later sets that flag back to
 * false.
 */
package app.callback;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dramedex.JnfbApp.activity.Activity_register;
import com.dramedex.JnfbApp.service.CountService;

import app.utils.StringHelper;

public class CountServiceConnection implements ServiceConnection
{
    private final Activity_register activity;
    
    public CountServiceConnection(Activity_register activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onServiceConnected(ComponentName name, IBinder service)
    {
        CountService countService = ((CountService.LocalBinder) service).getService();
        if (countService.isRunning())
        {
            StringHelper.newBuilder("onServiceConnected: is running----count").append(countService.getRemainSeconds()).toString();
            if (countService.getDecodeValue() != null)
            {
                Activity_register.setCode(activity, countService.getDecodeValue());
            }
            if (countService.getPhone() != null)
            {
                Activity_register.setPhone(activity, countService.getPhone());
                // A number the user has already typed is kept; only a blank or whitespace-only
                // field receives the service's phone.
                if (Activity_register.getPhoneInput(activity).getText().toString().trim().equals(""))
                {
                    Activity_register.getPhoneInput(activity).setText(Activity_register.getPhone(activity));
                }
            }
            Activity_register.getSendCodeButton(activity).setText(countService.getRemainSeconds() + "秒后重试");
            Activity_register.setSendingCode(activity, true);
        }
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name)
    {
    
    }
}
