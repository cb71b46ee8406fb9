/*
 * Asks the FileCache singleton for a new cache file, writes a few leading bytes into it and reads
 * them back through readBytes. It checks that the file sits in the umeng_cache folder and that
 * ImageFormat.detectFormat names the format from those bytes: png for the bytes read back from the
 * file, and jpeg for the bytes given as an array.
 */
package com.umeng.socialize.cache;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileCacheTest {

    @Test
    public void cacheFileKeepsAnImageWhoseFormatIsTold() throws IOException {
        File file = FileCache.getInstance().createCacheFile();
        Files.write(file.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n'});

        assertEquals("umeng_cache", file.getParentFile().getName());
        assertEquals("png", ImageFormat.detectFormat(FileCache.getInstance().readBytes(file)));
        assertEquals("jpeg", ImageFormat.detectFormat(new byte[] {(byte) 0xff, (byte) 0xd8, (byte) 0xff}));
    }
}
