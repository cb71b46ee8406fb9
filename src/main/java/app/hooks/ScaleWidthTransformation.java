/*
 * Picasso transformation that resizes every image to a fixed width and derives the height from the
 * source's aspect ratio. It recycles the source whenever a new bitmap was created.
 */
package app.hooks;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * 进行图片缩放的transformation
 */
public class ScaleWidthTransformation implements Transformation {
    public int width; //缩放后的图片宽度

    public ScaleWidthTransformation(int width) {
        this.width = width;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int target_width = width;

        int source_width = source.getWidth();
        int source_height = source.getHeight();

        double v = ((double) source_height / source_width);
        // The height is truncated, not rounded: width 300 for an 800x533 source gives 300 *
        // 0.66625 = 199.875, which becomes 199.
        int target_height = (int) (target_width * v);

        // With filtering turned off, scaling uses nearest-neighbour sampling instead of bilinear
        // smoothing.
        Bitmap result = Bitmap.createScaledBitmap(source, target_width, target_height, false);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "transformation desiredWidth" + width;
    }
}
