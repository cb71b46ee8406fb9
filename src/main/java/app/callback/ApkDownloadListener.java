/*
 * Handles the confirm button of an update dialog on the welcome screen. It queues the APK at url
 * in the system DownloadManager and saves it to the welcome screen's cache directory, named from
 * the app name and version. A BroadcastReceiver_Download built with the returned download id is
 * registered to catch the download-complete broadcast. The welcome screen's updating flag is then
 * cleared. If the screen is not paused and permission was granted, message 1003 is sent to its
 * handler, the same step WelcomeDialogConfirmListener takes.
 */
package app.callback;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.Toast;

import com.dramedex.JnfbApp.activity.Activity_welcome;
import com.dramedex.JnfbApp.broadcastreceiver.BroadcastReceiver_Download;

import app.utils.StringHelper;

import com.dramedex.JnfbApp.R;

import java.io.File;

public class ApkDownloadListener implements DialogInterface.OnClickListener
{
    private final Activity_welcome activity;
    private final String url, version;
    
    public ApkDownloadListener(Activity_welcome activity, String url, String version)
    {
        this.activity = activity;
        this.url = url;
        this.version = version;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        Toast.makeText(activity, "开始下载", Toast.LENGTH_SHORT).show();
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri_resolved = Uri.parse(url);
        // The file name is the app name, then "_v", the version and ".apk"; for example, version
        // 2.1 gives <app name>_v2.1.apk.
        File f = new File(Activity_welcome.getCacheDirPath(activity), StringHelper.appendTwo(new StringBuilder().append(activity.getResources().getString(R.string.app_name)).append("_v"), version, ".apk"));
        Uri uri_file = Uri.fromFile(f);
        DownloadManager.Request request = new DownloadManager.Request(uri_resolved);
        request.setTitle(activity.getResources().getString(R.string.app_name));
        request.setDescription("v" + version);
        request.setAllowedOverMetered(true);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        request.setDestinationUri(uri_file);
        long downloadId = downloadManager.enqueue(request);//保存下载ID
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        BroadcastReceiver_Download downloadComplete = new BroadcastReceiver_Download(downloadId);
        // Registering on the application context rather than the activity means the receiver is
        // not bound to the welcome screen's lifecycle.
        activity.getApplicationContext().registerReceiver(downloadComplete, intentFilter);
        
        Activity_welcome.setUpdating(activity, false);
        if (!Activity_welcome.isPaused(activity) && Activity_welcome.isPermissionGranted(activity))
            Activity_welcome.getHandler(activity).sendEmptyMessage(1003);
    }
}
