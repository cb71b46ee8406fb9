/*
 * Supplies one zoomable photo page for each image URL held by the image browser activity. Each
 * page is a PhotoView that Picasso fills asynchronously. Once the image loads, PhotoLoadCallback
 * stores a zoom attacher in the view's tag, and destroyItem cleans it up later. getItemPosition
 * works with the browser's pagesToRebuild counter to force some pages to be recreated.
 */
package app.callback;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dramedex.JnfbApp.activity.Activity_ImagesBrowser;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagesPagerAdapter extends PagerAdapter {
	public final Activity_ImagesBrowser browser;

	public ImagesPagerAdapter(Activity_ImagesBrowser browser) {
		this.browser = browser;
	}

	@Override
	public int getCount() {
		return Activity_ImagesBrowser.getImageUrls(browser).size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// While the browser's pagesToRebuild is positive, each call consumes one and returns
		// POSITION_NONE, so the pager rebuilds that page. For example, 2 rebuilds the next two pages
		// queried.
		if (Activity_ImagesBrowser.getPagesToRebuild(browser) > 0) {
			Activity_ImagesBrowser.decrementPagesToRebuild(browser);
			return POSITION_NONE;
		}
		return POSITION_UNCHANGED;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		PhotoView photoView = new PhotoView(browser);
		// A new PhotoView is built on every call, and nothing is cached between pages.
		RequestCreator request = Picasso.with(browser).load(Activity_ImagesBrowser.getImageUrls(browser).get(position));
		//设置返回图片的颜色格式
		request.config(Bitmap.Config.RGB_565);
		// fit() scales the image to the view's laid-out size, and centerInside keeps the whole
		// image visible inside it.
		request.fit();
		request.centerInside();
		request.into(photoView, new PhotoLoadCallback(this, photoView));
		container.addView(photoView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams
				.MATCH_PARENT);
		return photoView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView target = (ImageView) object;
		// Cancelling first stops a load that is still running from calling back into a page that
		// has been removed.
		Picasso.with(browser).cancelRequest(target);
		// The tag holds an attacher only after the image has loaded, so a page destroyed before
		// that skips cleanup.
		if (target.getTag() != null) {
			if (target.getTag() instanceof PhotoViewAttacher) {
				((PhotoViewAttacher) target.getTag()).cleanup();
			}
		}
		container.removeView((View) object);
	}
}
