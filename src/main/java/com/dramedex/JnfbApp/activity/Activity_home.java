/*
 * Hosts the four bottom-tab fragments and an air quality readout at the top. onCreate fetches air
 * quality with an AirQualityCallback built on this activity, clears any fragments the framework
 * restored, opens the first tab and reads push extras into pendingIntent. updateAqi turns a JSON
 * reply into the readout's icon and text. setSelect creates each tab fragment the first time it is
 * chosen, then hides and shows fragments in one transaction so their state survives tab switches.
 * pendingIntent is launched on the next onResume and then cleared, and onNewIntent rebuilds it
 * when the running activity is relaunched.
 */
package com.dramedex.JnfbApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.ButtonBEAN;
import com.dramedex.JnfbApp.beans.NewsColumnBean;
import com.umeng.socialize.UMShareAPI;
import com.zhy.http.okhttp.builder.GetBuilder;

import app.callback.AirQualityCallback;
import app.expose.fragment.HomeFragment;
import app.expose.fragment.ProfileFragment;
import app.expose.fragment.ExposeFragment;

import com.dramedex.JnfbApp.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Activity_home extends BaseActivity implements View.OnClickListener {

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    public long lastBackPressTime;

    public Fragment homeFragment;
    public Fragment newsFragment;
    public Fragment columnFragment;
    public Fragment profileFragment;

    /**
     * Web page to open on the next onResume; it is null when there is nothing to open.
     */
    public Intent pendingIntent;

    public ImageView aqiIcon;
    public ImageView homeTabIcon;
    public ImageView newsTabIcon;
    public ImageView columnTabIcon;
    public ImageView profileTabIcon;
    public TextView aqiText;
    public FragmentManager fragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        LinearLayout navi_layout = findViewById(R.id.navi_layout);
        // The loading placeholder is removed from the navigation layout outright rather than
        // hidden.
        navi_layout.removeView(findViewById(R.id.loading_layout));

        homeTabIcon = findViewById(R.id.im_left_img);
        newsTabIcon = findViewById(R.id.im_zixun_img);
        columnTabIcon = findViewById(R.id.im_dianbo_img);
        profileTabIcon = findViewById(R.id.im_my_img);

        homeTabIcon.setOnClickListener(this);
        newsTabIcon.setOnClickListener(this);
        columnTabIcon.setOnClickListener(this);
        profileTabIcon.setOnClickListener(this);

        aqiText = findViewById(R.id.txt_aqi);
        aqiIcon = findViewById(R.id.btn_location);


        findViewById(R.id.btn_city_air).setOnClickListener(this);

        new GetBuilder()
                .url("http://forum.example/envir/data/envir1.php")
                .tag(this)
                .build()
                .execute(new AirQualityCallback(this));

        // After a restore, the manager can already hold fragments while the fields above are still
        // null. Removing them keeps setSelect from adding a second copy on top of the old ones.
        fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getFragments().size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commit();
        }

        // 初始化底部 Fragment.
        setSelect(0);

        // 准备要跳转的网页信息 Intent.
        prepareWebIntent();
    }

    /**
     * Expects a JSON object with an integer "aqi". If parsing fails, the stack trace is printed
     * and the icon and text keep their previous state.
     */
    public void updateAqi(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int aqi = jsonObject.getInt("aqi");
            AppUtils.showAirQuality(Activity_home.this, aqi, aqiText, aqiIcon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从传送来的Intent中获取网页信息,并储存起来.如果为空,则不会跳转.
     */
    public final void prepareWebIntent() {
        // Any extras at all produce an intent. If "title" or "url" is missing, that extra is
        // simply null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String title = extras.getString("title");
            String url = extras.getString("url");

            pendingIntent = new Intent(this, Activity_webview.class);
            pendingIntent.putExtra("webview_title", title);
            pendingIntent.putExtra("webview_url", url);
            pendingIntent.putExtra("column_name", "友盟推送");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_left_img:
                // Each tab re-runs setSelect only when its fragment doesn't exist yet or is
                // hidden, so tapping the current tab does nothing.
                if (homeFragment == null || homeFragment.isHidden()) {
                    setSelect(0);
                }
                break;
            case R.id.im_zixun_img:
                if (newsFragment == null || newsFragment.isHidden()) {
                    setSelect(1);
                }
                break;
            case R.id.im_dianbo_img:
                if (columnFragment == null || columnFragment.isHidden()) {
                    setSelect(2);
                }
                break;
            case R.id.im_my_img:
                if (profileFragment == null || profileFragment.isHidden()) {
                    setSelect(3);
                }
                break;
            case R.id.btn_city_air:
                Intent intent = new Intent(this, Activity_webview.class);
                intent.putExtra("webview_url", "http://forum.example/envir/data/");
                intent.putExtra("column_name", "空气质量");
                startActivity(intent);
                break;
        }
    }

    /**
     * Grays every tab icon, hides every existing fragment except the chosen one, then adds or
     * shows the chosen fragment and colors its icon, all in one commit. Fragments are created once
     * and kept, so switching tabs never recreates them. A position outside 0–3 leaves every icon
     * gray and every fragment hidden.
     */
    public final void setSelect(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        homeTabIcon.setImageResource(R.drawable.ic_home_gray);
        newsTabIcon.setImageResource(R.drawable.ic_news_gray);
        columnTabIcon.setImageResource(R.drawable.ic_column_gray);
        profileTabIcon.setImageResource(R.drawable.ic_profile_gray);

        if (homeFragment != null && position != 0) {
            transaction.hide(homeFragment);
        }
        if (newsFragment != null && position != 1) {
            transaction.hide(newsFragment);
        }
        if (columnFragment != null && position != 2) {
            transaction.hide(columnFragment);
        }
        if (profileFragment != null && position != 3) {
            transaction.hide(profileFragment);
        }

        List<NewsColumnBean> beanList;

        switch (position) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fl_content, homeFragment);
                    // Home's icon is set blue inside these two branches, while the other tabs set
                    // their icon after the if/else whatever the fragment's state.
                    homeTabIcon.setImageResource(R.drawable.ic_home_blue);
                } else if (homeFragment.isHidden()) {
                    transaction.show(homeFragment);
                    homeTabIcon.setImageResource(R.drawable.ic_home_blue);
                }
                break;
            case 1:
                if (newsFragment == null) {
                    newsFragment = new ExposeFragment();
                    transaction.add(R.id.fl_content, newsFragment);
                } else if (newsFragment.isHidden()) {
                    transaction.show(newsFragment);
                }
                newsTabIcon.setImageResource(R.drawable.ic_news_blue);
                break;
            case 2:
                if (columnFragment == null) {
                    // The third tab reuses HomeFragment with a single fixed column bean (id 1378,
                    // style 2) wrapped in a ButtonBEAN.
                    beanList = new ArrayList<>();
                    ButtonBEAN buttonBEAN = new ButtonBEAN();
                    buttonBEAN.setName("往期回看");

                    NewsColumnBean newsColumnBean = new NewsColumnBean();
                    newsColumnBean.setColumnid(1378);
                    newsColumnBean.setStyleid(2);
                    beanList.add(newsColumnBean);

                    buttonBEAN.setNewscolumnbean_list(beanList);

                    columnFragment = HomeFragment.newInstance(buttonBEAN);
                    transaction.add(R.id.fl_content, columnFragment);
                } else if (columnFragment.isHidden()) {
                    transaction.show(columnFragment);
                }
                columnTabIcon.setImageResource(R.drawable.ic_column_blue);
                break;
            case 3:
                if (profileFragment == null) {
                    profileFragment = new ProfileFragment();
                    transaction.add(R.id.fl_content, profileFragment);
                } else if (profileFragment.isHidden()) {
                    transaction.show(profileFragment);
                }
                profileTabIcon.setImageResource(R.drawable.ic_profile_blue);
                break;
        }
        transaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms exit. Example: a press at t = 10000 with
            // lastBackPressTime 0 gives a gap of 10000, which is over 2000, so the toast shows and
            // 10000 is stored. A second press at t = 11500 gives 1500, so the activity finishes.
            // Returning true consumes the key either way.
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(),
                        "再按一次退出" + getResources().getString(R.string.app_name),
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so prepareWebIntent reads the new
        // extras instead of the ones the activity was launched with.
        setIntent(intent);
        prepareWebIntent();
    }

    @Override
    public void onDestroy() {
        // 清除缓存中的碎片信息.
        if (fragmentManager != null && fragmentManager.getFragments().size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment fragment : fragmentManager.getFragments()) {
                transaction.remove(fragment);
            }
            transaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        UMShareAPI.get(this).release();
        AppUtils.clearInputMethodFields(this);

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results are forwarded only to the profile fragment, and only once it exists.
        // The superclass method is not called.
        if (profileFragment != null) {
            profileFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared after starting so the page opens once, not on every later resume.
        if (pendingIntent != null) {
            startActivity(pendingIntent);
            pendingIntent = null;
        }
    }
}
