/*
 * Routes a tap on a configured button to a screen chosen by the button's category id, and for
 * category 1 by its channel id. Categories open live or on-demand players, a web view, or a
 * multi-item screen with the parcelled button. Others open an installed app by package name with a
 * store-page fallback, three lists gated on login, or settings for a result. An unmatched category
 * does nothing.
 */
package app.listener;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

import com.dramedex.JnfbApp.activity.Activity_Live;
import com.dramedex.JnfbApp.activity.Activity_VOD;
import com.dramedex.JnfbApp.activity.Activity_collection_list;
import com.dramedex.JnfbApp.activity.Activity_comment_list;
import com.dramedex.JnfbApp.activity.Activity_exposelist;
import com.dramedex.JnfbApp.activity.Activity_login;
import com.dramedex.JnfbApp.activity.Activity_multiplex;
import com.dramedex.JnfbApp.activity.Activity_settings;
import com.dramedex.JnfbApp.activity.Activity_webview;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.ButtonBEAN;

import app.utils.AppUtils;

import java.util.List;

public class ButtonClickListener implements View.OnClickListener {

    public ButtonBEAN button;
    public Context context;

    public ButtonClickListener(Context context, ButtonBEAN buttonBEAN) {
        this.button = buttonBEAN;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (button.getCategoryid()) {
            case 1:
                // Declared inside case 1 but in scope for the whole switch, which is why cases 2
                // and 3 assign it without a new declaration.
                Intent intent = null;
                // Channels 1 and 2 open the live screen and 3 and 4 the on-demand screen, with
                // isAudio true for the even one of each pair; any other channel opens the button's
                // url in the web view.
                switch (button.getChannelid()) {
                    case 1:
                        intent = new Intent(context, Activity_Live.class);
                        intent.putExtra("isAudio", false);
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(context, Activity_Live.class);
                        intent.putExtra("isAudio", true);
                        context.startActivity(intent);
                        break;
                    case 3:
                        Intent videoIntent = new Intent(context, Activity_VOD.class);
                        videoIntent.putExtra("isAudio", false);
                        context.startActivity(videoIntent);
                        break;
                    case 4:
                        Intent audioIntent = new Intent(context, Activity_VOD.class);
                        audioIntent.putExtra("isAudio", true);
                        context.startActivity(audioIntent);
                        break;
                    default:
                        intent = new Intent(context, Activity_webview.class);
                        intent.putExtra("webview_url", button.getUrl());
                        intent.putExtra("column_name", button.getName());
                        context.startActivity(intent);
                        break;
                }
                break;
            case 2:
                intent = new Intent(context, Activity_multiplex.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("buttonbean", button);
                intent.putExtras(bundle);
                context.startActivity(intent);
                break;
            case 3:
                //本地app的跳转
                try {
                    // Throws NameNotFoundException when no installed package has this bundle id,
                    // which skips straight to the store fallback below.
                    PackageInfo pInfo = context.getPackageManager().getPackageInfo(button.getBundleid(), 0);
                    PackageManager pManager = context.getPackageManager();
                    // Asks the package manager for launcher activities inside that one package
                    // only.
                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    mainIntent.setPackage(pInfo.packageName);
                    // A package with no launcher activity gives null, so the store page is shown.
                    List<ResolveInfo> launchables = pManager.queryIntentActivities(mainIntent, 0);
                    ResolveInfo launchable = launchables.isEmpty() ? null : launchables.get(0);
                    if (launchable != null) {
                        // Logs the open before launching; the log name is "open" followed by the
                        // button name, so a button named News logs "openNews".
                        AppUtils.startColumnLogService(context, "open" + button.getName());
                        String packageNameOfstartApp = launchable.activityInfo.packageName;
                        String mainActivity = launchable.activityInfo.name;
                        // An explicit component intent for the first launcher activity found.
                        Intent mainAc = new Intent("android.intent.action.MAIN");
                        mainAc.addCategory("android.intent.category.LAUNCHER");
                        mainAc.setComponent(new ComponentName(packageNameOfstartApp, mainActivity));
                        context.startActivity(mainAc);
                        // Leaves the switch, so the store fallback runs only when no launcher
                        // activity was found or the package lookup failed.
                        break;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                //应用商店的跳转
                String uri = String.format("http://a.app.qq.com/o/simple.jsp?pkgname=%s", button.getBundleid());
                intent = new Intent(context, Activity_webview.class);
                intent.putExtra("column_name", button.getName());
                intent.putExtra("webview_url", uri);
                context.startActivity(intent);
                break;
            // For categories 4, 5 and 6, a user counts as logged in when the user-info prefs hold
            // a USER_ID key, whatever its value; otherwise the login screen opens instead of the
            // list.
            case 4:
                //爆料
                if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                    context.startActivity(new Intent(context, Activity_exposelist.class));
                } else {
                    context.startActivity(new Intent(context, Activity_login.class));
                }
                break;
            case 5:
                //评论
                if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                    context.startActivity(new Intent(context, Activity_comment_list.class));
                } else {
                    context.startActivity(new Intent(context, Activity_login.class));
                }
                break;
            case 6:
                //收藏
                if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                    context.startActivity(new Intent(context, Activity_collection_list.class));
                } else {
                    context.startActivity(new Intent(context, Activity_login.class));
                }
                break;
            // Needs the context to be an Activity, or the cast throws; request code 90 tags the
            // settings result for that activity's onActivityResult.
            case 7:
                //设置
                ((Activity) context).startActivityForResult(new Intent(context, Activity_settings.class),
                        90);
                break;

        }
    }
}
