// Plain stand-in for the JieCao video player (a modified build of jiecaovideoplayer; no video is
// decoded or shown). It keeps the url, title, live/audio flags and a state, shows the thumb and
// audio covers, and reports taps (pause 3 / resume 4) and its back button (103) to the JCUserAction.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class JCVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static JCUserAction JC_USER_EVENT;

    public ImageView thumbImageView, coverImageView, coverImageView2;
    public int widthRatio, heightRatio;
    public int currentState = CURRENT_STATE_NORMAL, currentScreen;
    public String url, title;
    public boolean live, audio;
    public final TextView backButton;
    private Object[] objects = {};

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int coverSize = JCUtils.dip2px(context, 120);
        coverImageView = new ImageView(context);
        addView(coverImageView, new LayoutParams(coverSize, coverSize, Gravity.CENTER));
        coverImageView2 = new ImageView(context);
        addView(coverImageView2, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        backButton = new TextView(context);
        backButton.setText("返回");
        backButton.setTextColor(Color.WHITE);
        backButton.setPadding(coverSize / 8, coverSize / 8, coverSize / 8, coverSize / 8);
        backButton.setOnClickListener(this);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setAudio(false);
        showBack(false);
        setOnClickListener(this);
    }

    public static void setJcUserAction(JCUserAction action) {
        JC_USER_EVENT = action;
    }

    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
        currentScreen = screen;
        this.objects = objects;
        title = objects.length > 0 ? String.valueOf(objects[0]) : null;
        currentState = CURRENT_STATE_NORMAL;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /** Audio shows the two covers over the thumb. */
    public void setAudio(boolean audio) {
        this.audio = audio;
        coverImageView.setVisibility(audio ? VISIBLE : GONE);
        coverImageView2.setVisibility(audio ? VISIBLE : GONE);
    }

    public void showBack(boolean show) {
        backButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setWebview(WebView webView) {
    }

    /** Becomes the current player and plays; a previous current player is released. */
    public void startLoading() {
        JCVideoPlayer previous = JCVideoPlayerManager.FIRST_FLOOR_JCVD;
        if (previous != null && previous != this) previous.release();
        JCVideoPlayerManager.FIRST_FLOOR_JCVD = this;
        currentState = CURRENT_STATE_PLAYING;
    }

    public void release() {
        // Unlike the JieCao player, no media player is released here; only the state goes back to
        // normal.
        currentState = CURRENT_STATE_NORMAL;
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            report(JCUserActionStandard.ON_CLICK_BACK);
        } else if (currentState == CURRENT_STATE_PLAYING) {
            currentState = CURRENT_STATE_PAUSE;
            report(JCUserAction.ON_CLICK_PAUSE);
        } else if (currentState == CURRENT_STATE_PAUSE) {
            currentState = CURRENT_STATE_PLAYING;
            report(JCUserAction.ON_CLICK_RESUME);
        }
    }

    private void report(int type) {
        if (JC_USER_EVENT != null) JC_USER_EVENT.onEvent(type, url, currentScreen, objects);
    }

    /** With both ratios set, the height follows the width. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (widthRatio > 0 && heightRatio > 0) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * heightRatio / widthRatio;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** There is no full screen mode, so back is never taken by the player. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        if (JCVideoPlayerManager.FIRST_FLOOR_JCVD != null) JCVideoPlayerManager.FIRST_FLOOR_JCVD.release();
    }

    public static void onDestroy() {
        releaseAllVideos();
        JCVideoPlayerManager.FIRST_FLOOR_JCVD = null;
    }
}
