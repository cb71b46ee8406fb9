/*
 * Shows the user profile tab: a RecyclerView whose header holds the avatar, the nickname and five
 * account buttons, followed by a grid of service shortcuts. refreshUserInfo reads the login state
 * from MyApplication.getUserInfoPrefs(), where a USER_ID key means logged in, and redraws the
 * header whenever the tab becomes visible or settings report a change. Tapping the avatar opens an
 * image picker. The picked file is rotated and compressed into a temp folder, then passed to
 * AvatarCompressListener and uploaded by uploadAvatar. While progressBar is visible, header clicks
 * and new picks are refused with an error toast.
 */
package app.expose.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.hooks.CircleTransformation;
import app.utils.StringHelper;
import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_collection_list;
import com.dramedex.JnfbApp.activity.Activity_comment_list;
import com.dramedex.JnfbApp.activity.Activity_exposelist;
import com.dramedex.JnfbApp.activity.Activity_login;
import com.dramedex.JnfbApp.activity.Activity_settings;
import com.dramedex.JnfbApp.adapter.Adapter_Fragment_User;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.ButtonBEAN;
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import photoselector.picker.core.SelectCreator;

import top.zibin.luban.Luban;
import top.zibin.luban.PathInput;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProfileFragment extends Fragment implements View.OnClickListener{
    /**
     * Built once and kept, so when the view is created again the same tree, header and adapter are
     * returned instead of being inflated anew.
     */
    public View rootView;
    public ImageView avatarView;
    public TextView nicknameView;
    /**
     * The avatar value last drawn into avatarView: "" for the default icon, null before the first
     * draw. refreshUserInfo compares against it to skip reloading an unchanged image.
     */
    public String avatarUrl;
    /**
     * Doubles as a busy flag: GONE means no upload is running. uploadAvatar sets it VISIBLE.
     */
    public CircleProgressBar progressBar;

    public ProfileFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView survives onDestroyView, so this block runs only for the first view this
        // instance creates.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.profile_fragment, container, false);
            progressBar = rootView.findViewById(R.id.progress_bar);


            // Inflating with the container but without attaching gives the header layout params,
            // which the next lines need to set the height.
            View header_view = inflater.inflate(R.layout.header_profile_recyclerview, container, false);

            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            // Keeps a 235:750 aspect ratio. Multiplying before dividing avoids losing precision,
            // e.g. a 1080 px wide screen gives 1080*235/750 = 338 px after integer truncation.
            header_view.getLayoutParams().height = screenWidth * 235 / 750;
            avatarView = header_view.findViewById(R.id.img_avatar);
            nicknameView = header_view.findViewById(R.id.txt_nickname);

            // A logged-in user gets the picker for a single image. The 199 is the request code
            // handled in onActivityResult, and 202 matches the permission code in
            // onRequestPermissionsResult. Otherwise the login screen opens with code 100.
            View.OnClickListener avatarClickListener = v -> {
                if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                    SelectCreator.create().multiSelect = true;
                    SelectCreator.instance.getConfig().maxCount = 1;
                    SelectCreator.instance.start(this, 199, 202);
                }
                else
                    startActivityForResult(new Intent(getActivity(), Activity_login.class), 100);
            };
            nicknameView.setOnClickListener(avatarClickListener);
            avatarView.setOnClickListener(avatarClickListener);
            // All five header buttons share this fragment's onClick, which first checks the busy
            // flag.
            for (int id : new int[]{R.id.button_comment, R.id.button_collection, R.id.button_settings, R.id.button_logout, R.id.button_exposelist})
                header_view.findViewById(id).setOnClickListener(this);


            RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);

            // Entries built with only a string act as section titles, the first with a null title.
            // Entries with a leading number carry a label, an icon address and, for numbers 1 and
            // 3, a target string: a web address for 1 and a package-style identifier for 3. What
            // happens on tap is left to the adapter.
            List<ButtonBEAN> _Buttons = new ArrayList<>();
            //1
            _Buttons.add(new ButtonBEAN((String) null));
            _Buttons.add(new ButtonBEAN(4,"我的留言","http://img.media.example/material/news/img/2019/06/20190615125916dirg.png"));
            _Buttons.add(new ButtonBEAN(5,"我的评论","http://img.media.example/material/news/img/2019/06/20190615125916JKPA.png"));
            _Buttons.add(new ButtonBEAN(6,"收藏关注","http://img.media.example/material/news/img/2019/06/20190615125916TRzR.png"));
            _Buttons.add(new ButtonBEAN(7,"设置","http://img.media.example/material/news/img/2019/06/20190615125916Y3C0.png"));
            //2
            _Buttons.add(new ButtonBEAN("生活服务"));
            _Buttons.add(new ButtonBEAN(1,"生活缴费","http://img.media.example/material/news/img/2019/06/201906151312263NLU.png","http://forum.media.example/mobilejinan/ccgo/gourl.html"));
            _Buttons.add(new ButtonBEAN(1,"空气质量","http://img.media.example/material/news/img/2019/06/20190615131226NQm0.png","http://services.media.example/lifeserver/envir/"));
            _Buttons.add(new ButtonBEAN(1,"天气","http://img.media.example/material/news/img/2019/06/20190615131226ebDj.png","http://services.media.example/lifeserver/weather/index1.php"));
            _Buttons.add(new ButtonBEAN(1,"水位","http://img.media.example/material/news/img/2019/06/20190615131226HK9R.png","http://services.media.example/lifeserver/waterline"));
            _Buttons.add(new ButtonBEAN(1,"菜价","http://img.media.example/material/news/img/2019/06/201906151312264rE7.png","http://services.media.example/lifeserver/green/"));
            _Buttons.add(new ButtonBEAN(1,"济南景点","http://img.media.example/material/news/img/2019/06/201906151312260xir.png","https://secure.media.example/jdcx.html"));
            _Buttons.add(new ButtonBEAN(1,"法律服务","http://img.media.example/material/news/img/2019/06/20190615131226n68S.png","http://services.media.example/lifeserver/law/"));
            _Buttons.add(new ButtonBEAN(1,"视频路况","http://img.media.example/material/news/img/2019/06/20190615131226MpfO.png","http://traffic.partner.example/static/s1.html?actionType=jnwx"));
            //3
            _Buttons.add(new ButtonBEAN("一点通"));
            _Buttons.add(new ButtonBEAN(1,"济南网","http://img.media.example/material/news/img/2019/06/20190615150830Lfwd.png","http://www.media.example/m"));
            _Buttons.add(new ButtonBEAN(3,"天下泉城","http://img.media.example/material/news/img/2019/06/20190615150830KXnA.png","com.sobeycloud.vendor.jntv"));
            _Buttons.add(new ButtonBEAN(3,"泉城党建","http://img.media.example/material/news/img/2019/06/201906151508309GJA.png","com.sobeycloud.vendor.jndj"));
            _Buttons.add(new ButtonBEAN(3,"泉城蓝","http://img.media.example/material/news/img/2019/06/20190615150830WOix.png","com.dramedex.bbs"));
            _Buttons.add(new ButtonBEAN(3,"无线济南","http://img.media.example/material/news/img/2019/06/20190615150830W7pR.png","com.hoge.android.jinan"));
            _Buttons.add(new ButtonBEAN(3,"叮咚FM","http://img.media.example/material/news/img/2019/06/20190615150830TvkA.png","com.jialan.guangdian.view"));
            _Buttons.add(new ButtonBEAN(3,"市中手机台","http://img.media.example/material/news/img/2019/06/20190615150830gaDE.png","com.luyin"));


            Adapter_Fragment_User _adapter = new Adapter_Fragment_User(_Buttons);
            // Items whose getItemType() is 1 take 4 grid spans and every other item takes 1, so
            // the span size depends on the item type, not the position.
            _adapter.setSpanSizeLookup((gridLayoutManager, position) -> _adapter.getData().get(position).getItemType() == 1 ? 4 : 1);

            // The adapter is bound before the header is added, so the header goes into an adapter
            // already attached to the list.
            _adapter.bindToRecyclerView(recyclerView);

            _adapter.addHeaderView(header_view);
        }


        // Runs on every onCreateView call, including those that return the cached view.
        AppUtils.startColumnLogService(getActivity(),"个人中心");

        return rootView;
    }

    /**
     * Redraws the header from the user-info preferences. It can be called repeatedly, because an
     * avatar that is already shown is not requested again.
     */
    public final void refreshUserInfo(){
        // 作为图片请求的标签使用
        Integer imageTag = 5004;

        // The avatar is requested and made circular at 64 dp, converted to pixels for this screen.
        int avatarSize = AppUtils.dpToPx(getActivity(), 64.0F);
        // The "null" default makes a missing nickname key behave like the literal text "null" or
        // an empty string, and all three fall back to the phone number.
        if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
            // 如果获得了用户昵称则使用用户昵称, 否则使用用户手机号
            if (!MyApplication.getUserInfoPrefs().getString("USER_NICKNAME", "null").equals("") && !MyApplication.getUserInfoPrefs().getString("USER_NICKNAME", "null").equals("null"))
                nicknameView.setText(MyApplication.getUserInfoPrefs().getString("USER_NICKNAME", ""));
            else
                nicknameView.setText(MyApplication.getUserInfoPrefs().getString("USER_PHONE", ""));
            // An empty stored avatar always reloads the launcher icon, even if it is already
            // showing, and records "" as the current avatar.
            if (MyApplication.getUserInfoPrefs().getString("USER_AVATAR", "").equals("")) {
                RequestCreator request = Picasso.with(getActivity()).load(R.mipmap.ic_launcher);
                request.tag(imageTag);
                request.into(avatarView, null);
                avatarUrl = "";
            } else {
                // Loads only when the stored avatar differs from the last one drawn. A null
                // avatarUrl, as on the first call, always loads.
                if (avatarUrl == null || !avatarUrl.equals(MyApplication.getUserInfoPrefs().getString("USER_AVATAR", ""))) {
                    RequestCreator request = Picasso.with(getActivity()).load(AppUtils.buildImageUrl(MyApplication.getUserInfoPrefs().getString("USER_AVATAR", ""), avatarSize, avatarSize));
                    CircleTransformation circleTransformation = new CircleTransformation(avatarSize);
                    request.transform(circleTransformation);

                    request.tag(imageTag);
                    request.placeholder(R.mipmap.ic_launcher);
                    request.into(avatarView, null);
                    avatarUrl = MyApplication.getUserInfoPrefs().getString("USER_AVATAR", "");
                }
            }
        } else {
            // For a logged-out user the icon is reset only when something other than the default
            // was drawn last. A null avatarUrl also counts, so the first call draws it.
            nicknameView.setText("请登录");
            if (avatarUrl == null || !avatarUrl.equals("")) {
                RequestCreator request = Picasso.with(getActivity()).load(R.mipmap.ic_launcher);
                request.tag(imageTag);
                request.into(avatarView, null);

                avatarUrl = "";
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only 90 (settings) and 199 (picker) are acted on. Any other code, such as the login
        // result, is ignored.
        switch (requestCode) {
            // 从设置页面返回
            case 90:
                // 关于设置页面消息传递: 传递参数 91 时刷新用户信息
                if (resultCode == 91) {
                    refreshUserInfo();
                }
                break;
            // Results from the picker started in the avatar listener or after permission is
            // granted.
            case 199:
                // Only the first selected path is used, in its decoded form.
                if (resultCode == Activity.RESULT_OK) {
                    // This assumes a non-null intent with at least one path; an empty list would
                    // throw at get(0).
                    List<String> filepaths = data.getStringArrayListExtra("select_result");
                    StringHelper.newBuilder("multi_image_selector callback: ").append(filepaths.get(0)).toString();
                    String filepath = filepaths.get(0);
                    try {
                        // The picker can return a percent-encoded path. For example, "a%20b.jpg"
                        // becomes "a b.jpg" before the existence check.
                        String decodedPath = URLDecoder.decode(filepath, "utf-8");
                        if (!new File(decodedPath).exists()) {
                            Toast.makeText(getActivity(), "图片无法找到,请重新选择", Toast.LENGTH_SHORT).show();
                        }
                        else if (progressBar.getVisibility() == View.GONE)
                        {
                            String tempDir = AppUtils.getStorageDirPath(getContext(), "rotate_temp");
                            File dir = new File(tempDir);
                            if (!dir.exists()) {
                                // mkdirs also creates missing parent folders, and its result is
                                // not checked.
                                dir.mkdirs();
                            }
                            // The filter accepts every file, so the folder's previous contents are
                            // handed for deletion before new output is written there.
                            AppUtils.deleteFilesWithFilter(dir, ProfileFragment::isUploadable);
                            // EXIF rotation is applied before compression, and its output in
                            // tempDir becomes the compressor's only input.
                            String rotatedPath = AppUtils.rotateImageByExif(tempDir, decodedPath);
                            // 压缩选中的图片, 结果交给 AvatarCompressListener 处理
                            Luban.Builder builder = Luban.with(getContext());
                            builder.inputs.add(new PathInput(builder, rotatedPath));
                            // 200 is the size threshold given to the compressor, and its output
                            // goes into the same temp folder.
                            builder.ignoreBy = 200;
                            builder.targetDir = tempDir;
                            builder.compressListener = new AvatarCompressListener(this);
                            builder.launch();
                        }
                        else
                            AppUtils.showSaveErrorToast(getActivity());
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "图片读取异常,请重试", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 清理临时目录时使用的文件过滤, 总是返回 true
     */
    public static boolean isUploadable(File srcFile) {
        return true;
    }

    
    @Override
    public void onHiddenChanged(boolean hidden) {
        // With show/hide transactions, onResume does not fire when the tab switches, so visibility
        // changes refresh the header and open or close the analytics page here instead.
        if (!hidden) {
            Picasso.with(getActivity()).resumeTag(5004);
            refreshUserInfo();
            MobclickAgent.onPageStart("个人中心");
            MobclickAgent.onResume(getActivity());
        } else {
            Picasso.with(getActivity()).pauseTag(5004);
            MobclickAgent.onPageEnd("个人中心");
            MobclickAgent.onPause(getActivity());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // isVisible() is false while the tab is hidden, so a hidden profile tab does not end a
        // page it never started.
        if (isVisible()) {
            MobclickAgent.onPageEnd("个人中心");
            MobclickAgent.onPause(getActivity());
        }
    }

    @Override
    public void onResume(){
        super.onResume();

        // Mirrors onPause: only a visible tab refreshes and starts page tracking when the host
        // resumes.
        if (isVisible()){
            refreshUserInfo();
            MobclickAgent.onPageStart("个人中心");
            MobclickAgent.onResume(getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        // Every header button is blocked while an avatar upload shows the progress bar.
        if (progressBar.getVisibility() == View.GONE) {
            switch (v.getId()) {
                case R.id.button_comment:
                    if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                        Intent intent = new Intent(getActivity(), Activity_comment_list.class);
                        startActivity(intent);
                    }
                    else{
                        Intent intent = new Intent(getActivity(), Activity_login.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.button_collection:
                    if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                        Intent intent = new Intent(getActivity(), Activity_collection_list.class);
                        startActivity(intent);
                    }
                    else{
                        Intent intent = new Intent(getActivity(), Activity_login.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.button_settings:
                    // Settings return code 91 through onActivityResult to ask for a header
                    // refresh.
                    startActivityForResult(new Intent(getActivity(), Activity_settings.class), 90);
                    break;
                case R.id.button_logout:
                    if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                        new AlertDialog.Builder(getActivity())
                                .setTitle("确认")
                                .setMessage("是否退出当前账号")
                                .setPositiveButton("是", (dialog, which) -> {
                                    // clear() wipes every key in the user-info store, not just
                                    // USER_ID. apply() updates memory at once, so the following
                                    // refreshUserInfo already sees the user as logged out.
                                    SharedPreferences.Editor editor = MyApplication.getUserInfoPrefs().edit();
                                    editor.clear();
                                    editor.apply();
                                    AppUtils.startTitleLogService(getActivity(),"登录","Logout");
                                    Toast.makeText(getActivity().getApplicationContext(), "账号已退出", Toast.LENGTH_SHORT).show();
                                    refreshUserInfo();
                                } )
                                .setNegativeButton("否", null)
                                .show();
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "账号未登录", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.button_exposelist:
                    if (MyApplication.getUserInfoPrefs().contains("USER_ID")) {
                        Intent intent = new Intent(getActivity(), Activity_exposelist.class);
                        startActivity(intent);
                    }
                    else{
                        Intent intent = new Intent(getActivity(), Activity_login.class);
                        startActivity(intent);
                    }
                    break;
            }
        } else {
            AppUtils.showSaveErrorToast(getActivity());
        }
    }

    /**
     * 上传用户头像
     *
     * @param fragment, 发起上传的页面
     * @param file, 已经处理正常的图片文件
     */
    public static void uploadAvatar(ProfileFragment fragment, File file) {
        // Marks the fragment busy; onClick and new picks stay blocked until the progress bar is
        // set back to GONE.
        fragment.progressBar.setVisibility(View.VISIBLE);
        Date date = new Date();
        // Second-resolution timestamp, 12 digits (two-digit year through seconds), which keeps
        // upload names for one user distinct.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        String dateString = simpleDateFormat.format(date);
        String filename = file.getPath();
        String ext_name = "";
        // The extension is taken from the last dot, keeping the dot; a path with no dot yields "".
        // For example, ".../avatar.jpg" gives ".jpg", and the upload is named SZ_A_UID_ + user id
        // (default "0") + timestamp + ".jpg".
        if (filename.lastIndexOf(".") != -1)
            ext_name = filename.substring(filename.lastIndexOf("."));

        String request_url = "http://api.media.example/gov/user/uploadheadjpg";
        // Tagging the request with the fragment lets onDestroyView cancel it through
        // OkHttpUtils.cancelTag.
        StringHelper.addPrefParam("USER_ID", "0", (PostFormBuilder) StringHelper.postUrl(request_url), "userid")
                .addFile("photo", StringHelper.newBuilder("SZ_A_UID_").append(MyApplication.getUserInfoPrefs().getString("USER_ID", "0")).append(dateString).append(ext_name).toString(), file)
                .tag(fragment)
                .build().execute(new AvatarUploadCallback(fragment));
    }

    @Override
    public void onDestroyView() {
        // Cancels pending avatar loads and the tagged upload so neither finishes against a
        // destroyed view; rootView itself is kept for reuse.
        Picasso.with(getActivity()).cancelTag(5004);
        OkHttpUtils.getInstance().cancelTag(ProfileFragment.this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // An empty result array, as when the request is interrupted, is ignored. Otherwise only
        // the first permission and grant are checked.
        if (grantResults.length > 0 && permissions.length > 0) {
            switch (requestCode) {
                case 202:
                    if (permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        SelectCreator.create().multiSelect = true;
                        SelectCreator.instance.getConfig().maxCount = 1;
                        // After a grant, the same single-image picker starts with result code 199,
                        // passing 202 on as its permission code.
                        SelectCreator.instance.start(this, 199, requestCode);
                    } else {
                        // 如果权限申请被标记为禁止则提醒用户打开权限
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Toast.makeText(getActivity(), "读取设备存储权限已被禁止", Toast.LENGTH_SHORT).show();
                        } else {
                            AppUtils.showAlertDialog(getActivity(), "权限申请", "读取设备存储内的图片,需开启相关权限", (dialog, which) -> ActivityCompat.requestPermissions(
                                    getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 202));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
