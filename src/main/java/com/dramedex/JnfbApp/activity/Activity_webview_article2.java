/*
 * Shows one article. onCreate wires the WebView with two JavaScript bridges, app.callback clients
 * and a layout listener, all of which call back into this activity's public fields and methods.
 * loadWebview_db renders a stored copy from html.db or fetches the JSON, and buildHtml turns an
 * article into a single page whose images call imageBridge and whose video boxes call videoBridge.
 * When the page loads, onPageLoaded hides the cover and refreshes the comment count and collect
 * state. Clicks, login results and the location permission flow complete the page.
 */
package com.dramedex.JnfbApp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.dramedex.JnfbApp.beans.ContentArticlePic;
import com.dramedex.JnfbApp.beans.ContentArticleVideo;
import com.dramedex.JnfbApp.beans.HtmlBeanArticle;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.dramedex.JnfbApp.beans.Pic_IMG;
import com.dramedex.JnfbApp.greendao.DaoUtils;
import com.dramedex.JnfbApp.layout.MySwipeRefreshLayout;
import com.readystatesoftware.viewbadger.BadgeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import app.callback.ArticleActionCallback;
import app.callback.ArticleCollectStateCallback;
import app.callback.ArticleCollectResultCallback;
import app.callback.ArticleUncollectCallback;
import app.callback.ArticleLoadCallback;
import app.callback.ArticleNumberCallback;
import app.callback.ArticleWebChromeClient;
import app.callback.ArticleWebViewClient;
import app.callback.LayoutReadyListener;
import app.callback.LocationPermissionClickListener;
import app.utils.AppUtils;
import app.web.ImageBrowserBridge;
import app.web.VideoBridge;

import com.squareup.picasso.Picasso;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

/**
 * 文稿页：正文 JSON 先读 html.db，没有再向服务器请求，拼成 HTML 显示；底部评论、收藏。
 */
public class Activity_webview_article2 extends BaseActivity implements View.OnClickListener {
	/**
	 * Request prefix; loadWebview_db appends the article id to it.
	 */
	public static final String ARTICLE_URL = "http://api.portal.example/gov/article?id=";
	public MySwipeRefreshLayout mSwipeRefreshLayout;
	public ImageView collectIcon, cover;
	/**
	 * collectId is written through setCollectId and passed to toggleCollect. mGeolocationOrigin
	 * and mGeolocationCallback are read when the location permission result arrives, so they must
	 * be set before that.
	 */
	public String collectId, mGeolocationOrigin;
	public GeolocationPermissions.Callback mGeolocationCallback;
	public WebView webView;
	public HtmlBeanArticle htmlArticle;
	public NewsBean2 articleInfo;
	public BadgeView commentBadge;
	public EditText commentEdit;
	public View bottomBar, writeBar;
	/** 正文图片，ImageBrowserBridge 按下标打开 */
	public final ArrayList<Pic_IMG> pictures = new ArrayList<>();

	public static MySwipeRefreshLayout getRefreshLayout(Activity_webview_article2 a) {
		return a.mSwipeRefreshLayout;
	}

	public static ImageView getCollectIcon(Activity_webview_article2 a) {
		return a.collectIcon;
	}

	public static void setCollectId(Activity_webview_article2 a, String collectId) {
		a.collectId = collectId;
	}

	public static WebView getWebView(Activity_webview_article2 a) {
		return a.webView;
	}

	public static EditText getCommentEdit(Activity_webview_article2 a) {
		return a.commentEdit;
	}

	/**
	 * Hides the input unconditionally; onBackPressed checks writeBar's visibility itself before
	 * calling this.
	 */
	public static void hideCommentInputOf(Activity_webview_article2 a) {
		NewsPageRequests.hideCommentInput(a.bottomBar, a.writeBar, a.commentEdit);
	}

	public static BadgeView getCommentBadge(Activity_webview_article2 a) {
		return a.commentBadge;
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_webview);
		// The "newsBean" extra is required: its column name titles the page, and it drives every
		// request below.
		articleInfo = getIntent().getParcelableExtra("newsBean");
		((TextView) findViewById(R.id.common_title)).setText(articleInfo.getColumn_name());
		mSwipeRefreshLayout = findViewById(R.id.webview_mysrf);
		webView = findViewById(R.id.webview);
		// The refresh layout is given the WebView, and a pull reloads the WebView's current page
		// rather than refetching the JSON.
		mSwipeRefreshLayout.setViewGroup(webView);
		mSwipeRefreshLayout.setOnRefreshListener(webView::reload);
		cover = findViewById(R.id.article_cover);
		collectIcon = findViewById(R.id.common_favorites);
		commentEdit = findViewById(R.id.userfocus_et_writecomment);
		bottomBar = findViewById(R.id.userfocus_bottom_bar);
		bottomBar.setVisibility(View.VISIBLE);
		// The share button is hidden on this page, so the bottom bar offers only comment and
		// favourite.
		findViewById(R.id.common_share).setVisibility(View.GONE);
		writeBar = findViewById(R.id.userfocus_bottom_writebar);
		commentBadge = new BadgeView(this, findViewById(R.id.common_comment));
		NewsPageRequests.listenToButtons(this, this, articleInfo);
		// JavaScript must be on for the onclick handlers and VIDEO_SCRIPT that buildHtml writes
		// into the page.
		webView.getSettings().setJavaScriptEnabled(true);
		// The names "imageBridge" and "videoBridge" must match the objects called by buildHtml's
		// onclick attributes and by VIDEO_SCRIPT.
		webView.addJavascriptInterface(new ImageBrowserBridge(this, pictures), "imageBridge");
		webView.addJavascriptInterface(new VideoBridge(this, webView), "videoBridge");
		webView.setWebViewClient(new ArticleWebViewClient(this));
		webView.setWebChromeClient(new ArticleWebChromeClient(this));
		// The cover crop in showArticleCover uses the WebView's width and height, which stay 0
		// until layout has run.
		webView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
	}

	/** 封面图按 WebView 的大小裁切，盖住空白页直到正文加载完 */
	public void showArticleCover() {
		// Skipped when there is no index picture or its flag is 0; otherwise the crop is requested
		// at the WebView's current size.
		if (articleInfo.getIndexpic() != null && articleInfo.getIs_have_indexpic() != 0) {
			cover.setVisibility(View.VISIBLE);
			Picasso.with(this).load(articleInfo.getIndexpic().getCropPic(webView.getWidth(), webView.getHeight())).into(cover, null);
		}
	}

	/** 这篇文稿（发布时间相同）已存入 html.db 时直接显示，否则请求服务器（ArticleLoadCallback 解析、存库、显示） */
	public void loadWebview_db() {
		// The spinner starts here. onPageLoaded turns it off only when collectState returns false;
		// otherwise this class leaves it running.
		mSwipeRefreshLayout.setRefreshing(true);
		HtmlBeanArticle stored = DaoUtils.loadHtmlArticle(articleInfo.getId());
		// A stored copy is used only when its publish stamp equals the listed one: a stored 1000
		// against a listed 1005 falls to the server request.
		if (stored != null && stored.getPublish_time_stamp() == articleInfo.getPublish_time_stamp()) {
			htmlArticle = stored;
			// The asset base URL lets the page resolve relative resources from the app's assets;
			// the content URL becomes the history URL.
			webView.loadDataWithBaseURL("file:///android_asset/", buildHtml(htmlArticle), "text/html", "utf-8",
					articleInfo.getContent_url());
		} else {
			// Tagged with this activity so onPageLoading and onDestroy can cancel it;
			// ArticleLoadCallback handles the reply.
			new GetBuilder().url(ARTICLE_URL + articleInfo.getId()).tag(this).build()
					.execute(new ArticleLoadCallback(this));
		}
	}

	/** 标题、时间、正文，图片点开看大图，视频位由 VideoBridge 放播放器 */
	public String buildHtml(HtmlBeanArticle article) {
		// Cleared first so that the indices written into onclick start at 0 and match the list
		// positions ImageBrowserBridge opens.
		pictures.clear();
		// Images fill the width and each video box is 200px tall, so VIDEO_SCRIPT reads a non-zero
		// height. The title is HTML-escaped, while getContent is inserted as markup.
		StringBuilder html = new StringBuilder("<html><head><meta name=\"viewport\" content=\"width=device-width\">"
				+ "<style>img{width:100%}.video{height:200px}</style></head><body><h3>")
				.append(TextUtils.htmlEncode(articleInfo.getTitle())).append("</h3><p>")
				.append(AppUtils.formatTimestamp(article.getPublish_time_stamp())).append("</p>")
				.append(article.getContent());
		// Each image's onclick receives the list size before its picture is added, so the first
		// picture gets 0, the second 1, and so on; the Pic_IMG enters the src through its string
		// form.
		for (ContentArticlePic pic : article.getMaterial()) {
			html.append("<img src=\"").append(pic.getPic1()).append("\" onclick=\"imageBridge.openImage(")
					.append(pictures.size()).append(")\">");
			pictures.add(pic.getPic1());
		}
		// One empty div per video carries its URL and thumbnail as data attributes for
		// VIDEO_SCRIPT, in the map's own value order.
		for (ContentArticleVideo video : article.getContent_material_list().values()) {
			html.append("<div class=\"video\" data-url=\"").append(video.getUrl()).append("\" data-img=\"")
					.append(video.getIndexpic1()).append("\"></div>");
		}
		// The script also closes body and html, so it must be appended last.
		return html.append(VIDEO_SCRIPT).toString();
	}

	/** 页面里每个 .video 位交给 videoBridge.addvideo(宽, 高, 上, 左, 视频, 缩略图) */
	static final String VIDEO_SCRIPT = "<script>var v=document.getElementsByClassName('video');"
			+ "for(var i=0;i<v.length;i++)videoBridge.addvideo(v[i].offsetWidth,v[i].offsetHeight,"
			+ "v[i].offsetTop,v[i].offsetLeft,v[i].dataset.url,v[i].dataset.img);</script></body></html>";

	/**
	 * Cancels all OkHttpUtils requests tagged with this activity, such as the article fetch
	 * started in loadWebview_db.
	 */
	public void onPageLoading() {
		OkHttpUtils.getInstance().cancelTag(this);
	}

	/** 正文显示后去掉封面，刷新评论数和收藏状态 */
	public void onPageLoaded(String url) {
		cover.setVisibility(View.GONE);
		// Both lookups use articleInfo; the url argument plays no part.
		NewsPageRequests.commentCount(articleInfo, this, new ArticleNumberCallback(this));
		// When collectState returns false the spinner is stopped here; when it returns true, the
		// spinner is left on for ArticleCollectStateCallback.
		if (!NewsPageRequests.collectState(articleInfo, this, new ArticleCollectStateCallback(this))) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	/** 页面资源都按原样加载 */
	public WebResourceResponse interceptRequest(String url) {
		return null;
	}

	@Override
	public void onClick(View v) {
		// Back and cancel work without login; every branch after askLogin runs only when it
		// returns false.
		int id = v.getId();
		if (id == R.id.common_backbutton) {
			onBackPressed();
		} else if (id == R.id.userfocus_tv_cancelbutton) {
			hideCommentInputOf(this);
		} else if (NewsPageRequests.askLogin(this)) {
			return;
		} else if (id == R.id.common_favorites) {
			mSwipeRefreshLayout.setRefreshing(true);
			NewsPageRequests.toggleCollect(articleInfo, collectId, this, new ArticleCollectResultCallback(this),
					new ArticleUncollectCallback(this));
		} else if (id == R.id.userfocus_ll_writecommentbar) {
			NewsPageRequests.showCommentInput(bottomBar, writeBar, commentEdit);
		} else {
			// Any click not matched above posts commentEdit's current text, with the spinner shown
			// first.
			mSwipeRefreshLayout.setRefreshing(true);
			NewsPageRequests.comment(articleInfo, commentEdit.getText().toString(), this,
					new ArticleActionCallback(this));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == 101) {// 登录后刷新评论数和收藏状态
			mSwipeRefreshLayout.setRefreshing(true);
			// Reuses onPageLoaded to query again; it also hides the cover, which is already hidden
			// once the page has loaded.
			onPageLoaded(webView.getUrl());
		}
	}

	@Override
	public void onBackPressed() {
		// An open comment writer is closed first; only the next back press leaves the page.
		if (writeBar.getVisibility() == View.VISIBLE) {
			hideCommentInputOf(this);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty grantResults array, as from a cancelled request, is ignored. On a grant, the
		// stored callback allows the stored origin without retaining the decision, so both must
		// already be set.
		if (requestCode == 203 && grantResults.length > 0) {
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				mGeolocationCallback.invoke(mGeolocationOrigin, true, false);
			} else {
				// On denial, NewsPageRequests shows its permission message with
				// LocationPermissionClickListener as the click handler.
				NewsPageRequests.onPermissionDenied(this, Manifest.permission.ACCESS_FINE_LOCATION, "使用定位需开启相关权限",
						new LocationPermissionClickListener(this), "无定位相关权限");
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
		OkHttpUtils.getInstance().cancelTag(this);
		webView.destroy();
		super.onDestroy();
	}

	@Override
	public String getPageName() {
		return "文稿页";
	}
}
