/*
 * Pager adapter that recycles page views. Pages the ViewPager removes go into a ViewRecycler keyed
 * by position and are reused for later pages. instantiateItem takes a scrap view, preferring the
 * same position, or builds a new full-size ImageView, then binds one news item with a click
 * listener and a Picasso image. Although abstract, the class casts itself to NewsPagerAdapter to
 * read news, width and loop. notifyDataSetChanged moves active views to scrap and trims the scrap
 * before the pager re-queries positions.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.utils.AppUtils;
import app.listener.NewsClickListener;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.NewsBean2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    public final ViewRecycler recycler = new ViewRecycler();

    public RecyclingPagerAdapter() {
        recycler.setViewTypeCount(1);
    }
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View scrap = null;
        // With one view type, currentScrap is scrapViews[0], so both branches read the same pool.
        if (recycler.viewTypeCount == 1) {
            scrap = ViewRecycler.getScrapView(recycler.currentScrap, position);
        } else if (recycler.scrapViews.length > 0) {
            scrap = ViewRecycler.getScrapView(recycler.scrapViews[0], position);
        }

        // pages are always built for the news banner
        NewsPagerAdapter adapter = (NewsPagerAdapter) this;
        View view;
        NewsPagerAdapter.ImageHolder imageHolder;
        if (scrap == null) {
            imageHolder = new NewsPagerAdapter.ImageHolder();
            ImageView imageView = new ImageView(container.getContext());
            imageHolder.imageView = imageView;
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setTag(imageHolder);
            view = imageView;
        } else {
            view = scrap;
            // A reused view carries the holder that was set as its tag when it was created.
            imageHolder = (NewsPagerAdapter.ImageHolder) scrap.getTag();
        }

        List<NewsBean2> news = adapter.news;
        // real position when the banner loops
        final NewsBean2 data = news.get(adapter.loop ? position % news.size() : position);
        view.setOnClickListener(new NewsClickListener(container.getContext(), data, null));
        if (data.getIndexpic() == null) {
            RequestCreator request = Picasso.with(container.getContext()).load(R.drawable.briefing_countdown_transition);
            request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
            request.fit();
            request.centerCrop();

            request.config(Bitmap.Config.RGB_565);
            request.into(imageHolder.imageView, null);
        } else {
            // The crop is the page width minus 10 dp on each side, at a 1.6 aspect ratio. With
            // width 1080 and dpToPx giving 30, that is 1020 by 637 (1020 / 1.6 = 637.5,
            // truncated).
            RequestCreator request = Picasso.with(container.getContext()).load(data.getIndexpic().getCropPic(adapter.width - 2 * AppUtils.dpToPx(container.getContext(),10f), (int)((adapter.width-2 * (double)AppUtils.dpToPx(container.getContext(),10f))/1.6)));
            request.error(R.drawable.briefing_countdown_transition);
            request.config(Bitmap.Config.RGB_565);
            request.into(imageHolder.imageView, null);
        }
        // The view itself is the page key, matching isViewFromObject's identity check.
        container.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        if(recycler.viewTypeCount == 1) {
            // Storing the view under its position lets a page that scrolls back reuse its own view
            // first.
            recycler.currentScrap.put(position, view);
        } else {
            recycler.scrapViews[0].put(position, view);
        }

        if (Build.VERSION.SDK_INT >= 14) {
            // setAccessibilityDelegate exists from API 14, hence the guard.
            view.setAccessibilityDelegate(null);
        }

    }

    @Override
    public final boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void notifyDataSetChanged() {
        View[] activeViews = recycler.activeViews;
        int[] activeViewTypes = recycler.activeViewTypes;
        boolean less = recycler.viewTypeCount > 1;
        SparseArray<View> scrap = recycler.currentScrap;

        int k;
        for(k = activeViews.length - 1; k >= 0; --k) {
            View e = activeViews[k];
            if (e != null) {
                int viewType = activeViewTypes[k];
                activeViews[k] = null;
                activeViewTypes[k] = -1;
                if (viewType >= 0) {
                    if (less) {
                        scrap = recycler.scrapViews[viewType];
                    }

                    // Each non-null active view goes to its type's pool under its slot index, and
                    // the slot is cleared; a negative type keeps the view out of every pool.
                    scrap.put(k, e);
                    if (Build.VERSION.SDK_INT >= 14) {
                        e.setAccessibilityDelegate(null);
                    }
                }
            }
        }

        k = recycler.activeViews.length;
        int viewTypeCount = recycler.viewTypeCount;
        SparseArray[] scraps = recycler.scrapViews;

        for(int i = 0; i < viewTypeCount; ++i) {
            SparseArray scrap1 = scraps[i];
            int scrapCount = scrap1.size();
            // Each pool keeps at most as many views as there are active slots, dropping the
            // highest keys first. For example, 5 scrapped views with 2 slots removes the entries
            // at indexes 4, 3 and 2.
            int extras = scrapCount - k;
            scrapCount -= 1;

            for(int j = 0; j < extras; ++j) {
                scrap1.remove(scrap1.keyAt(scrapCount--));
            }
        }

        // The base class then makes the pager call getItemPosition for each page.
        super.notifyDataSetChanged();
    }
}
