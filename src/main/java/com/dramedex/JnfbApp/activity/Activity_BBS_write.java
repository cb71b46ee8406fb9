/*
 * Screen for writing a new forum post in a chosen column, with up to three pictures. Columns and
 * the default column index come from the intent. Pictures are picked in an external selector, and
 * the result fills three slots. On submit, each picture is uploaded as its own request, with
 * ImageUploadCallback given this activity. With no pictures the post is sent at once. The static
 * accessors let code given this activity read the progress bar, picked paths and uploaded image
 * value, and trigger the final post. A visible progress bar marks work in flight and blocks
 * further submits.
 */
package com.dramedex.JnfbApp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import app.utils.AppUtils;

import app.utils.StringHelper;
import app.adapter.ExposeColumnAdapter;
import app.callback.BbsWriteSubmitCallback;
import app.callback.CategorySelectedListener;
import app.callback.ImageUploadCallback;
import app.callback.ReadStoragePermissionListener;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.base.BaseActivity;
import com.dramedex.JnfbApp.beans.ExposeColumnBean;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;

import photoselector.picker.core.SelectCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Activity_BBS_write extends BaseActivity implements View.OnClickListener {

    // 创建 photoselector 控件的数组
    public List<ImageView> imageViews;

    public EditText contentInput;
    public ImageView photoSlot1, photoSlot2, photoSlot3;
    public CircleProgressBar progressBar;

    public ArrayList<ExposeColumnBean> columns;
    public ExposeColumnAdapter columnAdapter;
    public Spinner columnSpinner;
    // 当前选定的栏目
    public int selectedColumn;

    /**
     * The same list object is handed to the picker as its preselection.
     */
    public ArrayList<String> selectedPaths;

    /**
     * Set to the picture count when uploads start; this class never decrements it.
     */
    public int pendingUploads;

    /**
     * Reset to null before each submit. It is sent as the jpg field only when something has set
     * it.
     */
    public String uploadedImage;

    /**
     * Static accessors over instance fields, for code that is given the activity.
     */
    public static CircleProgressBar getProgressBar(Activity_BBS_write a) { return a.progressBar; }
    public static String getUploadedImage(Activity_BBS_write a) { return a.uploadedImage; }
    public static void setUploadedImage(Activity_BBS_write a, String image) { a.uploadedImage = image; }
    public static List<String> getSelectedPaths(Activity_BBS_write a) { return a.selectedPaths; }
    public static void submitContribution(Activity_BBS_write a) { a.submitContribution(); }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bbs_write);

        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.spinner_layout).setOnClickListener(this);
        findViewById(R.id.submit_bbs).setOnClickListener(this);

        findViewById(R.id.title_back).setVisibility(View.VISIBLE);

        progressBar = findViewById(R.id.progressbar);

        contentInput = findViewById(R.id.bbs_content);

        TextView title = findViewById(R.id.titleText);
        title.setText("留言发布");

        columns = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        imageViews = new ArrayList<>();

        columnSpinner = findViewById(R.id.spinner);
        columnAdapter = new ExposeColumnAdapter(this, columns);
        columnSpinner.setAdapter(columnAdapter);
        columnSpinner.setOnItemSelectedListener(new CategorySelectedListener(this));

        photoSlot1 = findViewById(R.id.add_pic1);
        photoSlot2 = findViewById(R.id.add_pic2);
        photoSlot3 = findViewById(R.id.add_pic3);

        photoSlot1.setOnClickListener(this);
        photoSlot2.setOnClickListener(this);
        photoSlot3.setOnClickListener(this);

        imageViews.add(photoSlot1);
        imageViews.add(photoSlot2);
        imageViews.add(photoSlot3);
        //得到投稿栏目信息
        ArrayList<ExposeColumnBean> beans = getIntent().getExtras().getParcelableArrayList("ecbeans");
        columns.addAll(beans);
        columnAdapter.notifyDataSetChanged();
        //得到传递的默认位置
        selectedColumn = getIntent().getIntExtra("fragment_num", 0);
        columnSpinner.setSelection(selectedColumn);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 104:           //photoselector选择图片界面选择完毕后回调
                if (resultCode == RESULT_OK) { //如果是返回选择的图片
                    // Clearing first replaces the old choice instead of appending to it.
                    selectedPaths.clear();
                    selectedPaths.addAll(data.getStringArrayListExtra("select_result"));
                    //刷新显示选择的图片
                    for (int i = 0; i < imageViews.size(); i++) {
                        if (i < selectedPaths.size()) {
                            RequestCreator request = Picasso.with(this).load(new File(selectedPaths.get(i)));
                            // Width is used for both sides, so thumbnails are square and
                            // centre-cropped.
                            request.resize(imageViews.get(i).getMeasuredWidth(), imageViews.get(i).getMeasuredWidth());
                            request.centerCrop();
                            request.placeholder(R.mipmap.image_loading_bg_tran);
                            // The local file is reread each time and not kept in Picasso's memory
                            // cache.
                            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                            request.into(imageViews.get(i), null);
                            imageViews.get(i).setVisibility(View.VISIBLE);
                        } else if (i == selectedPaths.size()) {    //添加﹢号
                            imageViews.get(i).setImageResource(R.mipmap.add_image);
                            imageViews.get(i).setVisibility(View.VISIBLE);
                        } else {  //隐藏空位的ImageView
                            imageViews.get(i).setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.spinner_layout:
                // Clicking the row opens the spinner's dropdown.
                columnSpinner.performClick();
                break;
            case R.id.add_pic1:
            case R.id.add_pic2:
            case R.id.add_pic3:
                //使用photoselector 选择图片，默认选中数组中的图片
                SelectCreator.create().multiSelect = true;
                SelectCreator.instance.getConfig().maxCount = 3;
                SelectCreator creator = SelectCreator.instance;
                creator.selectedPaths = selectedPaths;
                creator.start(this, 104, 202);
                break;
            case R.id.submit_bbs:       //多张图片分多次上传
                // A visible progress bar means uploads or a post are still running.
                if (progressBar.getVisibility() != View.GONE) {
                    AppUtils.showSaveErrorToast(this);
                    return;
                }

                // Text that is blank after trimming is rejected before any upload.
                if (contentInput.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入报料内容!", Toast.LENGTH_SHORT).show();
                    break;
                }
                //如果有图片，先逐张上传图片
                if (selectedPaths.size() > 0) {
                    progressBar.setVisibility(View.VISIBLE);
                    uploadedImage = null;
                    // Each upload is a separate request. id(j) tags it with its picture index, and
                    // tag(this) marks it as this activity's.
                    pendingUploads = selectedPaths.size();

                    // Upload names are USER_ID (defaulting to "0"), "_", this minute-precision
                    // stamp, "_", the picture's index and the file's own extension. User 42 with
                    // "/x/a.png" first gives "42_" + stamp + "_0.png".
                    SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmm", Locale.getDefault());
                    String format = sdf.format(new Date(System.currentTimeMillis()));

                    for (int j = 0; j < selectedPaths.size(); j++) {
                        PostFormBuilder builder;
                        builder = new PostFormBuilder();
                        builder.url("http://api.portal.example/gov/uploadcontributejpg")
                                .addFile("jpg"
                                        , MyApplication.getUserInfoPrefs().getString("USER_ID", "0") + "_" + format + "_" + j
                                                + selectedPaths.get(j).substring(selectedPaths.get(j).lastIndexOf("."))
                                        , new File(selectedPaths.get(j))).tag(this).id(j).build().execute(new ImageUploadCallback(this));
                    }
                } else {
                    // With no pictures, the post is sent directly without an image.
                    uploadedImage = null;
                    progressBar.setVisibility(View.VISIBLE);
                    //提交内容
                    submitContribution();
                }
                break;
        }
    }

    /**
     * Posts the trimmed text and the id of the column at selectedColumn, plus jpg only if
     * uploadedImage was set. The reply goes to BbsWriteSubmitCallback with this activity.
     */
    public final void submitContribution() {

        PostFormBuilder builder = StringHelper.addPrefParam("USER_ID", "",
                (PostFormBuilder) StringHelper.postUrl("http://api.portal.example/gov/contribute"), "userid")
                .addParams("content", contentInput.getText().toString().trim())
                .addParams("columnid", "" + columns.get(selectedColumn).getId());
        if (uploadedImage != null) {
            builder.addParams("jpg", uploadedImage);
        }
        builder.build().execute(new BbsWriteSubmitCallback(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 202) {
            // Only the first permission and its result are inspected.
            if (permissions.length > 0 && grantResults.length > 0) {
                // On a grant the picker reopens with the same settings as the click path.
                if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //使用photoselector 选择图片，默认选中数组中的图片
                    SelectCreator.create().multiSelect = true;
                    SelectCreator.instance.getConfig().maxCount = 3;
                    SelectCreator creator = SelectCreator.instance;
                    creator.selectedPaths = selectedPaths;
                    creator.start(this, 104, requestCode);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    Toast.makeText(Activity_BBS_write.this, "读取设备存储权限已被禁止", Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.showAlertDialog(Activity_BBS_write.this, "权限申请", "读取设备存储内的图片,需开启相关权限", new ReadStoragePermissionListener(this));
                }
            }
        }
    }

    @Override
    public String getPageName() {
        // Page name reported to BaseActivity, matching the title text.
        return "留言发布";
    }
}
