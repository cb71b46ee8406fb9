/*
 * Picasso image transformation that scales a bitmap down so its shorter side is at most size,
 * centre-crops it to a square and paints that square as an anti-aliased circle onto a new bitmap.
 * When withBorder is set it also draws a white ring at the edge. Each intermediate bitmap is
 * recycled once a new copy replaces it. key() folds the size and the border flag into Picasso's
 * cache key, so instances set up differently do not share cached results.
 */
package app.hooks;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * 圆形图片绘制
 */
public class CircleTransformation implements Transformation {
    public int size;
    public boolean withBorder;

    public CircleTransformation(int size) {
        this.size = size;
        this.withBorder = true;
    }

    public CircleTransformation(int size, boolean withBorder) {
        this.size = size;
        this.withBorder = withBorder;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        int minWidth = Math.min(width, height);
        Bitmap resize = source;
        // This step only ever shrinks. For example, a 400x300 source with size 150 gives s = 0.5
        // and becomes 200x150, while a source whose shorter side is already at or below size keeps
        // its dimensions.
        if (minWidth > size) {
            float s = (size * 1.0f) / minWidth;
            resize = Bitmap.createScaledBitmap(source, (int) (s * width + 0.5), (int) (s * height + 0.5), true);
            if (resize != source) {
                source.recycle();
            }
        }
        int min = Math.min(resize.getWidth(), resize.getHeight());
        // The crop is offset by half the excess on the longer side: 200x150 gives x = 25, y = 0
        // and a 150x150 square.
        Bitmap crop = Bitmap.createBitmap(resize, (resize.getWidth() - min) / 2, (resize.getHeight() - min) / 2, min, min);
        Bitmap result = null;
        if (crop != resize) {
            resize.recycle();
            result = Bitmap.createBitmap(min, min, crop.getConfig());
        } else {
            result = Bitmap.createBitmap(min, min, resize.getConfig());
        }
        Canvas canvas = new Canvas(result);

        Paint bitmapPaint = new Paint();
        // The circle is drawn at the same size as crop, so CLAMP maps crop pixels one to one onto
        // the circle.
        bitmapPaint.setShader(new BitmapShader(crop, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        bitmapPaint.setAntiAlias(true);
        canvas.drawCircle(min / 2f, min / 2f, min / 2f, bitmapPaint);

        if (withBorder) {
            Paint mPaint = new Paint();
            mPaint.reset();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.parseColor("#ffffffff"));
            // The stroke is one twentieth of the radius, and the ring radius is cut by half the
            // stroke so the ring stays inside the bitmap: min 200 gives radius 100, stroke 5 and
            // ring radius 97.5.
            float width1 = (min / 2f) / 20f;
            mPaint.setStrokeWidth(width1);
            canvas.drawCircle(min / 2f, min / 2f, min / 2f - (width1 / 2), mPaint);
        }
        source.recycle();
        crop.recycle();
        return result;
    }

    @Override
    public String key() {
        // Yields a key such as "circle150true".
        return "circle" + size + withBorder;
    }
}
