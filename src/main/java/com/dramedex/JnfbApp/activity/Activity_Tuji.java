/*
 * Shows a photo album for the NewsBean2 in the "newsBean" intent extra. onCreate binds the views,
 * then starts the album request, the comment count and the collect-state lookup. Their
 * app.callback handlers receive this activity and reach its private state through the static
 * helpers, for example setTujiBean and then bindTuji to fill the pager. Clicks go through
 * NewsPageRequests, and every request is tagged with this activity so onDestroy can cancel it.
 */
package com.dramedex.JnfbApp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.HtmlBeanTuji;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.readystatesoftware.viewbadger.BadgeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import app.callback.TujiUncollectCallback;
import app.callback.TujiCollectResultCallback;
import app.callback.TujiCollectStateCallback;
import app.callback.TujiDataCallback;
import app.callback.TujiNumberCallback;
import app.callback.TujiPagerAdapter;
import app.callback.TujiPostCallback;

import uk.co.senab.photoview.PhotoView;

/**
 * 图集页：图片左右翻页，点图片显示/隐藏说明和评论栏；评论、收藏。
 */
public class Activity_Tuji extends BaseActivity implements View.OnClickListener {
	/**
	 * Request prefix; onCreate appends the news id to it to form the album request.
	 */
	public static final String TUJI_URL = "http://api.portal.example/gov/tuji?id=";
	private NewsBean2 newsBean;
	private HtmlBeanTuji tujiBean;
	/**
	 * Shared with other classes through getPhotoViews; because the field is final, one map lasts
	 * for the activity's whole life.
	 */
	private final SparseArray<PhotoView> photoViews = new SparseArray<>();
	private ViewPager viewPager;
	private View loadingView, emptyView, commentBar, inputPanel;
	private TextView caption;
	private ImageView collectButton;
	/**
	 * Null until a callback stores it through setCollectId; onClick passes the current value to
	 * toggleCollect.
	 */
	private String collectId;
	private BadgeView commentBadge;
	private EditText commentEdit;

	/**
	 * Static helpers like this one take the activity as an argument, so the callback classes that
	 * hold a reference to it can reach its private views and fields.
	 */
	public static View getLoadingView(Activity_Tuji a) {
		return a.loadingView;
	}

	public static View getEmptyView(Activity_Tuji a) {
		return a.emptyView;
	}

	public static ImageView getCollectButton(Activity_Tuji a) {
		return a.collectButton;
	}

	public static void setCollectId(Activity_Tuji a, String collectId) {
		a.collectId = collectId;
	}

	public static void setTujiBean(Activity_Tuji a, HtmlBeanTuji bean) {
		a.tujiBean = bean;
	}

	public static HtmlBeanTuji getTujiBean(Activity_Tuji a) {
		return a.tujiBean;
	}

	/**
	 * Installs a new TujiPagerAdapter for bean and captions page 0. showCaption reads the tujiBean
	 * field rather than bean, so setTujiBean must have stored the bean first.
	 */
	public static void bindTuji(Activity_Tuji a, HtmlBeanTuji bean) {
		a.viewPager.setAdapter(new TujiPagerAdapter(a, bean));
		a.showCaption(0);
	}

	public static BadgeView getCommentBadge(Activity_Tuji a) {
		return a.commentBadge;
	}

	public static SparseArray<PhotoView> getPhotoViews(Activity_Tuji a) {
		return a.photoViews;
	}

	public static int getScreenWidth(Activity_Tuji a) {
		return a.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Activity_Tuji a) {
		return a.getResources().getDisplayMetrics().heightPixels;
	}

	public static NewsBean2 getNewsBean(Activity_Tuji a) {
		return a.newsBean;
	}

	/**
	 * Does nothing when the input panel is not visible, so a repeated call has no further effect.
	 */
	public static void hideCommentInputFrom(Activity_Tuji a) {
		if (a.inputPanel.getVisibility() == View.VISIBLE) {
			NewsPageRequests.hideCommentInput(a.commentBar, a.inputPanel, a.commentEdit);
		}
	}

	public static View getCaption(Activity_Tuji a) {
		return a.caption;
	}

	public static View getCommentBar(Activity_Tuji a) {
		return a.commentBar;
	}

	public static View getCommentInputPanel(Activity_Tuji a) {
		return a.inputPanel;
	}

	public static InputMethodManager getInputMethodManager(Activity_Tuji a) {
		return (InputMethodManager) a.getSystemService(INPUT_METHOD_SERVICE);
	}

	public static EditText getCommentEdit(Activity_Tuji a) {
		return a.commentEdit;
	}

	/**
	 * Starts a fresh comment-count request; it is used at creation and again when login returns.
	 */
	public static void reloadCommentCount(Activity_Tuji a) {
		NewsPageRequests.commentCount(a.newsBean, a, new TujiNumberCallback(a));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below, which would otherwise find
		// nothing.
		setContentView(R.layout.activity_tuji);
		// The extra is required: its id builds the album request, and it is handed to every
		// NewsPageRequests call.
		newsBean = getIntent().getParcelableExtra("newsBean");
		viewPager = findViewById(R.id.tuji_viewpager);
		loadingView = findViewById(R.id.tuji_loading);
		emptyView = findViewById(R.id.tuji_empty);
		caption = findViewById(R.id.tuji_caption);
		commentBar = findViewById(R.id.userfocus_bottom_bar);
		inputPanel = findViewById(R.id.userfocus_bottom_writebar);
		collectButton = findViewById(R.id.common_favorites);
		commentEdit = findViewById(R.id.userfocus_et_writecomment);
		commentBadge = new BadgeView(this, findViewById(R.id.common_comment));
		// This activity is passed as the click listener, so the buttons wired there report to
		// onClick below.
		NewsPageRequests.listenToButtons(this, this, newsBean);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showCaption(position);
			}
		});
		// Tagged with this activity so cancelTag in onDestroy drops it; TujiDataCallback handles
		// the reply.
		new GetBuilder().url(TUJI_URL + newsBean.getId()).tag(this).build().execute(new TujiDataCallback(this));
		reloadCommentCount(this);
		NewsPageRequests.collectState(newsBean, this, new TujiCollectStateCallback(this));
	}

	/**
	 * The text is the 1-based position, the picture count, two spaces and the title: position 0 of
	 * 12 pictures gives "1/12  " followed by the title.
	 */
	private void showCaption(int position) {
		caption.setText((position + 1) + "/" + tujiBean.getTuji_pics().size() + "  " + newsBean.getTitle());
	}

	@Override
	public void onClick(View v) {
		// Back and cancel work without login; every branch after askLogin runs only when it
		// returns false.
		int id = v.getId();
		if (id == R.id.common_backbutton) {
			onBackPressed();
		} else if (id == R.id.userfocus_tv_cancelbutton) {
			hideCommentInputFrom(this);
		} else if (NewsPageRequests.askLogin(this)) {
			return;
		} else if (id == R.id.common_favorites) {
			loadingView.setVisibility(View.VISIBLE);
			NewsPageRequests.toggleCollect(newsBean, collectId, this, new TujiCollectResultCallback(this),
					new TujiUncollectCallback(this));
		} else if (id == R.id.userfocus_ll_writecommentbar) {
			NewsPageRequests.showCommentInput(commentBar, inputPanel, commentEdit);
		} else {
			// Any click not matched above ends here and posts the current text of commentEdit as a
			// comment.
			loadingView.setVisibility(View.VISIBLE);
			NewsPageRequests.comment(newsBean, commentEdit.getText().toString(), this, new TujiPostCallback(this));
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == 101) {// 登录后刷新评论数和收藏状态
			reloadCommentCount(this);
			NewsPageRequests.collectState(newsBean, this, new TujiCollectStateCallback(this));
		}
	}

	@Override
	public void onBackPressed() {
		// An open comment panel is closed first; only the next back press leaves the page.
		if (inputPanel.getVisibility() == View.VISIBLE) {
			hideCommentInputFrom(this);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		// Cancels every request tagged with this activity before the superclass teardown runs.
		OkHttpUtils.getInstance().cancelTag(this);
		super.onDestroy();
	}

	@Override
	public String getPageName() {
		return "图集页";
	}
}
