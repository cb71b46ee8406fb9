/*
 * Supplies one zoomable photo page for each picture in a gallery bean and caches built pages by
 * position in the gallery activity's map. A new page gets a zoom attacher in its tag, a Picasso
 * load of the picture cropped to the screen size, and a tap handler that toggles the caption and
 * comment bar. destroyItem cancels the load, cleans up the attacher and drops the page from the
 * cache, so a later visit builds a fresh page.
 */
package app.callback;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dramedex.JnfbApp.activity.Activity_Tuji;
import com.dramedex.JnfbApp.beans.HtmlBeanTuji;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class TujiPagerAdapter extends PagerAdapter {
	public final HtmlBeanTuji tujiData;
	public final Activity_Tuji tuji;

	public TujiPagerAdapter(Activity_Tuji tuji, HtmlBeanTuji tujiData) {
		this.tuji = tuji;
		this.tujiData = tujiData;
	}

	@Override
	public int getCount() {
		return tujiData.getTuji_pics().size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	@NonNull
	public Object instantiateItem(@NonNull ViewGroup container, int position) {
		// A cached page is reused as it is. The map returns null for positions never built or
		// already destroyed, and those get a new page.
		PhotoView result = Activity_Tuji.getPhotoViews(tuji).get(position);
		if (result == null) {
			result = new PhotoView(container.getContext());
			// The attacher is created before the image loads and handed to
			// PhotoAttacherUpdateCallback, which Picasso calls when the load finishes.
			PhotoViewAttacher photoViewAttacher = new PhotoViewAttacher(result, true);
			result.setTag(photoViewAttacher);
			PhotoAttacherUpdateCallback updateCallback = new PhotoAttacherUpdateCallback(photoViewAttacher);
			RequestCreator request = Picasso.with(tuji)
					.load(tujiData.getTuji_pics().get(position)
							.getPic().getCropPic(Activity_Tuji.getScreenWidth(tuji), Activity_Tuji
									.getScreenHeight(tuji)));
			//设置返回图片的颜色格式
			request.config(Bitmap.Config.RGB_565);
			request.fit();
			request.centerInside();
			// Tags every load of this gallery with the news id plus 20000, so Picasso can pause or
			// cancel them together. For example, id 15 gives tag 20015.
			request.tag(Activity_Tuji.getNewsBean(tuji).getId() + 20000L);
			request.into(result, updateCallback);
			photoViewAttacher.setOnPhotoTapListener((view, v, v1) -> {
				Activity_Tuji.hideCommentInputFrom(tuji);
				// Hiding the caption also hides the keyboard, the comment bar and the input panel.
				// Showing it brings back only the caption and the comment bar and leaves the input
				// panel closed.
				if (Activity_Tuji.getCaption(tuji).getVisibility() == View.VISIBLE) {
					Activity_Tuji.getCaption(tuji).setVisibility(View.GONE);
					// getCurrentFocus returns null when no view has focus, and then there is no
					// window token for hiding the keyboard.
					if (tuji.getCurrentFocus() != null) {
						Activity_Tuji.getInputMethodManager(tuji).hideSoftInputFromWindow(tuji
								.getCurrentFocus().getWindowToken(), 0);
					}
					Activity_Tuji.getCommentBar(tuji).setVisibility(View.GONE);
					Activity_Tuji.getCommentInputPanel(tuji).setVisibility(View.GONE);
				} else {
					Activity_Tuji.getCaption(tuji).setVisibility(View.VISIBLE);
					Activity_Tuji.getCommentBar(tuji).setVisibility(View.VISIBLE);
				}
			});
			Activity_Tuji.getPhotoViews(tuji).put(position, result);
		}

		container.addView(result);
		return result;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		PhotoView photoView = (PhotoView) object;
		// Cancelling first keeps an unfinished load from writing into a view that is leaving the
		// pager.
		Picasso.with(tuji).cancelRequest(photoView);
		container.removeView(photoView);
		((PhotoViewAttacher) photoView.getTag()).cleanup();
		// The cleaned attacher no longer zooms or reports taps, so the page is built anew next time.
		Activity_Tuji.getPhotoViews(tuji).remove(position);
	}

}
