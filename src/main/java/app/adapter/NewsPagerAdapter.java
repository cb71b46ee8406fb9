/*
 * Holds the news list, page width and loop flag that RecyclingPagerAdapter reads to build the
 * banner pages.
 */
package app.adapter;

import android.widget.ImageView;

import app.utils.StringHelper;

import com.dramedex.JnfbApp.beans.NewsBean2;

import java.util.List;

public class NewsPagerAdapter extends RecyclingPagerAdapter {
    public boolean loop;
    /**
     * The News to show
     */
    public List<NewsBean2> news;
    public int childCount = 0;
    public int width;

    public NewsPagerAdapter(int width, List<NewsBean2> news) {
        this.news = news;
        this.loop = false;
        this.width = width;
    }

    @Override
    public int getCount() {
        // Infinite loop
        if(news.size() == 0) return 0;
        // An empty list gives 0 even when looping, which also keeps the modulo in instantiateItem
        // from dividing by zero.
        return loop ? Integer.MAX_VALUE : news.size();
    }


    static class ImageHolder {
        public ImageView imageView;
    }

    @Override
    public int getItemPosition(Object object) {
        StringHelper.newBuilder("getItemPosition: mChildCount ").append(childCount).toString();
        // pages are rebuilt for a few calls after a data change
        if (childCount > 0) {
            // After notifyDataSetChanged sets the counter to 3, the next three pages asked about
            // are dropped and rebuilt; later queries keep their pages.
            childCount--;
            return POSITION_NONE;
        }
        return POSITION_UNCHANGED;
    }



    @Override
    public void notifyDataSetChanged() {
        childCount = 3;
        super.notifyDataSetChanged();
    }
}
