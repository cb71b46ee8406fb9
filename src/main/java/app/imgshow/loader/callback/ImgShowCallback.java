/*
 * Picasso callback for the full-screen image. On a successful load it wraps the activity's
 * ImageView in a PhotoViewAttacher, stores it through Activity_ImgShow.setAttacher, and makes
 * photo taps switch the back bar between VISIBLE and GONE.
 */
package app.imgshow.loader.callback;

import com.squareup.picasso.Callback;

import android.view.View;
import android.widget.LinearLayout;

import me.nereo.multi_image_selector.view.Activity_ImgShow;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Once the image is shown, attaches zoom handling to it.
 * Tapping the photo shows or hides the back bar.
 */
public class ImgShowCallback implements Callback {
    public final Activity_ImgShow show;

    public ImgShowCallback(Activity_ImgShow show) {
        this.show = show;
    }

    @Override
    public void onSuccess() {
        PhotoViewAttacher attacher = Activity_ImgShow.setAttacher(show,
                new PhotoViewAttacher(Activity_ImgShow.getImageView(show), true));
        attacher.setOnPhotoTapListener((view, x, y) -> {
            LinearLayout backLayout = Activity_ImgShow.getBackLayout(show);
            backLayout.setVisibility(backLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
    }

    /**
     * On failure no attacher is made, so the image gets no zoom handling and taps do not toggle
     * the bar.
     */
    @Override
    public void onError() {

    }
}
