/*
 * Dialog button listener on the welcome screen that clears its updating flag. If the screen is not
 * paused and permission is granted, it sends message 1003 to the handler, as ApkDownloadListener
 * does.
 */
package app.callback;

import android.content.DialogInterface;

import com.dramedex.JnfbApp.activity.Activity_welcome;

public class WelcomeDialogConfirmListener implements DialogInterface.OnClickListener
{
    private final Activity_welcome activity;
    
    public WelcomeDialogConfirmListener(Activity_welcome activity)
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Activity_welcome.setUpdating(activity, false);
        if (!Activity_welcome.isPaused(activity) && Activity_welcome.isPermissionGranted(activity))
            Activity_welcome.getHandler(activity).sendEmptyMessage(1003);
    }
}
