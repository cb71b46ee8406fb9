/*
 * Turns push notifications on or off through the Umeng PushAgent when the settings toggle changes.
 * It passes a PushToggleCallback built with the requested state, true for enable and false for
 * disable.
 */
package app.callback;

import com.dramedex.JnfbApp.activity.Activity_settings;
import com.umeng.message.PushAgent;
import com.zcw.togglebutton.ToggleButton;

import app.hooks.PushToggleCallback;

public class PushToggleListener implements ToggleButton.OnToggleChanged
{
    final Activity_settings activity;
    
    public PushToggleListener(Activity_settings activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onToggle(boolean value)
    {
        if (value)
        {
            //open notification
            PushAgent.getInstance(activity.getApplication()).enable(new PushToggleCallback(true));
        }
        else
        {
            PushAgent.getInstance(activity.getApplication()).disable(new PushToggleCallback(false));
        }
    }
}
