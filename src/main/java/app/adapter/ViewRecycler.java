/*
 * Pools the page views removed from RecyclingPagerAdapter, one SparseArray per view type, keyed by
 * page position.
 */
package app.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Keeps removed pages of {@link RecyclingPagerAdapter} for reuse.
 */
public class ViewRecycler {
    public View[] activeViews = new View[0];
    public int[] activeViewTypes = new int[0];
    public SparseArray<View> currentScrap;
    public SparseArray<View>[] scrapViews;
    public int viewTypeCount;

    /**
     * Returns and removes the view stored for the exact position, otherwise the entry with the
     * highest key, or null when the pool is empty. Example: with keys 2 and 5, asking for 5 or for
     * 3 both return the view at 5.
     */
    public static View getScrapView(SparseArray<View> scrap, int position) {
        int size = scrap.size();
        if (size > 0) {
            int index;
            int fallback;
            for (index = 0; index < size; ++index) {
                fallback = scrap.keyAt(index);
                View view = scrap.get(fallback);
                if (fallback == position) {
                    scrap.remove(fallback);
                    return view;
                }
            }

            fallback = size - 1;
            View view = scrap.valueAt(fallback);
            scrap.remove(scrap.keyAt(fallback));
            return view;
        } else {
            return null;
        }
    }

    public void setViewTypeCount(int viewTypeCount) {
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can\'t have a viewTypeCount < 1");
        } else {
            // Each call builds new empty pools, dropping any views held before.
            SparseArray[] scrapViews = new SparseArray[viewTypeCount];

            for(int i = 0; i < viewTypeCount; ++i) {
                scrapViews[i] = new SparseArray();
            }

            this.viewTypeCount = viewTypeCount;
            this.currentScrap = scrapViews[0];
            this.scrapViews = scrapViews;
        }
    }
}
