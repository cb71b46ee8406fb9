package app.imgshow.loader.transform;

import android.graphics.Bitmap;

import e.d.a.P;

import me.nereo.multi_image_selector.view.Activity_ImgShow;

/**
 * Scales the image to the screen width, keeping its aspect ratio.
 */
public class ImgShowTransformation implements P {
    public final int width;

    public ImgShowTransformation(Activity_ImgShow show) {
        width = show.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public Bitmap a(Bitmap source) {
        int height = (int) (width * ((double) source.getHeight() / source.getWidth()));
        Bitmap result = Bitmap.createScaledBitmap(source, width, height, false);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String a() {
        return "ImgShowTransformation width " + width;
    }
}
