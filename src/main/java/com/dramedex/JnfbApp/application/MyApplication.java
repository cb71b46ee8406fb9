/*
 * Builds the process-wide state once in onCreate and hands it out through static getters: a Gson,
 * two SharedPreferences files and a set of ids loaded from every stored NewsBean2 row. It also
 * installs the shared OkHttp client that OkHttpUtils uses everywhere and registers for push. When
 * a user id is stored, it requests that user's info, and UserAvatarCallback handles the result.
 * The getters return null until onCreate has run.
 */
package com.dramedex.JnfbApp.application;

import android.app.Application;
import android.content.SharedPreferences;

import com.dramedex.JnfbApp.beans.NewsBean2;
import com.dramedex.JnfbApp.greendao.DaoUtils;
import com.google.gson.Gson;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import app.net.CacheInterceptor;
import app.net.UmengPushCallback;
import app.net.UserAvatarCallback;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * The app's shared state: the user-info prefs, the welcome prefs, the Gson and the ids of the news items already read.
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static Gson gson;
    private static SharedPreferences userInfoPrefs;
    private static SharedPreferences imgWelcomePrefs;
    private static Set<Long> newsIds;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so anything started below that calls getInstance sees it.
        instance = this;
        gson = new Gson();
        userInfoPrefs = getSharedPreferences("user_info", MODE_PRIVATE);
        imgWelcomePrefs = getSharedPreferences("img_welcome", MODE_PRIVATE);
        // A mutable set shared through getNewsIds, so an id one caller adds is seen by all.
        newsIds = new HashSet<>();
        for (NewsBean2 news : DaoUtils.getSingleTon().getmDaoSession().getNewsBean2Dao().loadAll()) {
            newsIds.add(news.getId());
        }
        // As an application interceptor it answers offline requests from the cache; as a network
        // interceptor it rewrites the Cache-Control of what the cache stores.
        CacheInterceptor cacheInterceptor = new CacheInterceptor(this);
        // The response cache lives in cacheDir/http with a cap of 10 * 1024 * 1024 bytes (10 MiB).
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .cache(new Cache(new File(getCacheDir(), "http"), 10 * 1024 * 1024))
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                .build());
        PushAgent.getInstance(this).register(new UmengPushCallback(this));
        // Only a logged-in user, meaning USER_ID is present, triggers the user info request.
        if (userInfoPrefs.contains("USER_ID")) {
            OkHttpUtils.post()
                    .url("http://api.example/gov/user/get")
                    .addParams("userid", userInfoPrefs.getString("USER_ID", ""))
                    .build()
                    .execute(new UserAvatarCallback(this));
        }
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    /**
     * USER_ID (present when logged in), USER_PHONE, USER_AVATAR, USER_NICKNAME.
     */
    public static SharedPreferences getUserInfoPrefs() {
        return userInfoPrefs;
    }

    public static SharedPreferences getImgWelcomePrefs() {
        return imgWelcomePrefs;
    }

    public static Set<Long> getNewsIds() {
        return newsIds;
    }
}
