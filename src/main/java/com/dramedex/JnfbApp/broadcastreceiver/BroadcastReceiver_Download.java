/*
 * Listens for DownloadManager completion broadcasts but acts only on the one download id it was
 * built with, which must be the id that DownloadManager.enqueue returned.
 */
package com.dramedex.JnfbApp.broadcastreceiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 安装包下载完成后打开安装界面。
 */
public class BroadcastReceiver_Download extends BroadcastReceiver {

    public long downloadId;

    public BroadcastReceiver_Download(long downloadId) {
        this.downloadId = downloadId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts for other downloads are ignored, and so are broadcasts with no id extra,
        // which read as -1.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Null when the download did not succeed, and then nothing is opened.
        Uri apk = manager.getUriForDownloadedFile(downloadId);
        if (apk != null) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(apk, "application/vnd.android.package-archive");
            // NEW_TASK is required to start an activity from a receiver's context; the read grant
            // lets the installer open the downloaded file's URI.
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(install);
        }
    }
}
