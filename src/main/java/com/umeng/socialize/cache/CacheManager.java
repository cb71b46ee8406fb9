/*
 * Sets up and empties one cache directory named umeng_cache, placed under external storage when it
 * is mounted and under the data directory otherwise. prepareCacheDir stores the chosen path in
 * CacheConfig.cacheDir, creates the folder, then hands it to clearDirectory. clearDirectory
 * deletes every file once the folder holds any bytes or free external space drops under 40 MB,
 * oldest first by FileAgeComparator.
 */
package com.umeng.socialize.cache;

import android.os.Environment;
import android.os.StatFs;

import com.umeng.socialize.utils.Log;
import com.umeng.socialize.utils.UmengText;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class CacheManager {

    /**
     * prepare the cache directory
     */
    public static void prepareCacheDir() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            CacheConfig.cacheDir = Environment.getExternalStorageDirectory().getPath() + File.separator
                    + "umeng_cache" + File.separator;

        } else {
            CacheConfig.cacheDir = Environment.getDataDirectory().getPath() + File.separator + "umeng_cache"
                    + File.separator;

        }

        // The path ends in a separator, and mkdir creates only this last level, so the parent root
        // must already exist.
        File f = new File(CacheConfig.cacheDir);

        if (!f.exists()) {
            f.mkdir();

        }

        try {
            // Failures while listing or deleting are logged instead of thrown, so callers still
            // get through preparation.
            clearDirectory(CacheConfig.cacheDir);

        } catch (final Exception e) {
        	Log.um(UmengText.CLEAN_CACHE_ERROR + e.toString());
        }

        System.gc();
        
    }

    /**
     * refresh the cache
     */
    public static void refreshCache() {
        prepareCacheDir();

    }

    /**
     * get the free space in the sdCard, in MB
     */
    public static int getAvailableSpace() {
        final StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Multiplying as doubles keeps blocks times block size from overflowing int; for example
        // 10240 blocks of 4096 bytes give 41943040 bytes, divided by 1048576 is 40 MB, and the
        // cast drops any fraction.
        final double sdFreeMB = ((double)stat.getAvailableBlocks() * (double)stat.getBlockSize()) / 1048576;
        return (int)sdFreeMB;

    }

    /**
     * delete all files in the directory if they hold any data or free space is low
     * 
     * @param dirPath
     */

    public static void clearDirectory(String dirPath) {
        final File dir = new File(dirPath);
        final File[] files = dir.listFiles();

        // A missing directory, or one that cannot be listed, yields null and is treated like an
        // empty one.
        if (files == null || files.length == 0) {
            return;

        }

        int dirSize = 0;

        for (int i = 0; i < files.length; i++) {
            dirSize += files[i].length();

        }

        // 40: free space threshold in MB
        if (dirSize > 0 || 40 > CacheManager.getAvailableSpace()) {
            final int count = files.length;
            // Ascending last-modified order, so the oldest files are removed first.
            Arrays.sort(files, new FileAgeComparator());

            for (int i = 0; i < count; i++) {
                final File file = files[i];
                file.delete();

            }

        }

    }

    // 以文件的最后修改时间为key进特性升序排列。
    private static class FileAgeComparator implements Comparator {

        public int compareByTime(File a, File b) {

            if (a.lastModified() > b.lastModified()) {
                return 1;

            } else if (a.lastModified() == b.lastModified()) {
                return 0;

            } else {
                return -1;

            }

        }

        @Override
        public int compare(Object a, Object b) {

            return compareByTime((File)a, (File)b);

        }

    }

}
