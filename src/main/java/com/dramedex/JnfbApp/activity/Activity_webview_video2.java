/*
 * Shows one video item. onCreate sets up the WebView with videoBridge, its app.callback clients, a
 * layout listener, and a pull-to-refresh that refetches the video JSON through VideoDataCallback.
 * The callback classes use the static helpers below to reach private state: they store the parsed
 * HtmlBeanVideo, build the page with buildHtmlOf and refresh the counts. The bottom bar handles
 * comment, favourite and share. Share needs storage permission, and the other actions need login.
 * Permission results either resume sharing or answer a stored geolocation prompt.
 */
package com.dramedex.JnfbApp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.HtmlBeanVideo;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.dramedex.JnfbApp.layout.MySwipeRefreshLayout;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import app.callback.VideoLocationPermissionListener;
import app.callback.StoragePermissionListener;
import app.callback.VideoChromeClient;
import app.callback.VideoUncollectCallback;
import app.callback.VideoCollectResultCallback;
import app.callback.VideoCollectStateCallback;
import app.callback.VideoDataCallback;
import app.callback.VideoLayoutListener;
import app.callback.VideoNumberCallback;
import app.callback.VideoPostCallback;
import app.callback.VideoWebViewClient;
import app.hooks.ShareListener;
import app.utils.AppUtils;
import app.web.VideoBridge;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 视频页：视频 JSON 拼成 HTML，播放器由 VideoBridge 放进 WebView；底部评论、收藏、分享。
 */
public class Activity_webview_video2 extends BaseActivity implements View.OnClickListener {
	/**
	 * Request prefix; loadVideoContentOf appends the news id to it.
	 */
	public static final String VIDEO_URL = "http://api.portal.example/gov/video?id=";
	private MySwipeRefreshLayout refreshLayout;
	private WebView webView;
	private ImageView collectIcon;
	/**
	 * collectId comes from setCollectId and goes to toggleCollect; geoOrigin and geoCallback come
	 * from their setters and are used when the location permission result arrives.
	 */
	private String collectId, geoOrigin;
	private GeolocationPermissions.Callback geoCallback;
	/** 在解析线程里写入 */
	private volatile HtmlBeanVideo htmlBean;
	private NewsBean2 newsBean;
	private BadgeView commentBadge;
	private EditText commentEdit;
	private View bottomBar, writeBar;

	/**
	 * Static helpers like this one give the callback classes, which receive this activity, access
	 * to its private fields.
	 */
	public static MySwipeRefreshLayout getSwipeRefreshLayout(Activity_webview_video2 a) {
		return a.refreshLayout;
	}

	public static void setGeoOrigin(Activity_webview_video2 a, String origin) {
		a.geoOrigin = origin;
	}

	public static void setGeoCallback(Activity_webview_video2 a, GeolocationPermissions.Callback callback) {
		a.geoCallback = callback;
	}

	public static ImageView getCollectIcon(Activity_webview_video2 a) {
		return a.collectIcon;
	}

	public static void setCollectId(Activity_webview_video2 a, String collectId) {
		a.collectId = collectId;
	}

	public static WebView getWebView(Activity_webview_video2 a) {
		return a.webView;
	}

	public static HtmlBeanVideo getHtmlBean(Activity_webview_video2 a) {
		return a.htmlBean;
	}

	public static void setHtmlBean(Activity_webview_video2 a, HtmlBeanVideo bean) {
		a.htmlBean = bean;
	}

	public static NewsBean2 getNewsBean(Activity_webview_video2 a) {
		return a.newsBean;
	}

	public static BadgeView getCommentBadge(Activity_webview_video2 a) {
		return a.commentBadge;
	}

	public static EditText getCommentEdit(Activity_webview_video2 a) {
		return a.commentEdit;
	}

	public static void hideCommentInputOf(Activity_webview_video2 a) {
		NewsPageRequests.hideCommentInput(a.bottomBar, a.writeBar, a.commentEdit);
	}

	/** 视频位在标题上方，由 videoBridge.addvideo 放播放器 */
	public static String buildHtmlOf(Activity_webview_video2 a, HtmlBeanVideo bean) {
		return "<html><head><meta name=\"viewport\" content=\"width=device-width\"><style>.video{height:210px}</style>"
				+ "</head><body><div class=\"video\" data-url=\"" + bean.getVideo1().getUrl() + "\" data-img=\""
				+ bean.getIndexpic1() + "\"></div><h3>" + TextUtils.htmlEncode(a.newsBean.getTitle()) + "</h3><p>"
				+ AppUtils.formatTimestamp(a.newsBean.getPublish_time_stamp()) + "</p>" + Activity_webview_article2.VIDEO_SCRIPT;
	}

	public static void showRefreshing(Activity_webview_video2 a) {
		a.refreshLayout.setRefreshing(true);
	}

	/**
	 * Tagged with the activity so cancelRequestsOf and onDestroy can cancel it. Pull-to-refresh
	 * also calls this.
	 */
	public static void loadVideoContentOf(Activity_webview_video2 a) {
		new GetBuilder().url(VIDEO_URL + a.newsBean.getId()).tag(a).build().execute(new VideoDataCallback(a));
	}

	/** 页面资源都按原样加载 */
	public static WebResourceResponse interceptRequest(Activity_webview_video2 a, String url) {
		return null;
	}

	/** 评论数与收藏状态都按视频的 content_url 查，页面地址不用 */
	public static void refreshCountsOf(Activity_webview_video2 a, String url) {
		NewsPageRequests.commentCount(a.newsBean, a, new VideoNumberCallback(a));
		// When collectState returns false the spinner is stopped here; when it returns true, the
		// spinner is left on for VideoCollectStateCallback.
		if (!NewsPageRequests.collectState(a.newsBean, a, new VideoCollectStateCallback(a))) {
			a.refreshLayout.setRefreshing(false);
		}
	}

	public static void cancelRequestsOf(Activity_webview_video2 a) {
		OkHttpUtils.getInstance().cancelTag(a);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webview);
		// The "newsBean" extra is required: its column name titles the page, and it drives every
		// request and the share.
		newsBean = getIntent().getParcelableExtra("newsBean");
		((TextView) findViewById(R.id.common_title)).setText(newsBean.getColumn_name());
		refreshLayout = findViewById(R.id.webview_mysrf);
		webView = findViewById(R.id.webview);
		refreshLayout.setViewGroup(webView);
		// Pull-to-refresh refetches the video JSON instead of reloading the WebView.
		refreshLayout.setOnRefreshListener(() -> loadVideoContentOf(this));
		collectIcon = findViewById(R.id.common_favorites);
		// The icon starts as the outline image; collect-state callbacks can reach it through
		// getCollectIcon.
		collectIcon.setImageResource(R.drawable.collect_outline);
		commentEdit = findViewById(R.id.userfocus_et_writecomment);
		bottomBar = findViewById(R.id.userfocus_bottom_bar);
		bottomBar.setVisibility(View.VISIBLE);
		writeBar = findViewById(R.id.userfocus_bottom_writebar);
		commentBadge = new BadgeView(this, findViewById(R.id.common_comment));
		NewsPageRequests.listenToButtons(this, this, newsBean);
		// Share is wired separately and handled in onClick before the askLogin check, so sharing
		// needs no login.
		findViewById(R.id.common_share).setOnClickListener(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// Only videoBridge is added, since the page built by buildHtmlOf contains no image
		// handlers.
		webView.addJavascriptInterface(new VideoBridge(this, webView), "videoBridge");
		webView.setWebViewClient(new VideoWebViewClient(this));
		webView.setWebChromeClient(new VideoChromeClient(this));
		webView.getViewTreeObserver().addOnGlobalLayoutListener(new VideoLayoutListener(this));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.common_backbutton) {
			onBackPressed();
		} else if (id == R.id.userfocus_tv_cancelbutton) {
			hideCommentInputOf(this);
		} else if (id == R.id.common_share) {
			// Storage permission is requested first under code 202; onRequestPermissionsResult
			// shares once it is granted.
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 202);
			} else {
				share();
			}
		} else if (NewsPageRequests.askLogin(this)) {
			return;
		} else if (id == R.id.common_favorites) {
			refreshLayout.setRefreshing(true);
			NewsPageRequests.toggleCollect(newsBean, collectId, this, new VideoCollectResultCallback(this),
					new VideoUncollectCallback(this));
		} else if (id == R.id.userfocus_ll_writecommentbar) {
			NewsPageRequests.showCommentInput(bottomBar, writeBar, commentEdit);
		} else {
			refreshLayout.setRefreshing(true);
			NewsPageRequests.comment(newsBean, commentEdit.getText().toString(), this, new VideoPostCallback(this));
		}
	}

	/**
	 * Shares the content URL with the item's title. The thumbnail falls back to
	 * NewsPageRequests.DEFAULT_PIC when there is no index picture, and the description names the
	 * app from R.string.app_name.
	 */
	private void share() {
		UMWeb web = new UMWeb(newsBean.getContent_url());
		web.setTitle(newsBean.getTitle());
		web.setThumb(new UMImage(this, newsBean.getIndexpic() == null ? NewsPageRequests.DEFAULT_PIC
				: newsBean.getIndexpic().toString()));
		web.setDescription("分享自 " + getString(R.string.app_name));
		// The panel offers seven share targets, and ShareListener receives the outcome.
		new ShareAction(this).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.EMAIL)
				.withMedia(web).withText(newsBean.getTitle()).setCallback(new ShareListener(this)).open();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == 101) {// 登录后刷新评论数和收藏状态
			// The spinner is turned on first; refreshCountsOf stops it only when collectState
			// returns false, and its url argument is not used, so null is passed.
			refreshLayout.setRefreshing(true);
			refreshCountsOf(this, null);
		}
	}

	@Override
	public void onBackPressed() {
		// Order matters: an open comment writer closes first, then the player may take the press,
		// and only otherwise does the activity go back.
		if (writeBar.getVisibility() == View.VISIBLE) {
			hideCommentInputOf(this);
		} else if (!JCVideoPlayer.backPress()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// A grant needs a non-empty array whose first entry is granted; an empty array counts as
		// denied, so code 202 then shows the storage message.
		boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
		if (requestCode == 202) {
			if (granted) {
				share();
			} else {
				NewsPageRequests.onPermissionDenied(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
						"分享图片生成缩略图,需开启读写设备存储权限", new StoragePermissionListener(this), "无读写设备存储权限");
			}
		} else if (requestCode == 203) {
			if (granted) {
				// Uses the callback and origin stored through the setters, allowing the origin
				// without retaining the decision.
				geoCallback.invoke(geoOrigin, true, false);
			} else {
				NewsPageRequests.onPermissionDenied(this, Manifest.permission.ACCESS_FINE_LOCATION, "使用定位需开启相关权限",
						new VideoLocationPermissionListener(this), "无定位相关权限");
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Releases every player once the page leaves the foreground, after the superclass pause.
		JCVideoPlayer.releaseAllVideos();
	}

	@Override
	public void onDestroy() {
		// Tagged requests are cancelled first, then the WebView is destroyed, all before the
		// superclass teardown.
		cancelRequestsOf(this);
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public String getPageName() {
		return "视频页";
	}
}
