// Stands in for the Luban image compressor under its obfuscated names (not served). b(Context) =
// with, giving the builder a_2: e = inputs, c = ignoreBy (KB), b = target dir, d = listener,
// a() = launch. A file above ignoreBy KB is decoded, scaled down to at most 1280 px a side and
// written as a JPEG into the target dir; a smaller one is reported as it is.
package g.a.a;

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

public class f_2 {
    private static final int MAX_SIDE = 1280;

    public static a_2 b(Context context) {
        return new a_2();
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

    public static class a_2 {
        public final List<e_2> e = new ArrayList<>();
        public int c = 100;
        public String b;
        public OnCompressListener d;

        /** Compresses each input on a background thread and reports to d on the main thread. */
        public void a() {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                for (e_2 input : e) {
                    main.post(d::onStart);
                    try {
                        File file = compress(input.path, b, c);
                        main.post(() -> d.onSuccess(file));
                    } catch (Exception ex) {
                        main.post(() -> d.onError(ex));
                    }
                }
            }).start();
        }
    }
}
