/*
 * Static Android helpers with no shared state: dialogs and toasts, unit conversion, cache sizing
 * and cleanup, storage directory choice, image orientation fixing, log-service intents, escape
 * decoding, size formatting and air-quality display. The storage helpers build on each other.
 * getCacheSize sums getFolderSize over several directories, including one from getStorageDirPath.
 * createImageFile falls back to getDiskCacheDir, and deleteFilesWithFilter hands subdirectories to
 * deleteRecursively.
 */
package app.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.service.LogService;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppUtils {
    /**
     * 显示AlertDialog
     *
     * @param context 上下文
     * @param title   标题
     * @param msg     消息
     * @param listener 点击事件
     */
    public static void showAlertDialog(Context context,
                                       String title,
                                       String msg,
                                       DialogInterface.OnClickListener listener){
        // The positive button passes clicks to listener; the negative button has no listener, so
        // it only dismisses the dialog.
        new AlertDialog.Builder(context).
                setTitle(title).
                setMessage(msg).
                setPositiveButton("确定",listener).
                setNegativeButton("取消", null).
                create().
                show();
    }
    /**
     * 计算文件大小
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File file) throws Exception {
        // Sums file lengths in bytes, recursing into each subdirectory. listFiles gives null for a
        // plain file or an unreadable directory, which then adds 0, so passing a single file
        // returns 0 rather than its length.
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        }
        StringHelper.newBuilder("getFolderSize: ")
                .append(file.getPath())
                .append("-----")
                .append(formatFileSize(size)).
                        toString();
        return size;
    }

    public static String getVersionName(Context context) {
        try {
            // Looks the package up by ContextUtil's package name, not by the passed context. When
            // the package isn't found, the trace is printed and a fixed fallback label is
            // returned.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    ContextUtil.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "未知版本";
    }

    /**
     * 获取app 缓存大小
     *
     * @param context
     * @return
     * @throws Exception
     */
    public static String getCacheSize(Context context) throws Exception {
        // Total is the internal cache dir, plus the app's shared_prefs dir under the fixed data
        // path when it exists. With external storage mounted, it also adds the external cache dir
        // and the html storage dir. formatFileSize turns the sum into text, so under 1024 bytes
        // shows 0K.
        File file = new File(StringHelper.newBuilder("/data/data/")
                .append(context.getPackageName()).append("/shared_prefs")
                .toString());
        // 获取程序主目录下面数据大小
        long totalSize = getFolderSize(context.getCacheDir());

        // 获取程序share_prefs目录下面数据大小
        if (file.exists()) {
            totalSize = totalSize + getFolderSize(file);
        }
        // 如果有SD卡,则获取
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File externalDir = context.getExternalCacheDir();
            // 获取SD卡中缓存目录的数据大小,这里的缓存目录指的是主目录 context.getExternalCacheDir().getPath()
            totalSize += getFolderSize(externalDir);
            // Inside the mounted branch, getStorageDirPath gives the external html dir, or the
            // internal files dir plus html when the external dir is unavailable.
            File jsDir = new File(getStorageDirPath(context, "html"));
            if (jsDir.exists()) {
                totalSize += getFolderSize(jsDir);
            }
        }
        return formatFileSize(totalSize);
    }

    /**
     * 获取网络状况
     */
    public static boolean isNetworkConnected(Context context) {
        // No active network gives null and false; true needs both isConnected and the CONNECTED
        // state.
        ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isConnected()) {
            // 判断当前网络是否已经连接
            if (mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    public static void showNoNetworkToast(Context context) {
        // Short toast built from a string resource; the two methods below follow the same pattern
        // with other messages.
        Toast.makeText(context,
                context.getResources().getString(R.string.msg_nonetwork),
                Toast.LENGTH_SHORT).show();
    }

    public static void showLoadErrorToast(Context context) {
        Toast.makeText(context,
                context.getResources().getString(R.string.msg_loaderror),
                Toast.LENGTH_SHORT).show();
    }

    public static void showSaveErrorToast(Context context) {
        Toast.makeText(context,
                context.getResources().getString(R.string.msg_saveerror),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * scaledDensity includes the user's font scale. Adding 0.5 before the int cast rounds to
     * nearest for positive input: 45px at 3.0 gives 15 + 0.5 = 15.5, cast to 15.
     */
    public static int pxToSp(Context context, float pxValue) {

        // 获取屏幕的密度

        final float scale = context.getResources().getDisplayMetrics().scaledDensity;

        return (int) (pxValue / scale + 0.5f);

    }

    /**
     * 根据图片的Exif数据旋转图片到正确的角度
     * @param directoryPath 文件所在的目录位置，因为旋转后的文件需在此保存
     * @param imagePath 图片转置前的路径
     */
    public static String rotateImageByExif(String directoryPath, String imagePath) {
        int degree = 0;
        String postfix = "";

        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotation tags map to a degree. Mirrored orientations, a missing
            // tag (default NORMAL) and an IOException from reading the file all leave degree at 0,
            // which returns imagePath unchanged.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }


        if (degree == 0) {// 照片Exif中并无旋转角度信息
            return imagePath;
        }

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {// 无法解码时同样返回原路径
            return imagePath;
        }
        if (degree != 0 && bitmap != null) {
            Matrix m = new Matrix();
            m.setRotate(degree, bitmap.getWidth(), bitmap.getHeight());
            try {
                // createBitmap with the matrix and filtering makes a rotated copy. When that copy
                // is a new object, the source is recycled to free its pixels. If it throws
                // OutOfMemoryError, bitmap still holds the unrotated image, and that is what gets
                // written.
                Bitmap b2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (bitmap != b2) {
                    bitmap.recycle();
                    bitmap = b2;
                }
            } catch (OutOfMemoryError ex) {
                // 这里可以考虑使用softreference然后再次调用createbitmap()
            }
        }
        // Output name is rotate_ plus the current millisecond time plus .jpg, inside
        // directoryPath; the source file is neither changed nor deleted.
        postfix = "rotate_" + System.currentTimeMillis()+".jpg";
        File file = new File(directoryPath, postfix);// 与源图片的目录一致

        String sdPath = file.getPath();// 自定义的照片在SD卡上的存储路径
        String pathInfo = "fixExifDegree1: " + sdPath;
        String existsInfo = "fixExifDegree2: " + file.exists();
        String parentExistsInfo = "fixExifDegree3: " + file.getParentFile().exists();

        try {
            file.createNewFile();// 创建一个文件，若已存在则不重复创建
            // JPEG at quality 100 through try-with-resources, so the stream closes even when
            // writing fails. Any IOException returns the original path; success returns the new
            // file's path.
            try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(sdPath))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 用输出流将Bitmap写入文件
                bos.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return imagePath;
        }
        return sdPath;
    }

    /**
     * Cuts at the last underscore, dropping it and everything after. a_b_c gives a_b, and a string
     * with no underscore comes back unchanged.
     */
    public static String trimAfterUnderscore(String words) {
        // 相等说明没有找到
        if (words.lastIndexOf("_") == -1) {
            return words;
        }

        return words.substring(0, words.lastIndexOf("_"));
    }

    /**
     * 请求报栏日志服务
     * @param context
     * @param columnlog
     */
    public static void startColumnLogService(Context context, String columnlog){
        // A null context or column skips the request. Otherwise LogService starts with the column
        // name under column_name, and the intent is built from the application context.
        if (context == null || columnlog == null){
            return;
        }
        Intent intent = new Intent(context.getApplicationContext(), LogService.class);
        intent.putExtra("column_name",columnlog);
        context.startService(intent);
    }

    /**
     * 请求文章标题日志请求服务
     * @param context
     * @param columnlog
     * @param articlelog
     */
    public static void startTitleLogService(Context context, String columnlog, String articlelog){
        // Same service and column_name key, with the title added under articletitle; any null
        // argument starts nothing.
        if (context == null || columnlog == null || articlelog ==null){
            return;
        }
        Intent intent = new Intent(context, LogService.class);
        intent.putExtra("column_name",columnlog);
        intent.putExtra("articletitle",articlelog);

        context.startService(intent);
    }

    /**
     * 请求文章日志请求服务
     * @param context
     * @param columnlog
     * @param articlelog
     * @param urllog
     */
    public static void startArticleLogService(Context context, String columnlog, String articlelog, String urllog){
        // Adds the url extra on top of the column and title extras; a null among the four
        // arguments skips the request.
        if (context == null || columnlog == null || articlelog ==null || urllog == null){
            return;
        }
        Intent intent = new Intent(context, LogService.class);
        intent.putExtra("column_name",columnlog);
        intent.putExtra("articletitle",articlelog);
        intent.putExtra("url",urllog);
        context.startService(intent);
    }

    /**
     * 清理输入法相关字段
     *
     * @param context
     */
    public static void clearInputMethodFields(Context context) {
        // Reads three private InputMethodManager fields by reflection and nulls each one whose
        // View belongs to context, so the manager stops holding that context. A field missing on
        // this platform version throws, the trace is printed, and the loop moves to the next name.
        if (context == null)
            return;

        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null)
            return;

        final String[] searchViewNames = {
                "mCurRootView",
                "mServedView",
                "mNextServedView"
        };

        // Order matters: the first field holding a View from a different context ends the loop, so
        // later fields stay untouched even if they point at context. Null or non-View values just
        // skip to the next field.
        for (String field : searchViewNames) {
            try {
                Field originField = imm.getClass().getDeclaredField(field);
                if (!originField.isAccessible())
                    originField.setAccessible(true);

                Object ob = originField.get(imm);
                if (ob == null || !(ob instanceof View))
                    continue;

                View originView = (View) ob;

                if (originView.getContext() == context) {// 被InputMethodManager持有引用的context是想要目标销毁的
                    originField.set(imm, null);// 置空，破坏掉path to gc节点
                } else {
                    // 不是想要目标销毁的，即为又进了另一层界面了，不要处理，避免影响原逻辑,也就不用继续for循环了
                    break;
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * 创建图片文件的文件名
     * @param context
     * @return imagePath 图片文件的路径
     * @throws IOException
     */
    public static File createImageFile(Context context) throws IOException {


        // 判断SD是否错在
        boolean sdCardExist = TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);

        // Directory preference is public DCIM, then DCIM/Camera, then the disk cache dir. Without
        // mounted storage the disk cache dir is used directly.
        File dir;
        if (sdCardExist){// 手机已插入SD卡的状态
            dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (!dir.exists()) {
                dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera");
                if (!dir.exists()) {
                    dir = getDiskCacheDir(context, true);
                }
            }
        }else{// 手机未插入SD卡的状态
            dir = getDiskCacheDir(context, true);
        }

        // Create an image file name
        String timeStamp = "";
        String imageFileName = "IMG_" + timeStamp;
        // createTempFile inserts random characters between prefix and suffix and creates the empty
        // file, so repeated calls give distinct files. It throws IOException when the directory
        // can't be written.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                dir      /* directory */
        );

        return image;
    }

    /**
     * Depth-first: children are deleted before their directory, since a non-empty directory can't
     * be deleted. The first failing child stops the walk and returns false, and entries already
     * deleted stay deleted.
     */
    public static boolean deleteRecursively(File f) {
        if (f != null && f.isDirectory()) {
            String[] children = f.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursively(new File(f, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return f.delete();
    }

    public static File getDiskCacheDir(Context context, boolean preferExternal) {

        // If reading the storage state throws, state keeps its initial value, which doesn't equal
        // MEDIA_MOUNTED, so the external branch is skipped.
        String state = "";
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException | IncompatibleClassChangeError e) {
            // 获取失败时按未挂载处理
        }

        boolean mounted = Environment.MEDIA_MOUNTED.equals(state);

        boolean hasPermission =
                preferExternal && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED;

        // The external cache is <external root>/Android/data/<package>/cache. It is used only when
        // preferred, mounted and covered by the write permission; short-circuit && skips the
        // permission check when preferExternal is false.
        if (preferExternal && mounted && hasPermission) {
            File externalCacheDir = new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"),
                    "data"), context.getPackageName());
            File cacheDir = new File(externalCacheDir, "cache");

            if (!cacheDir.exists()) {
                // A newly created directory gets an empty .nomedia file so media scanners skip it,
                // and failing to create that file is ignored. If mkdirs fails, cacheDir becomes
                // null and the internal cache dir is used.
                boolean created = cacheDir.mkdirs();
                if (created) {
                    try {
                        new File(cacheDir, ".nomedia").createNewFile();
                    } catch (IOException e) {
                        // do nothing
                    }

                } else {
                    cacheDir = null;
                }
            }
            if (cacheDir != null) {
                return cacheDir;
            }
        }
        // Internal fallback. If getCacheDir returns null, a cache path under the fixed data path
        // is built from the package name, without checking that it exists.
        File cacheDir = context.getCacheDir();
        if (cacheDir != null) {
            return cacheDir;
        }

        final String fallbackCachePath = StringHelper.newBuilder("/data/data/")
                .append(context.getPackageName())
                .append("/cache/")
                .toString();
        return new File(fallbackCachePath);


    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context  activity context
     * @param dpValue  the dp value
     * @return         the px value
     */
    public static int dpToPx(Context context, float dpValue) {
        // 获取屏幕密度
        float scale = context.getResources().getDisplayMetrics().density;
        // For example, 10dp at density 2.75 is 27.5, and adding 0.5 gives 28.0, cast to 28.
        return (int) (dpValue * scale + 0.5f); // 四舍五入取整
    }

    /**
     * 将Unix时间戳(秒)格式化为 yyyy-MM-dd HH:mm:ss
     *
     * @param unixSeconds
     * @return
     */
    public static String formatTimestamp(Long unixSeconds) {
        // convert seconds to milliseconds
        Date date = new Date(unixSeconds*1000L);
        // 指定时间戳的格式
        SimpleDateFormat jdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Seconds are multiplied by 1000 because Date takes milliseconds, and formatting uses the
        // device's default time zone and locale. A null argument fails with NullPointerException
        // on unboxing. Each call builds its own formatter, so threads never share one
        // SimpleDateFormat.
        return jdf.format(date);
    }

    public static String decodeUnicodeEscapes(String theString) {
        char aChar;
        int len = theString.length();
        StringBuffer outBuffer = new StringBuffer(len);
        for (int x = 0; x < len; ) {
            aChar = theString.charAt(x++);
            if (aChar == '\\') {
                aChar = theString.charAt(x++);
                if (aChar == 'u') {
                    int value = 0;
                    for (int i = 0; i < 4; i++) {
                        aChar = theString.charAt(x++);
                        switch (aChar) {
                            case '0':
                            case '1':
                            case '2':
                            case '3':
                            case '4':
                            case '5':
                            case '6':
                            case '7':
                            case '8':
                            case '9':
                                // Each hex digit shifts the value left four bits. For 0041 the
                                // value goes 0, 0, 4, then 4*16+1 = 65, which appends 'A'.
                                value = (value << 4) + aChar - '0';
                                break;
                            case 'a':
                            case 'b':
                            case 'c':
                            case 'd':
                            case 'e':
                            case 'f':
                                value = (value << 4) + 10 + aChar - 'a';
                                break;
                            case 'A':
                            case 'B':
                            case 'C':
                            case 'D':
                            case 'E':
                            case 'F':
                                value = (value << 4) + 10 + aChar - 'A';
                                break;
                            default:
                                // A non-hex char among the four digits throws here. Input that
                                // ends right after a backslash, or partway through the digits,
                                // throws StringIndexOutOfBoundsException from charAt instead.
                                throw new IllegalArgumentException(
                                        "Malformed   \\uxxxx   encoding.");
                        }
                    }
                    outBuffer.append((char) value);
                } else {
                    if (aChar == 't')
                        aChar = '\t';
                    else if (aChar == 'r')
                        aChar = '\r';
                    else if (aChar == 'n')
                        aChar = '\n';
                    else if (aChar == 'f')
                        aChar = '\f';
                    outBuffer.append(aChar);
                }
            } else
                outBuffer.append(aChar);
        }
        return outBuffer.toString();
    }

    /**
     * 格式化大小，保留两位小数
     *
     * @param fileS 以byte为单位
     * @return
     */
    public static String formatFileSize(double fileS) {
        // Picks the largest unit among KB, MB, GB and TB whose value is at least 1, and rounds
        // half-up to two decimals; anything under 1024 bytes gives 0K. For example, 1536 bytes is
        // 1.5 KB, printed 1.50KB, and 5242880 gives 5.00MB. Double.toString makes BigDecimal round
        // the shortest decimal text rather than the exact binary value.
        double kb = 1024;
        double m = kb * kb;
        double g = kb * kb * kb;
        double t = kb * kb * kb * kb;
        if (fileS / kb < 1) {
            return "0K";
        }
        if (fileS / m < 1) {
            return new BigDecimal(Double.toString(fileS / kb)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        } else if (fileS / g < 1) {
            return new BigDecimal(Double.toString(fileS / m)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        } else if (fileS / t < 1) {
            return new BigDecimal(Double.toString(fileS / g)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        } else {
            return new BigDecimal(fileS / t).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
        }
    }

    /**
     * Null or a non-directory gives false. A missing directory gives true, since nothing is left
     * to delete, and so does an empty or unlistable one.
     */
    public static boolean deleteFilesWithFilter(File dir, FileFilter filter) {
        if (dir == null) {
            return false;
        } else if (!dir.exists()) {
            return true;
        } else if (!dir.isDirectory()) {
            return false;
        }

        File[] files = dir.listFiles();
        if (files == null || files.length == 0)
            return true;

        boolean success = true;
        for (File file : files) {
            // The filter applies only to direct children; an accepted subdirectory is removed
            // whole through deleteRecursively.
            if (!filter.accept(file)) {
                continue;
            }

            // The first failure breaks the loop, so later accepted entries are left in place.
            if (file.isFile()) {
                StringHelper.newBuilder("deleteFilesInDirWithFilter: ").append(file.getName()).toString();
                if (!file.delete()) {
                    success = false;// 删除任何一个文件失败了都返回false;
                    break;
                }
            } else if (file.isDirectory()) {
                if (!deleteRecursively(file)) {// 如果是文件夹，递归删除
                    success = false;
                    break;
                }
            }
        }

        return success;
    }

    /**
     * 执行copy动作
     *
     * @param scrFile  源文件名
     * @param destFile 目标文件名
     * @throws IOException
     */
    public static void copyFile(File scrFile, File destFile) throws IOException {
        // Copies the whole source through channels in one transferFrom at position 0.
        // FileOutputStream truncates an existing destination first, and the finally block closes
        // whichever channels were opened.
        FileChannel src = null;
        FileChannel dst = null;
        try {
            // 获取源文件的FileChannel
            src = new FileInputStream(scrFile).getChannel();
            // 获取目标文件的FileChannel
            dst = new FileOutputStream(destFile).getChannel();
            //执行复制动作
            dst.transferFrom(src, 0, src.size());
        } catch (Exception e) {
            // Exceptions from opening or transferring are printed and rethrown to the caller.
            e.printStackTrace();
            throw e;
        } finally {
            //关闭所有流
            if (src != null) {
                src.close();
            }
            if (dst != null) {
                dst.close();
            }
        }
    }

    /**
     * Internal storage is used only when external storage is both unmounted and removable: the
     * files dir, plus separator and fileType unless fileType is null or empty. Otherwise a null
     * fileType gives the external files root, and any other fileType gives the external dir for
     * that type. Each falls back to the internal path when getExternalFilesDir returns null. For
     * example, html with mounted storage gives the external files dir's html folder.
     */
    public static String getStorageDirPath(Context context, String fileType) {
        boolean noSdCard = !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.isExternalStorageRemovable();
        return noSdCard ?
                (fileType == null || fileType.equals("")) ? context.getFilesDir().getPath() :
                        StringHelper.appendTwo(new StringBuilder().append(context.getFilesDir().getPath()), File.separator, fileType) :
                (fileType == null) ? (context.getExternalFilesDir("") == null) ? context.getFilesDir().getPath() :
                        context.getExternalFilesDir("").getPath()
                        : (context.getExternalFilesDir(fileType) == null) ?
                        StringHelper.appendTwo(new StringBuilder().append(context.getFilesDir().getPath()), File.separator, fileType)
                        : context.getExternalFilesDir(fileType).getPath();
    }

    /**
     * 根据宽高拼接图片链接
     */
    public static String buildImageUrl(String imageUrl, int width, int height){
        // For URLs on the fixed image host, the part after the host prefix has its slashes turned
        // into X and is rebuilt under the jpg/ path as width X height X name. For example, a/b.jpg
        // at 200 by 100 becomes 200X100XaXb.jpg. Any other URL is returned as given.
        if(imageUrl.contains("http://img01.example/")){
            int begin = "http://img01.example/".length();
            String substring = imageUrl.substring(begin);
            String filename = substring.replace("/", "X");
            String baseImageUrl = "http://img01.example/jpg/";
            imageUrl = baseImageUrl + width + "X" + height + "X" +  filename;
        }
        return imageUrl;
    }

    /**
     * 根据友盟的分享类型返回中文名字
     * @param share_media
     * @return
     */
    public static String getShareMediaName(SHARE_MEDIA share_media){
        // Six share platforms map to fixed Chinese display names; any other platform falls back to
        // the enum's toString.
        if(share_media.equals(SHARE_MEDIA.SINA)){
            return "新浪微博";
        }else if(share_media.equals(SHARE_MEDIA.QQ)){
            return "QQ";
        }else if(share_media.equals(SHARE_MEDIA.QZONE)){
            return "QQ空间";
        }else if(share_media.equals(SHARE_MEDIA.WEIXIN)){
            return "微信";
        }else if(share_media.equals(SHARE_MEDIA.WEIXIN_CIRCLE)){
            return "朋友圈";
        }else if(share_media.equals(SHARE_MEDIA.EMAIL)){
            return "邮件";
        }else{
            return share_media.toString();
        }
    }


    public static void showAirQuality(Context context, int airQuality , TextView textview, ImageView imageView) {
        // Bands run 0-50, then up to 100, 150, 200 and 300, then above 300, each setting its label
        // and drawable; 120, for example, falls in the third band. Images load with NO_CACHE and
        // NO_STORE, so the drawable is neither read from nor kept in the memory cache, and no
        // callback is passed.
        if (airQuality <= 50 && airQuality >= 0) {
            textview.setText("空气质量:优");
            RequestCreator request = Picasso.with(context)
                    .load(R.drawable.aqi_01);
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            request.into(imageView, null);
        } else if (airQuality <= 100) {
            textview.setText("空气质量:良");
            RequestCreator request = Picasso.with(context)
                    .load(R.drawable.aqi_02);
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            request.into(imageView, null);
        } else if (airQuality <= 150) {
            textview.setText("轻度污染");
            RequestCreator request = Picasso.with(context)
                    .load(R.drawable.aqi_03);
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            request.into(imageView, null);
        } else if (airQuality <= 200) {
            textview.setText("中度污染");
            RequestCreator request = Picasso.with(context)
                    .load(R.drawable.aqi_04);
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            request.into(imageView, null);
        } else if (airQuality <= 300) {
            textview.setText("重度污染");
            RequestCreator request = Picasso.with(context)
                    .load(R.drawable.aqi_05);
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            request.into(imageView, null);
        } else {
            textview.setText("严重污染");
            RequestCreator request = Picasso.with(context)
                    .load(R.drawable.aqi_06);
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            request.into(imageView, null);
        }
    }

}
