/*
 * Posts one usage-log form per started intent. It runs on the IntentService worker thread, so the
 * network call stays off the main thread.
 */
package com.dramedex.JnfbApp.service;

import android.app.IntentService;
import android.content.Intent;

import com.dramedex.JnfbApp.application.MyApplication;
import com.zhy.http.okhttp.builder.PostFormBuilder;

public class LogService extends IntentService {
	public LogService() {
		super("LogService");
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onHandleIntent(Intent intent) {
		PostFormBuilder builder = new PostFormBuilder().url("http://log.example/gov/user/govlog");
		String userId = MyApplication.getUserInfoPrefs().getString("USER_ID","");
		// The user id is sent only when one is stored in the user preferences.
		if (!userId.equals(""))
			builder.addParams("userid", userId);
		// column_name is sent on every request; the title and url are sent only when the intent
		// carries them.
		builder.addParams("column_name", intent.getStringExtra("column_name"));
		if (intent.hasExtra("articletitle"))
			builder.addParams("articletitle", intent.getStringExtra("articletitle"));
		if (intent.hasExtra("url")) builder.addParams("url", intent.getStringExtra("url"));
		builder.addParams("appid", "2");
		// No callback is passed, so the response is not handled here.
		builder.build().execute(null);
	}

}
