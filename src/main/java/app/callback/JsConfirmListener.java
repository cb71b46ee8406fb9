package app.callback;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * Dialog button listener that confirms the pending WebView JavaScript dialog through its JsResult,
 * so a page's confirm() returns true.
 */
public class JsConfirmListener implements DialogInterface.OnClickListener
{
    private final JsResult result;
    
    public JsConfirmListener(JsResult result)
    {
        this.result = result;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        result.confirm();
    }
}
