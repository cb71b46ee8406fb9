/*
 * Groups static helpers shared by several content screens. They cover login checks, handling a
 * denied permission, wiring the bottom bar and swapping it with a comment input, and form posts to
 * the user API. Each post is tagged by the caller and answered through the caller's Callback.
 * Being logged in only means a USER_ID key exists in the user-info prefs. Calls that need a user
 * add that id from the prefs through StringHelper.addPrefParam.
 */
package com.dramedex.JnfbApp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.dramedex.JnfbApp.beans.Pic_IMG;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import app.listener.NewsClickListener;
import app.utils.StringHelper;
import app.utils.AppUtils;

/**
 * 文稿、视频、图集页共用的评论数、收藏和评论请求（与 Activity_webview 同一组接口），以页面链接 content_url 为键。
 */
final class NewsPageRequests {
	/**
	 * Every endpoint is a path appended to this prefix.
	 */
	private static final String USER_API = "http://api.portal.example/gov/user/";
	/** 没有封面图时收藏和分享用的图 */
	static final String DEFAULT_PIC = "http://api.portal.example/images/envir2.png";

	/**
	 * Any stored USER_ID, even an empty one, counts as logged in.
	 */
	private static boolean isLoggedIn() {
		return MyApplication.getUserInfoPrefs().contains("USER_ID");
	}

	/** 未登录时打开登录页（请求码 100），返回 true */
	static boolean askLogin(Activity activity) {
		if (isLoggedIn()) {
			return false;
		}
		// The result comes back to the caller's onActivityResult with request code 100.
		activity.startActivityForResult(new Intent(activity, Activity_login.class), 100);
		return true;
	}

	/** 权限被拒：可再说明时弹框（确定再申请），否则提示 */
	static void onPermissionDenied(Activity activity, String permission, String reason,
			DialogInterface.OnClickListener askAgain, String deniedText) {
		// askAgain runs from the dialog's confirm button, so the caller decides how to request
		// again.
		if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
			AppUtils.showAlertDialog(activity, "权限申请", reason, askAgain);
		} else {
			Toast.makeText(activity, deniedText, Toast.LENGTH_SHORT).show();
		}
	}

	/** 返回、收藏和评论栏的按钮；评论图标像我的评论那样以评论模式打开 Activity_webview */
	static void listenToButtons(Activity activity, View.OnClickListener listener, NewsBean2 news) {
		// All five views share one listener, so it must tell them apart by view id.
		for (int id : new int[] { R.id.common_backbutton, R.id.common_favorites, R.id.userfocus_ll_writecommentbar,
				R.id.userfocus_tv_cancelbutton, R.id.userfocus_ll_publishbutton }) {
			activity.findViewById(id).setOnClickListener(listener);
		}
		activity.findViewById(R.id.common_comment).setOnClickListener(v -> {
			Intent intent = new Intent().putExtra("content", "");
			// NewsClickListener gets a null third argument here; only its putArticleExtras is
			// used.
			new NewsClickListener(activity, news, null).putArticleExtras(intent);
			activity.startActivity(intent);
		});
	}

	/** 底部评论栏换成输入栏 */
	static void showCommentInput(View bar, View writeBar, EditText edit) {
		bar.setVisibility(View.GONE);
		writeBar.setVisibility(View.VISIBLE);
		edit.requestFocus();
	}

	/** 收起键盘，输入栏换回评论栏 */
	static void hideCommentInput(View bar, View writeBar, EditText edit) {
		((InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		writeBar.setVisibility(View.GONE);
		bar.setVisibility(View.VISIBLE);
	}

	static void commentCount(NewsBean2 news, Object tag, Callback callback) {
		// Only the page URL is sent; this request needs no login.
		new PostFormBuilder().url(USER_API + "getcommentnumber").addParams("url", news.getContent_url())
				.tag(tag).build().execute(callback);
	}

	/** 未登录时不请求，返回 false */
	static boolean collectState(NewsBean2 news, Object tag, Callback callback) {
		// false means no request is made and the callback will not fire.
		if (!isLoggedIn()) {
			return false;
		}
		// The prefs' USER_ID, with an empty default, goes in as the userid parameter.
		StringHelper.addPrefParam("USER_ID", "", new PostFormBuilder().url(USER_API + "iscollect"), "userid")
				.addParams("url", news.getContent_url()).tag(tag).build().execute(callback);
		return true;
	}

	/** 有 collectId 时取消收藏，否则收藏 */
	static void toggleCollect(NewsBean2 news, String collectId, Object tag, Callback collect, Callback uncollect) {
		// A null collectId means not collected. Removing needs only the id, while collecting sends
		// the full article fields built by article().
		if (collectId != null) {
			new PostFormBuilder().url(USER_API + "delcollect").addParams("collectid", collectId).tag(tag)
					.build().execute(uncollect);
		} else {
			article(news, "usercollect").tag(tag).build().execute(collect);
		}
	}

	static void comment(NewsBean2 news, String content, Object tag, Callback callback) {
		// The content is trimmed before it is posted; zw is always sent as "3".
		article(news, "usercomment").addParams("zw", "3").addParams("content", content.trim()).tag(tag)
				.build().execute(callback);
	}

	private static PostFormBuilder article(NewsBean2 news, String path) {
		PostFormBuilder builder = new PostFormBuilder().url(USER_API + path);
		Pic_IMG pic = news.getIndexpic();
		// A picture counts only when Pic_IMG is present and the flag is non-zero. Otherwise
		// jpgsub1 and jpgsub2 are left out and jpg falls back to DEFAULT_PIC.
		boolean hasPic = pic != null && news.getIs_have_indexpic() != 0;
		if (hasPic) {
			// jpgsub1 is host + dir and jpgsub2 is filepath + filename, the same split that
			// Collection reads back.
			builder.addParams("jpgsub1", pic.getHost() + pic.getDir())
					.addParams("jpgsub2", pic.getFilepath() + pic.getFilename());
		}
		return StringHelper.addPrefParam("USER_ID", "", builder, "userid")
				.addParams("url", news.getContent_url())
				.addParams("title", news.getTitle())
				.addParams("jpg", hasPic ? pic.toString() : DEFAULT_PIC);
	}
}
