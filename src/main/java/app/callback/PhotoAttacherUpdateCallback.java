/*
 * Picasso load callback that keeps a PhotoViewAttacher in step with the image Picasso places into
 * its view.
 */
package app.callback;

import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoAttacherUpdateCallback implements Callback {
	public final PhotoViewAttacher attacher;

	public PhotoAttacherUpdateCallback(PhotoViewAttacher photoViewAttacher) {

		attacher = photoViewAttacher;

	}

	@Override
	public void onSuccess() {
		// Recomputes the attacher's display once the image has loaded into the view.
		attacher.update();
	}

	/**
	 * A failed load leaves the attacher exactly as it was.
	 */
	@Override
	public void onError() {

	}
}
