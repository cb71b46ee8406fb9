/*
 * Completes a browser page once Picasso has loaded its image. It attaches a zoom attacher to the
 * PhotoView, makes a tap toggle the browser's indicator layout, and stores the attacher in the
 * view's tag so that ImagesPagerAdapter.destroyItem can clean it up.
 */
package app.callback;

import com.squareup.picasso.Callback;

import android.view.View;

import com.dramedex.JnfbApp.activity.Activity_ImagesBrowser;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoLoadCallback implements Callback {
	public final ImagesPagerAdapter adapter;
	public final PhotoView photoView;

	public PhotoLoadCallback(ImagesPagerAdapter adapter, PhotoView photoView) {
		this.adapter = adapter;
		this.photoView = photoView;
	}

	@Override
	public void onSuccess() {
		PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(photoView, true);
		photoViewAttacher.setOnPhotoTapListener((view, v, v1) -> {
			if (Activity_ImagesBrowser.getIndicatorLayout(adapter.browser).getVisibility() == View.VISIBLE) {
				Activity_ImagesBrowser.getIndicatorLayout(adapter.browser).setVisibility(View.GONE);
			} else {
				Activity_ImagesBrowser.getIndicatorLayout(adapter.browser).setVisibility(View.VISIBLE);
			}
		});
		photoView.setTag(photoViewAttacher);
	}

	@Override
	public void onError() {

	}
}
