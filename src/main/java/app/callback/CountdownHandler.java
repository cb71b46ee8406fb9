/*
 * Updates the register screen's send-code button from countdown messages. A message with what 1001
 * carries the button text in obj; what 1002 restores the default label and clears the sending-code
 * flag. Any other message code is ignored.
 */
package app.callback;

import android.os.Handler;
import android.os.Message;

import com.dramedex.JnfbApp.activity.Activity_register;

import app.utils.StringHelper;

public class CountdownHandler extends Handler
{
    private final Activity_register activity;
    
    public CountdownHandler(Activity_register activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg)
    {
        if (msg.what == 1001)
        {
            StringHelper.newBuilder("handleMessage: IN_RUNNING----").append(msg.obj.toString()).toString();
            Activity_register.getSendCodeButton(activity).setText(msg.obj.toString());
        }
        else if (msg.what == 1002)
        {
            Activity_register.getSendCodeButton(activity).setText("发送验证码");
            Activity_register.setSendingCode(activity, false);
        }
    }
}
