/*
 * Hosts a WebView page with a bottom toolbar for commenting, collecting and sharing that is only
 * shown for article pages. onCreate binds the views, configures the WebView in initWebView, reads
 * the intent extras in initIntentInfo, then loads the start address as a forum index, a comment
 * list or a plain page. Network calls go through OkHttpUtils with integer tags 41 to 45, so
 * refreshCommentAndCollect and cancelRequests can cancel them by tag. A running refresh spinner
 * serves as a busy flag that blocks toolbar actions. The public fields and static accessors let
 * the separate client, callback and bridge classes read and drive this activity.
 */
package com.dramedex.JnfbApp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.utils.StringHelper;
import app.web.NativeBridge;
import app.callback.CollectCallback;
import app.callback.CollectStateCallback;
import app.callback.CommentCountCallback;
import app.callback.CommentSubmitCallback;
import app.callback.LocationPermissionListener;
import app.callback.StoragePermissionClickListener;
import app.callback.UncollectCallback;
import app.callback.WebPageClient;
import app.callback.WebRefreshListener;
import app.callback.WebviewChromeClient;
import app.hooks.ShareListener;
import app.utils.AppUtils;

import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.layout.MySwipeRefreshLayout;
import com.dramedex.JnfbApp.webview.FullscreenHolder;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.dramedex.JnfbApp.R;

import javax.annotation.Nullable;

public class Activity_webview extends AppCompatActivity implements View.OnClickListener {
	/**
	 * 定位权限请求结果回调
	 */
	public GeolocationPermissions.Callback geoCallback;
	/**
	 * 原生交互接口
	 */
	public NativeBridge jsBridge;
	/**
	 * 底部工具栏、评论输入栏、评论入口
	 */
	public LinearLayout toolbarLayout, commentInputLayout, commentBarLayout;
	/**
	 * 文字评论输入框
	 */
	public EditText commentEditText;
	/**
	 * 取消评论/发布评论按钮，标题
	 */
	public TextView cancelCommentButton, publishCommentButton, titleView;
	/**
	 * 评论/收藏/分享按钮
	 */
	public ImageView commentButton, collectButton, shareButton;
	/**
	 * 评论图标的数字提示框
	 */
	public BadgeView commentBadge;
	public InputMethodManager inputMethodManager;
	public MySwipeRefreshLayout refreshLayout;
	public WebView webView;
	/**
	 * 分享的标题和缩略图
	 */
	public String webTitle, columnName, collectId, indexPicUrl, indexPicUrl1, indexPicUrl2;
	/**
	 * isArticle comes from the "isArticle" extra and turns on the toolbar, the comment and collect
	 * requests and the article page name for analytics. isComment is true whenever the intent has
	 * a "content" extra, and it makes onCreate open the comment list instead of the page.
	 */
	public boolean isComment, isArticle;
	public WebChromeClient chromeClient;
	/**
	 * Full-screen state set by enterFullscreen and cleared by exitFullscreen; a non-null
	 * customView marks that a custom view is showing.
	 */
	public LinearLayout fullscreenHolder;
	public View customView;
	public WebChromeClient.CustomViewCallback customViewCallback;
	/**
	 * url is the start address from the intent and is the key sent with every comment, collect and
	 * share, even after the page navigates elsewhere. geoOrigin is the origin answered when the
	 * location permission result arrives.
	 */
	public String url, geoOrigin;
	/**
	 * Kept so onDestroy can close the share panel and drop its callback.
	 */
	public ShareAction shareAction;
	public static final FrameLayout.LayoutParams FULL_SCREEN_LAYOUT_PARAMS = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
	/**
	 * title_refresh 为 true 时网页标题替换标题
	 */
	public boolean title_refresh;

	/**
	 * Static accessors that give helper classes outside this package access to this activity's
	 * state and methods.
	 */
	public static boolean isArticle(Activity_webview a) { return a.isArticle; }
	public static MySwipeRefreshLayout getRefreshLayout(Activity_webview a) { return a.refreshLayout; }
	public static String getColumnName(Activity_webview a) { return a.columnName; }
	public static WebView getWebView(Activity_webview a) { return a.webView; }
	public static void refreshCommentAndCollectFromOuter(Activity_webview a, String url) { a.refreshCommentAndCollect(url); }
	public static void cancelRequestsFromOuter(Activity_webview a) { a.cancelRequests(); }
	public static boolean delegateShouldOverrideUrl(Activity_webview a, WebView view, String url, WebResourceRequest request) {
		return a.shouldOverrideUrl(view, url, request);
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initWebView() {
		WebSettings webSettings = webView.getSettings();
		// 设置缓存模式为 LOAD_DEFAULT
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		String cacheDirPath = getCacheDir().getAbsolutePath() + "/webViewCache/";
		// 设置支持数据库
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		// 缓存路径。
		webSettings.setAppCachePath(cacheDirPath);
		// 不支持缩放
		webSettings.setSupportZoom(false);
		// 告诉WebView启用针对页面的缩放机制。这个特性不管有没有缩放控件，都会起作用。默认是false
		webSettings.setBuiltInZoomControls(false);
		// 隐藏原生的缩放控件。
		webSettings.setDisplayZoomControls(false);
		// 设置定位的数据库路径
		String dir = getCacheDir().getAbsolutePath() + "/webViewLocationDB/";
		webSettings.setGeolocationEnabled(true);
		webSettings.setGeolocationDatabasePath(dir);
		
		// 开启 DOM storage API 功能
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		// 按概览模式加载，并支持viewport
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setUseWideViewPort(true);
		// 排版适应屏幕
		// 适应内容大小
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		
		
		jsBridge = new NativeBridge(this);
		// Page scripts reach jsBridge under the name "mInterfaceZW". JavaScript is enabled above,
		// so any page loaded in this view can call it.
		webView.addJavascriptInterface(jsBridge, "mInterfaceZW");
		
		// 设置WebView中下载文件的操作
		webView.setDownloadListener(new DownloadStartListener());
		
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		
		// Returns false so the WebView still gets the touch for scrolling and taps. It only moves
		// focus to the page and closes any open keyboard, such as one left by the comment box.
		webView.setOnTouchListener((View view, MotionEvent motionEvent) -> {
			// 获取焦点，并隐藏输入法
			webView.requestFocus();
			inputMethodManager.hideSoftInputFromWindow(Activity_webview.this.getCurrentFocus().getWindowToken(), 0);
			return false;
		});
		
		// Refresh, navigation and browser-chrome events go to helper classes that get this
		// activity and call back into its public members.
		refreshLayout.setOnRefreshListener(new WebRefreshListener(this));
		
		webView.setWebViewClient(new WebPageClient(this));
		
		chromeClient = new WebviewChromeClient(this);
		webView.setWebChromeClient(chromeClient);
	}
	
	
	/**
	 * Returns true when the activity handled the URL itself and false to let the WebView load it.
	 * If the hit test is missing or unknown, http(s) stays in the WebView, and any other scheme is
	 * handed to the system with failures only logged. After a tap, a GET on API 21 and up, or any
	 * tap on older versions, goes to an external app. When no app takes it, startExternalView
	 * returns false and the WebView loads the URL instead. A non-GET request stays in the WebView.
	 */
	public final boolean shouldOverrideUrl(WebView view, String url, @Nullable WebResourceRequest request) {
		// 无法获取点击请求时，非http(s)链接交给外部应用处理
		WebView.HitTestResult hitTestResult = view.getHitTestResult();
		if (hitTestResult == null || hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
			
			if (URLUtil.isNetworkUrl(url))
				return false;
			// 是其他协议(除http外)，直接执行
			Uri intentUrl = Uri.parse(url);
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, intentUrl));
			} catch (Exception e) {
				e.printStackTrace();
			}
			return true;
		} else {
			// 可以获取点击请求时，API 21 及以上根据请求方法判断
			if (Build.VERSION.SDK_INT >= 21) {
				// 可以获取请求时则判断当前请求是否为get方法提交的点击请求
				if (request != null) {
					String requestMethod = request.getMethod();
					// Lower-cases the method so that "GET" and "get" both match.
					if (requestMethod != null && "get".equals(requestMethod.toLowerCase())) {
						return startExternalView(url);
					} else {
						
						return false;
					}
				} else {
					// 不可以获取请求时(需要自己实现跳转)
					return startExternalView(url);
				}
			} else {
				// API 21 以下直接用外部应用打开
				return startExternalView(url);
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the share SDK first, so a share completed in another app can finish
		// its callback.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		// Request code 100 is the login screen started by the collect and comment actions, and
		// result 101 is treated as a successful login. Article pages turn the spinner on and
		// reload the count and collect state. Every page then gets its login_reload() script
		// function called.
		if (requestCode == 100 && resultCode == 101) {// 登录结果
			if (isArticle) {
				refreshLayout.setRefreshing(true);
				refreshCommentAndCollect(webView.getUrl());
			}
			webView.loadUrl("javascript: login_reload()");
		}
	}
	
	/**
	 * For articles, shows the toolbar and starts a comment count request (tag 41) for any user. A
	 * collect-state request (tag 42) is only sent when USER_ID is stored. Without a stored user
	 * the spinner is stopped here, since no collect-state callback will run. Non-article pages
	 * hide the toolbar and stop the spinner. Both requests use the field this.url, the start
	 * address.
	 */
	public final void refreshCommentAndCollect(String url) {
		if (isArticle) {
			toolbarLayout.setVisibility(View.VISIBLE);
			// 加载评论总数
			String url_comment_number = "http://api.portal.example/gov/user/getcommentnumber";
			// Drops a count request still in flight, so only the newest reply reaches
			// CommentCountCallback.
			OkHttpUtils.getInstance().cancelTag(41);
			PostFormBuilder commentCountPostFormBuilder = new PostFormBuilder()
					.url(url_comment_number)
					.addParams("url", this.url)
					.tag(41);
			commentCountPostFormBuilder.build().execute(new CommentCountCallback(this));
			if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
				String url_iscollect = "http://api.portal.example/gov/user/iscollect";
				PostFormBuilder collectPostFormBuilder = StringHelper.addPrefParam("USER_ID", "", (PostFormBuilder) StringHelper.postUrl(url_iscollect), "userid")
						.addParams("url", this.url)
						.tag(42);
				collectPostFormBuilder.build().execute(new CollectStateCallback(this));
				
			} else {
				refreshLayout.setRefreshing(false);
			}
		} else {
			toolbarLayout.setVisibility(View.GONE);
			refreshLayout.setRefreshing(false);
		}
	}
	
	@Override
	public void onBackPressed() {
		// Sends the system back key through the on-screen back button so both share one path:
		// close the comment box, go back in the page history, or finish.
		findViewById(R.id.common_backbutton).callOnClick();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_backbutton:
				if (commentInputLayout.getVisibility() == View.VISIBLE) {
					hideCommentInput();
				} else {
					if (webView.canGoBack()) {
						// Outstanding requests are cancelled before leaving a page, so their
						// replies do not update the toolbar for the next page.
						cancelRequests();
						webView.goBack();
						
					} else {
						cancelRequests();
						finish();
					}
				}
				break;

			case R.id.common_share:
				// A running refresh means a request is pending, so the action is refused with a
				// toast instead of starting a second one. The same guard is used by the collect,
				// publish, write and comment buttons.
				if (refreshLayout.isRefreshing()) {
					AppUtils.showSaveErrorToast(this);
				} else {
					// 申请存储权限
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						// Sharing waits for storage permission; onRequestPermissionsResult resumes
						// it under request code 202.
						ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 202);
					} else {
						shareWebPage();
					}
				}
				break;
			
			case R.id.common_favorites:
				String url_collect = "http://api.portal.example/gov/user/usercollect";
				String url_uncollect = "http://api.portal.example/gov/user/delcollect";
				if (refreshLayout.isRefreshing()) {
					AppUtils.showSaveErrorToast(this);
				} else if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
					refreshLayout.setRefreshing(true);
					// A non-null collectId counts as "already collected", so the tap deletes the
					// entry with that id (tag 44). Otherwise it adds the page (tag 43). The
					// spinner was turned on just before, so further taps are refused while it
					// stays on.
					if (collectId != null) {
						PostFormBuilder postFormBuilder =
								((PostFormBuilder) StringHelper.postUrl(url_uncollect))
								.addParams("collectid", collectId)
								.tag(44);
						postFormBuilder.build().execute(new UncollectCallback(this));
					} else {
						PostFormBuilder builder = (PostFormBuilder) StringHelper.postUrl(url_collect);
						// The two extra pictures are only sent when the first is non-empty;
						// initIntentInfo sets both to "" when there is no article picture.
						if (!indexPicUrl1.equals("")) {
							builder.addParams("jpgsub1", indexPicUrl1)
									.addParams("jpgsub2", indexPicUrl2);
						}
						PostFormBuilder postFormBuilder = StringHelper.addPrefParam("USER_ID", "", builder, "userid")
								.addParams("url", url)
								.addParams("title", webTitle)
								.addParams("jpg", indexPicUrl)
								.tag(43);

						postFormBuilder.build().execute(new CollectCallback(this));
					}
				} else {
					// With no stored user the login screen opens, and onActivityResult refreshes
					// the page on result 101.
					Intent intent = new Intent(this, Activity_login.class);
					startActivityForResult(intent, 100);
					
				}
				break;
			
			case R.id.userfocus_ll_publishbutton:
				// 发布评论
				if (!refreshLayout.isRefreshing()) {
					refreshLayout.setRefreshing(true);
					PostFormBuilder postFormBuilder = new PostFormBuilder()
							.url("http://api.portal.example/gov/user/usercomment");
					if (!indexPicUrl1.equals("")) {
						postFormBuilder.addParams("jpgsub1", indexPicUrl1)
								.addParams("jpgsub2", indexPicUrl2);
					}
					StringHelper.addPrefParam("USER_ID", "", postFormBuilder, "userid")
							.addParams("url", url)
							.addParams("title", webTitle)
							.addParams("jpg", indexPicUrl)
							.addParams("zw", String.valueOf(Integer.parseInt("2") + 1))
							.addParams("content", commentEditText.getText().toString().trim())
							.tag(45)
							.build().execute(new CommentSubmitCallback(this));

					
				} else {
					AppUtils.showSaveErrorToast(this);
				}
				break;
			
			case R.id.userfocus_tv_cancelbutton:
				// 取消评论
				hideCommentInput();
				break;
			
			case R.id.userfocus_ll_writecommentbar:
				if (refreshLayout.isRefreshing()) {
					AppUtils.showSaveErrorToast(this);
				} else if (MyApplication.getUserInfoPrefs().getString("USER_ID","").equals("")) {// 如果用户未登录
					Intent intent = new Intent(this, Activity_login.class);
					startActivityForResult(intent, 100);
				} else {
					// The input bar replaces the toolbar until hideCommentInput swaps them back.
					toolbarLayout.setVisibility(View.GONE);// 隐藏评论入口和分享按钮
					commentInputLayout.setVisibility(View.VISIBLE);// 显示输入框
					// 请求焦点
					commentEditText.requestFocus();
					// 自动弹出键盘
					inputMethodManager.showSoftInput(commentEditText, InputMethodManager.SHOW_IMPLICIT);
				}
				break;
			
			case R.id.common_comment:
				if (!refreshLayout.isRefreshing()) {
					// Opens the comment list for the start address in this WebView, unless the
					// current page is already under the forum comment path.
					if (!webView.getUrl().startsWith("http://bbs.portal.example/mobile/graphic/comment/")) {
						webView.loadUrl("http://api.portal.example/gov/user/getcomment?title=" + Uri.encode(webTitle) + "&url=" + Uri.encode(url));
					}
				} else {
					AppUtils.showSaveErrorToast(this);
				}
				break;
			
			default:
				break;
		}
	}
	
	/**
	 * Does nothing while the input bar is hidden. Otherwise it closes the keyboard and swaps the
	 * input bar back for the toolbar, and the typed text is kept.
	 */
	public final void hideCommentInput() {
		if (commentInputLayout.getVisibility() == View.VISIBLE) {
			// 取消焦点，并隐藏输入法
			inputMethodManager.hideSoftInputFromWindow(Activity_webview.this.getCurrentFocus().getWindowToken(), 0);
			toolbarLayout.setVisibility(View.VISIBLE);
			commentInputLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Locked to portrait; enterFullscreen unlocks rotation and exitFullscreen restores
		// portrait.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 手动设置
		setContentView(R.layout.activity_webview);
		
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		commentButton = findViewById(R.id.common_comment);
		collectButton = findViewById(R.id.common_favorites);
		shareButton = findViewById(R.id.common_share);
		titleView = findViewById(R.id.common_title);
		
		refreshLayout = findViewById(R.id.webview_mysrf);
		refreshLayout.setColorSchemeResources(R.color.material_red);
		
		webView = findViewById(R.id.webview);
		refreshLayout.setViewGroup(webView);
		
		toolbarLayout = findViewById(R.id.userfocus_bottom_bar);
		commentInputLayout = findViewById(R.id.userfocus_bottom_writebar);
		commentBarLayout = findViewById(R.id.userfocus_ll_writecommentbar);
		cancelCommentButton = findViewById(R.id.userfocus_tv_cancelbutton);
		publishCommentButton = findViewById(R.id.userfocus_ll_publishbutton);
		commentEditText = findViewById(R.id.userfocus_et_writecomment);
		
		commentBarLayout.setOnClickListener(this);
		cancelCommentButton.setOnClickListener(this);
		publishCommentButton.setOnClickListener(this);
		findViewById(R.id.common_backbutton).setOnClickListener(this);
		findViewById(R.id.common_backbutton).setVisibility(View.VISIBLE);
		commentButton.setOnClickListener(this);
		collectButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		
		commentBadge = new BadgeView(this, commentButton);
		// The badge text size is 9 dp turned into pixels and then into sp.
		commentBadge.setTextSize(AppUtils.pxToSp(this, AppUtils.dpToPx(this, 9.0F)));
		
		//初始化webView配置
		initWebView();
		//初始化传递参数
		initIntentInfo();
		
		// 加载网页
		if (url != null) {
			// A forum index address gets "&zw=3" appended, so it must already carry a query
			// string. A "content" extra opens the comment list for the address, and any other
			// address loads as given. With no url nothing is loaded. initIntentInfo must run
			// before this, since it sets url, isComment and webTitle.
			if (url.startsWith("http://bbs.portal.example/mobile/graphic/index.php")) {
				webView.loadUrl(url + "&zw=" + (Integer.parseInt("2") + 1));
			} else if (isComment) {
				webView.loadUrl("http://api.portal.example/gov/user/getcomment?title=" + Uri.encode(webTitle) + "&url=" + Uri.encode(url));
			} else {
				webView.loadUrl(url);
			}
		}
		
	}
	
	//初始化上个页面的数据
	private void initIntentInfo() {
		Intent intent = getIntent();
		isArticle = intent.getBooleanExtra("isArticle", false);
		// Only the presence of "content" is checked, not its value.
		isComment = intent.hasExtra("content");
		
		if (isArticle) {
			// Runs after the views are bound in onCreate, because it writes to titleView.
			titleView.setTextSize(AppUtils.pxToSp(this, AppUtils.dpToPx(this, 16.0F)));
			// 取出分享的缩略图，若为空则赋以图标
			if (intent.getStringExtra("indexpic_url").equals("")) {
				indexPicUrl = "http://api.portal.example/images/envir2.png";
				indexPicUrl1 = indexPicUrl2 = "";
			} else {
				indexPicUrl = intent.getStringExtra("indexpic_url");
				indexPicUrl1 = intent.getStringExtra("indexpic_url1");
				indexPicUrl2 = intent.getStringExtra("indexpic_url2");
			}
		} else { // 非文稿
			indexPicUrl = "http://api.portal.example/images/envir2.png";
			indexPicUrl1 = indexPicUrl2 = "";
		}
		url = intent.getStringExtra("webview_url");
		
		// The column name falls back to 未知栏目 when the extra is absent or empty. It also becomes
		// the title when there is no webview_title, and in that case webTitle stays null.
		if (intent.hasExtra("column_name")) {
			columnName = intent.getStringExtra("column_name");
			if (columnName.equals("")) {
				columnName = "未知栏目";
			}
		} else {
			columnName = "未知栏目";
		}
		
		// 分享标题获取
		if (intent.hasExtra("webview_title")) {
			webTitle = intent.getStringExtra("webview_title");
			titleView.setText(webTitle);
		} else {
			titleView.setText(columnName);
		}
	}
	
	@Override
	public void onDestroy() {
		// Releases the share panel, the bridge's share action and the share SDK. It cancels every
		// tagged request so no callback touches views after this. Then it detaches the WebView,
		// turns off JavaScript and stops loading before destroy.
		if (shareAction != null) {
			shareAction.close();
			shareAction.setCallback(null);
		}
		if (jsBridge != null) {
			jsBridge.releaseShareAction();
		}
		UMShareAPI.get(this).release();
		commentBadge.hide();
		cancelRequests();
		if (fullscreenHolder != null) {
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(fullscreenHolder);
			}
			fullscreenHolder.removeAllViews();
			fullscreenHolder = null;
		}
		if (webView != null) {
			webView.setDownloadListener(null);
			ViewGroup parent = (ViewGroup) webView.getParent();
			if (parent != null) {
				parent.removeView(webView);
			}
			if (webView.getSettings() != null) {
				webView.getSettings().setJavaScriptEnabled(false);
			}
			webView.stopLoading();
			webView.clearHistory();
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
		
		
		super.onDestroy();
	}
	
	public final void cancelRequests() {
		// Cancels tags 41 to 45: each nested cancelRequest gets what the inner call returned,
		// starting from the OkHttpUtils instance, and tag 42 is cancelled on the final result.
		StringHelper.cancelRequest(43,
				StringHelper.cancelRequest(44,
						StringHelper.cancelRequest(45,
								StringHelper.cancelRequest(41,
										OkHttpUtils.getInstance()))))
				.cancelTag(42);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Page start and end are paired by name, so this choice must match the one in onResume.
		if (isArticle) {
			MobclickAgent.onPageEnd("Webview_文稿页");
		} else {
			MobclickAgent.onPageEnd("Webview");
		}
		MobclickAgent.onPause(this);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// Code 202 is the storage request from the share button and 203 the location request.
		// Empty arrays, such as an interrupted request gives, are ignored. A grant resumes the
		// pending action. On a refusal, a dialog whose positive button goes to a listener class is
		// shown when a rationale is due, and otherwise only a toast.
		if (requestCode == 202 && permissions.length > 0 && grantResults.length > 0) {
			if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				shareWebPage();
			} else {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					showPermissionDialog("分享图片生成缩略图,需开启读写设备存储权限", new StoragePermissionClickListener(this));
				} else {
					Toast.makeText(this, "无读写设备存储权限", Toast.LENGTH_SHORT).show();
					
				}
			}
		} else if (requestCode == 203 && permissions.length > 0 && grantResults.length > 0) {
			if (permissions[0].equals(Manifest.permission.ACCESS_FINE_LOCATION) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Answers the page's pending location prompt for geoOrigin with allow true and
				// retain false, so the browser does not remember the grant.
				geoCallback.invoke(geoOrigin, true, false);
			} else {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
					showPermissionDialog("使用定位需开启相关权限", new LocationPermissionListener(this));
				} else {
					Toast.makeText(this, "无定位相关权限", Toast.LENGTH_SHORT).show();
					
				}
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (isArticle) {
			MobclickAgent.onPageStart("Webview_文稿页");
		} else {
			MobclickAgent.onPageStart("Webview");
		}
		MobclickAgent.onResume(this);
	}
	
	/**
	 * Returns true if some app accepted the VIEW intent. Any exception, such as no app for the
	 * scheme, is logged and gives false.
	 */
	public final boolean startExternalView(String url) {
		// 否则用外部应用来开启
		Uri urlUri = Uri.parse(url);
		boolean canStart;
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, urlUri));
			canStart = true;
		} catch (Exception e) {
			e.printStackTrace();
			// 可能有应用未安装
			canStart = false;
		}
		return canStart;
	}
	
	public final void shareWebPage() {
		// Shares the start address, not whatever page is showing now, with the on-screen title as
		// both title and text and indexPicUrl as the thumbnail.
		UMWeb web = new UMWeb(url);
		web.setTitle(titleView.getText().toString());
		web.setThumb(new UMImage(this, indexPicUrl));
		web.setDescription("分享自 " + getResources().getString(R.string.app_name) + "   ");
		shareAction = new ShareAction(this)
				.setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE, SHARE_MEDIA.EMAIL)
				.withMedia(web)
				.withText(titleView.getText().toString())
				.setCallback(new ShareListener(this));
		shareAction.open();
	}
	
	public final void showPermissionDialog(String message, DialogInterface.OnClickListener clickListener) {
		// The negative button has no listener, so it only closes the dialog.
		new AlertDialog.Builder(this)
				.setTitle("权限申请")
				.setMessage(message)
				.setPositiveButton("确定", clickListener)
				.setNegativeButton("取消", null)
				.create().show();
	}
	
	/**
	 * 设置窗口的全屏标志
	 * @param flag true:退出全屏，false:进入全屏
	 */
	public final void setFullscreenFlag(boolean flag) {
		// Only the FLAG_FULLSCREEN bit is changed: true writes 0 under that mask to clear it, and
		// false sets it, e.g. setFullscreenFlag(false) hides the status bar.
		int layoutParam = flag ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setFlags(layoutParam, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	public void enterFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
		// Only one custom view may show, so a second one is refused at once through its own
		// callback.
		if (customView != null) {
			callback.onCustomViewHidden();
			return;
		}
		// Unlocks rotation and lays the view, wrapped in a full-screen holder, over the decor
		// view. The callback is stored so exitFullscreen can end the view.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		FrameLayout decor = (FrameLayout) getWindow().getDecorView();
		fullscreenHolder = new FullscreenHolder(this);
		fullscreenHolder.addView(view, FULL_SCREEN_LAYOUT_PARAMS);
		decor.addView(fullscreenHolder, FULL_SCREEN_LAYOUT_PARAMS);
		this.customView = view;
		setFullscreenFlag(false);
		customViewCallback = callback;
	}
	
	public void exitFullscreen() {
		if (customView != null) {
			// Restores portrait and the status bar and removes the holder. onCustomViewHidden
			// tells the WebView the custom view is gone, and the WebView is made visible again.
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			setFullscreenFlag(true);
			FrameLayout decor = (FrameLayout) getWindow().getDecorView();
			decor.removeView(fullscreenHolder);
			fullscreenHolder = null;
			customView = null;
			customViewCallback.onCustomViewHidden();
			webView.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Downloads are not saved by the WebView: the link is passed to a VIEW intent, and NEW_TASK
	 * starts it as a separate task.
	 */
	private class DownloadStartListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// No installed app opens the link: the page stays as it is.
			}
		}
	}
}
