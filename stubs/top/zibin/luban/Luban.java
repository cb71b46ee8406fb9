// Stands in for the Luban image compressor (not served). with(Context) gives a Builder whose
// settings are fields: inputs, ignoreBy (KB), targetDir, compressListener; launch() starts it.
// A file above ignoreBy KB is decoded, scaled down to at most 1280 px a side and written as a
// JPEG into the target dir; a smaller one is reported as it is.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;

    /**
     * The context is ignored here, so a Builder with no targetDir has no fallback: new File(null,
     * name) in compress leaves a bare file name relative to the working directory, unlike Luban,
     * which then writes into an image cache directory under the context.
     */
    public static Builder with(Context context) {
        return new Builder();
    }

    static File compress(String path, String targetDir, int ignoreKb) throws IOException {
        File source = new File(path);
        if (source.length() <= ignoreKb * 1024L) return source;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) throw new IOException("not an image: " + path);
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File target = new File(targetDir, System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(target)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        }
        bitmap.recycle();
        return target;
    }

    public static class Builder {
        public final List<PathInput> inputs = new ArrayList<>();
        public int ignoreBy = 100;
        public String targetDir;
        public OnCompressListener compressListener;

        /** Compresses each input on a background thread and reports to the listener on the main thread. */
        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                for (PathInput input : inputs) {
                    main.post(compressListener::onStart);
                    try {
                        File file = compress(input.path, targetDir, ignoreBy);
                        main.post(() -> compressListener.onSuccess(file));
                    } catch (Exception ex) {
                        main.post(() -> compressListener.onError(ex));
                    }
                }
            }).start();
        }
    }
}
