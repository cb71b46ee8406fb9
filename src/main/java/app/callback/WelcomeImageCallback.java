/*
 * Receives a welcome image that the HTTP library downloaded into destFileDir/destFileName. It
 * copies the image to img_welcome.jpg in the welcome screen's cache directory and records imageUrl
 * in the welcome-image preferences. Download errors are ignored.
 */
package app.callback;

import android.content.SharedPreferences;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_welcome;
import com.dramedex.JnfbApp.application.MyApplication;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;

public class WelcomeImageCallback extends FileCallBack
{
    private final Activity_welcome activity;
    private final String imageUrl;
    
    public WelcomeImageCallback(Activity_welcome activity, String destFileDir, String destFileName, String imageUrl)
    {
        super(destFileDir, destFileName);
        this.activity = activity;
        this.imageUrl = imageUrl;
    }
    
    @Override
    public void onError(Call call, Exception exception, int i)
    {
    }
    
    @Override
    public void onResponse(Object obj, int i)
    {
        File f = (File) obj;
    
        File destDir = new File(Activity_welcome.getCacheDirPath(activity), "img_welcome.jpg");
        try
        {
            // The URL is saved only after the copy succeeds; if copyFile throws, the preference
            // keeps the previous URL.
            AppUtils.copyFile(f, destDir);
            SharedPreferences.Editor editor = MyApplication.getImgWelcomePrefs().edit();
            editor.putString("img_welcome_url", imageUrl);
            editor.apply();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
