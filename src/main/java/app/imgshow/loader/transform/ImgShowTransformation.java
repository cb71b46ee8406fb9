/*
 * Picasso transformation whose target width is taken from the activity's screen when it is
 * constructed; key includes that width, so results are cached per width.
 */
package app.imgshow.loader.transform;

import app.hooks.ScaleWidthTransformation;

import me.nereo.multi_image_selector.view.Activity_ImgShow;

/**
 * Scales the image to the screen width, keeping its aspect ratio.
 */
public class ImgShowTransformation extends ScaleWidthTransformation {

    public ImgShowTransformation(Activity_ImgShow show) {
        super(show.getResources().getDisplayMetrics().widthPixels);
    }

    @Override
    public String key() {
        return "ImgShowTransformation width " + width;
    }
}
