/*
 * Screen that shows one forum topic as a list header with its replies below it, and lets a
 * logged-in user post a reply. The topic comes from the launching intent. onCreate fills the
 * header with the avatar, text and up to three pictures, then loads the replies. Both loading and
 * submitting set the loading flag and show the refresh spinner, and they hand this activity to
 * their callbacks. A bottom bar and a reply panel swap visibility: opening the panel needs a
 * stored USER_ID, and back or the reply button close it before the screen can finish.
 */
package com.dramedex.JnfbApp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.utils.AppUtils;

import app.utils.StringHelper;
import app.adapter.ReplyAdapter;
import app.callback.BbsReplyListCallback;
import app.callback.BbsReplySubmitCallback;
import app.hooks.CircleTransformation;
import app.hooks.ScaleWidthTransformation;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.BBS_REPLY;
import com.dramedex.JnfbApp.beans.BBS_TOPIC;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

/*
 * 论坛留言详情
 */
public class Activity_BBS_reply extends BaseActivity implements
        View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Shared by the load and submit paths; its spinner state also blocks submits.
     */
    public SwipeRefreshLayout refreshLayout;
    public ListView replyList;
    public ReplyAdapter adapter;
    /**
     * Backing list for the adapter, handed over by reference.
     */
    public List<BBS_REPLY> replies;
    /**
     * Set true when a load or submit starts. This class never clears it, so pulls stay ignored
     * until code outside this class resets it.
     */
    public boolean loading;
    public BBS_TOPIC topic;
    public EditText replyInput;
    public View bottomBar, replyPanel;
    /**
     * Used to show the keyboard when the reply panel opens and to hide it when the panel closes.
     */
    public InputMethodManager inputMethodManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bbs);
        setContentView(R.layout.activity_bbs);

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(this);
        replyList = findViewById(R.id.bbs);
        replies = new ArrayList<>();

        findViewById(R.id.title_back).setVisibility(View.VISIBLE);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setVisibility(View.VISIBLE);
        replyPanel = findViewById(R.id.replypanel);
        replyInput = findViewById(R.id.content);

        findViewById(R.id.locationwrap).setVisibility(View.GONE);
        findViewById(R.id.btn_location_refresh).setVisibility(View.GONE);
        findViewById(R.id.locationinfo).setVisibility(View.GONE);

        bottomBar.setOnClickListener(this);
        findViewById(R.id.emptyview).setOnClickListener(this);
        findViewById(R.id.replybtn).setOnClickListener(this);
        findViewById(R.id.submitbtn).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.rightBtn).setOnClickListener(this);

        // The topic extra must be present. Its id, head image, text and pictures are all read with
        // no null check.
        topic = getIntent().getParcelableExtra("topic");

        TextView tbtitle = findViewById(R.id.titleText);
        tbtitle.setText("留言详情");

        adapter = new ReplyAdapter(this, replies);

        // Width in pixels of the whole display, not of this view.
        int display_width = getResources().getDisplayMetrics().widthPixels;    //屏幕宽度，放图片用

        View header = getLayoutInflater().inflate(R.layout.headerview_bbslist, null);

        ImageView avatar = header.findViewById(R.id.avatar);
        ImageView pic1 = header.findViewById(R.id.pic1);
        ImageView pic2 = header.findViewById(R.id.pic2);
        ImageView pic3 = header.findViewById(R.id.pic3);

        TextView name = header.findViewById(R.id.name);
        TextView message = header.findViewById(R.id.message);
        TextView time = header.findViewById(R.id.time);

        int avatarSize = AppUtils.dpToPx(this,39);
        // Pictures span the screen less 10dp on each side; at 1080px width and density 3 that is
        // 1080 - 60 = 1020px.
        int picSize = display_width - AppUtils.dpToPx(this,10) * 2;

        // An empty head path loads null, so only the placeholder shows. Otherwise the URL asks for
        // a 39dp square and the image is cropped to a circle.
        RequestCreator request = Picasso.with(this).load(topic.getHeadjpg().isEmpty() ? null : AppUtils.buildImageUrl(topic.getHeadjpg(), avatarSize, avatarSize));
        request.placeholder(R.mipmap.icon_default_avatar);
        request.transform(new CircleTransformation(AppUtils.dpToPx(this,39)));
        request.into(avatar, null);

        name.setText(topic.getUsername());
        message.setText(topic.getContent());
        // Lifts any line limit so the full topic text shows in the header.
        message.setMaxLines(Integer.MAX_VALUE);
        time.setText(topic.getUpdated_at());

        // Split on commas; entries past the third are ignored, and "" or "null" entries are
        // dropped.
        String[] picarray = topic.getJpg().split(",");
        final List<String> notnullpics = new ArrayList<>();
        ImageView[] imageViewsarray = new ImageView[]{pic1, pic2, pic3};
        //String[] 转换成 ArrayList<String> 把容器中的空得图片剔除掉
        for (int i = 0; i < 3; i++) {
            if (i < picarray.length) {
                if (!picarray[i].equals("") && !picarray[i].equals("null")) {
                    notnullpics.add(picarray[i]);
                } else {
                    imageViewsarray[i].setVisibility(View.GONE);
                }
            } else {
                imageViewsarray[i].setVisibility(View.GONE);
            }
        }
        // Kept URLs fill the slots from the first one, in order, and the slots left over are
        // hidden. With "a,,b", slot 2 is first hidden and then shown again with b, and slot 3 is
        // hidden.
        for (int j = 0; j < notnullpics.size(); j++) {
            // Height Integer.MAX_VALUE passes no height limit to the URL builder. The
            // transformation then scales to picSize width, and RGB_565 uses 2 bytes per pixel.
            RequestCreator requestr = Picasso.with(this).load(AppUtils.buildImageUrl(notnullpics.get(j), picSize, Integer.MAX_VALUE));
            requestr.config(Bitmap.Config.RGB_565);
            requestr.transform(new ScaleWidthTransformation(picSize));
            requestr.error(R.mipmap.img_error_placeholder);//加载错误显示的图片
            requestr.placeholder(R.mipmap.image_loading_bg_tran);//加载中显示的图片
            requestr.into(imageViewsarray[j], null);
            //把图片地址保存到每个ImageView的Tag中
            imageViewsarray[j].setTag(notnullpics.get(j));
            imageViewsarray[j].setVisibility(View.VISIBLE);
        }
        for (int k = notnullpics.size(); k < 3; k++) {
            imageViewsarray[k].setVisibility(View.GONE);
        }

        // The header is added before setAdapter, which older ListView versions require.
        replyList.addHeaderView(header);
        replyList.setAdapter(adapter);
        loadReplies();
    }

    /**
     * Marks loading, shows the spinner and posts the topic id. BbsReplyListCallback gets this
     * activity so it can work with the list and flags.
     */
    public final void loadReplies() {
        loading = true;
        refreshLayout.setRefreshing(true);
        PostFormBuilder builder = new PostFormBuilder();
        builder.url("http://api.portal.example/gov/getcontributetalk")
                .addParams("contributeid",String.valueOf(topic.getId()))
                .build().execute(new BbsReplyListCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "留言详情";
    }

    @Override
    public void onRefresh() {
        // Pulls are ignored while loading is true.
        if (!loading)
            loadReplies();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightBtn:
                // Without a stored USER_ID this opens login. Otherwise it swaps the bar for the
                // panel, focuses the input and asks for the keyboard.
                if (!MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                    startActivity(new Intent(Activity_BBS_reply.this, Activity_login.class));
                } else {
                    bottomBar.setVisibility(View.GONE);
                    replyPanel.setVisibility(View.VISIBLE);
                    replyInput.requestFocus();
                    inputMethodManager.showSoftInput(replyInput, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            // The reply button only closes the panel.
            case R.id.replybtn:
                hideReplyPanel();
                break;
            case R.id.title_back:
                // Back closes an open reply panel first, and only a second press finishes the
                // screen.
                if (replyPanel.getVisibility() == View.VISIBLE)
                    hideReplyPanel();
                else
                    finish();
                break;
            case R.id.emptyview:
                // Tapping the empty view hides the keyboard of whichever view has focus, if any.
                if (inputMethodManager != null && getCurrentFocus() != null)
                    inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                break;
            case R.id.submitbtn:
                // Blocks a submit while a load or an earlier submit still shows the spinner.
                if (refreshLayout.isRefreshing()) {
                    AppUtils.showSaveErrorToast(this);
                    return;
                }
                // Text that is blank after trimming is rejected, and no request is sent.
                if (TextUtils.isEmpty(replyInput.getText().toString().trim())) {
                    Toast.makeText(this, "请输入回复内容!", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Submitting sets the same flag and spinner as loading, so pulls and repeat
                // submits are held off.
                loading = true;
                refreshLayout.setRefreshing(true);

                PostFormBuilder builder = StringHelper.addPrefParam("USER_ID", "",
                        new PostFormBuilder().url("http://api.portal.example/gov/contributetalk"), "userid");
                // The trimmed text is sent, and BbsReplySubmitCallback receives this activity.
                builder.addParams("contributeid",String.valueOf(topic.getId()))
                        .addParams("content", replyInput.getText().toString().trim()).build().execute(new BbsReplySubmitCallback(this));
                break;
        }
    }

    //隐藏回复框
    public final void hideReplyPanel() {
        // Does nothing when the panel is already hidden, so repeated calls do not hide the
        // keyboard again or re-show the bar.
        if (replyPanel.getVisibility() == View.VISIBLE) {
            inputMethodManager.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
            bottomBar.setVisibility(View.VISIBLE);
            replyPanel.setVisibility(View.GONE);
        }
    }
}
