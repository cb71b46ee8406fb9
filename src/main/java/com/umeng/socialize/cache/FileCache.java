/*
 * Creates fresh temporary files in a umeng_cache folder and reads whole files into memory. A
 * shared instance, built when the class loads, resolves the app's cache directory once into
 * cachePath. getCacheDir2 uses external storage when it is writable and falls back to that path
 * otherwise. createCacheFile first runs CacheManager.prepareCacheDir, then makes an empty file
 * named from the MD5 hash of the current time.
 */
package com.umeng.socialize.cache;

import android.os.Environment;
import android.text.TextUtils;

import app.utils.StringHelper;
import com.umeng.socialize.net.utils.AesHelper;
import com.umeng.socialize.utils.ContextUtil;
import com.umeng.socialize.utils.DeviceConfig;
import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.UmengText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileCache {
    public static FileCache instance = new FileCache();
    public String cachePath = "";

    public FileCache() {

        try {
            // On failure cachePath stays empty, which later makes getCacheDir2 throw when external
            // storage is not writable.
            cachePath = ContextUtil.getContext().getCacheDir().getCanonicalPath();
        } catch (IOException e) {
        	StringHelper.reportError(new StringBuilder(), UmengText.FET_CACHE_PATH_ERROR, e);
        }
    }

    /**
     * 获取单例
     */
    public static FileCache getInstance() {
        // Returns the shared instance unless the public field was set to null, in which case a new
        // unshared object is built on each call.
        return null == instance ? new FileCache() : instance;
    }

    /**
     * Create tmp [file] in cache dir.
     * 
     * @return the temp [file]
     * @throws IOException
     *             if create tmp file error.
     */
    public File createCacheFile() throws IOException {
        // This empties the umeng_cache folder CacheManager picked, so earlier cache files there
        // may be deleted before the new one is made.
        CacheManager.prepareCacheDir();
        File dir = getCacheDir2();
        File cacheFile = new File(dir, generateFileName());
        // Two calls in the same millisecond produce the same name; the older file is removed so
        // the caller gets an empty one.
        if (cacheFile.exists()) {
            cacheFile.delete();
        }
        cacheFile.createNewFile();
        return cacheFile;
    }

    /**
     * 获取缓存文件夹
     * 
     * @throws IOException
     */
    public File getCacheDir2() throws IOException {
        String dirpath;
        if (DeviceConfig.isSdCardWrittenable()) {
            dirpath = StringHelper.joinPair(Environment.getExternalStorageDirectory().getCanonicalPath() 
                                  , "/umeng_cache/");
        } else {
            if (TextUtils.isEmpty(cachePath)) {
                throw new IOException("dirpath is unknow");
            } 
            dirpath = StringHelper.joinPair(cachePath , "/umeng_cache/");   //->  umeng_cache用常量设置

        }
        File dir = new File(dirpath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 随机生成文件名称
     */
    public String generateFileName() {
        return AesHelper.md5(String.valueOf(System.currentTimeMillis()));
    } 

    /**
     * Read [file] to [byte[]].
     */
    public byte[] readBytes(File file) {
        FileInputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            in = new FileInputStream(file);
            baos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len = -1;
            while ((len = in.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            // Returns null when opening or reading fails; both streams are closed in finally
            // whichever way the try exits.
            byte[] data = baos.toByteArray();
            return data;
        } catch (Exception e) {
        	Log.um(UmengText.READ_IMAGE_ERROR + e.getMessage());
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException e) {
            	StringHelper.reportError(new StringBuilder(), UmengText.READ_IMAGE_ERROR, e);
            }
        }
        return null;
    } 
}
