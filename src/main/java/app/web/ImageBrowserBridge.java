/*
 * JavaScript bridge that lets page script open the native image browser. openImage packs the
 * tapped index and the whole picture list into an Intent and starts the browser activity from the
 * activity it holds.
 */
package app.web;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.dramedex.JnfbApp.activity.Activity_ImagesBrowser;
import com.dramedex.JnfbApp.beans.Pic_IMG;

import app.utils.StringHelper;

import java.util.ArrayList;

/**
 * 放大显示图片，web和native交互
 */

public class ImageBrowserBridge {
    public Activity activity;
    public ArrayList<Pic_IMG> pictures;

    public ImageBrowserBridge(Activity activity, ArrayList<Pic_IMG> pictures) {
        this.activity = activity;
        this.pictures = pictures;
    }

    @JavascriptInterface
    public void openImage(int index) {
        StringBuilder builder = StringHelper.newBuilder("openImage: ");
        String s2 = builder.append(pictures.size()).toString();
        Intent intent = new Intent();
        // index is passed through as given and is not checked against pictures.size().
        intent.putExtra("current_num", index);
        // The whole list is sent on every call; the ArrayList goes in as a Serializable extra, so
        // its elements must be serializable for the Intent to be delivered.
        intent.putExtra("Pic_IMG_list", pictures);
        intent.setClass(activity, Activity_ImagesBrowser.class);
        activity.startActivity(intent);
    }

}
