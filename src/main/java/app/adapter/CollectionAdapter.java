/*
 * Binds a list of Collection items to grid-style ListView rows, each with a Picasso-loaded cover,
 * a title and a saved time. Every bound row gets a click listener and a long-click listener that
 * offers removal. Removal runs through deleteCollection, which turns the refresh spinner on and
 * posts the id. DeleteCollectCallback then drops the row from the same list and turns the spinner
 * off. While the spinner is on, long clicks show an error toast instead of a dialog, so the
 * refreshing flag acts as the busy state these classes share.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.CollectionClickListener;
import app.utils.StringHelper;
import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.Collection;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {
    public static SwipeRefreshLayout getRefreshLayout(CollectionAdapter a) {
        return a.refreshLayout;
    }

    public static Context getContext(CollectionAdapter a) {
        return a.context;
    }

    public static List getCollections(CollectionAdapter a) {
        return a.collections;
    }

    /**
     * The caller's list is used directly, and DeleteCollectCallback removes entries from this same
     * list by index.
     */
    public List<Collection> collections;
    public SwipeRefreshLayout refreshLayout;
    public Context context;

    public CollectionAdapter(Context context, List<Collection> collectionList, SwipeRefreshLayout refreshLayout) {
        this.collections = collectionList;
        this.context = context;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public int getCount() {
        return collections.size();
    }

    @Override
    public Object getItem(int position) {
        return collections.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just its position, so ids shift when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectionHolder holder;
        // A fresh row is inflated once and its child views are cached in a holder stored as the
        // tag; recycled rows read the holder back instead of looking the views up again.
        if (convertView == null) {
            holder = new CollectionHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vod_list_grid, null);
            holder.coverView = (ImageView) convertView.findViewById(R.id.tv_vod_jpg);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_vod_title);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_vod_time);
            convertView.findViewById(R.id.iv_vod_tv).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (CollectionHolder) convertView.getTag();
        }

        /**
         * 给convertView绑定监听
         */
        final Collection collection = collections.get(position);
        // Listeners are recreated on every bind because a recycled row must point at its current
        // collection and position; otherwise a long click would remove the entry that used the row
        // before.
        convertView.setOnClickListener(new CollectionClickListener(context,collection));
        convertView.setOnLongClickListener(new CollectLongClickListener(this, collection, position));

        // The cover's tag holds the jpg value last bound to it; when it matches, no new load
        // starts. getJpg() must not return null here, or this call throws.
        if (!collection.getJpg().equals(holder.coverView.getTag())) {
            String tag = StringHelper.newBuilder("getView getJpg: ").append(collection.getJpg()).toString();
            tag = "getView getJpgsub1: " + collection.getJpgsub1();
            tag = "getView getJpgsub2: " + collection.getJpgsub2();
            // The tag is set to the empty jpg here too, so a later bind with the earlier jpg reloads
            // it instead of keeping the placeholder.
            if (collection.getJpg().equals("")) {
                // An empty jpg shows the local placeholder drawable instead of a network image.
                RequestCreator request = Picasso.with(context).load(R.drawable.icon_no_emergency_one);

                // NO_CACHE and NO_STORE make Picasso neither read this image from its memory cache
                // nor write it there.
                request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                request.fit();
                request.centerCrop();

                // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, with no alpha
                // channel.
                request.config(Bitmap.Config.RGB_565);
                request.into(holder.coverView, null);
                holder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.coverView.setTag(collection.getJpg());

            } else {
                // This one URL is drawn centered inside the view, uncropped, and is kept out of
                // the memory cache.
                if (collection.getJpg().equals("http://media.example/images/envir2.png")) {
                    holder.coverView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    RequestCreator request = Picasso.with(context).load(collection.getJpg());
                    request.error(R.drawable.icon_no_emergency_one);

                    request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                    request.fit();
                    request.centerInside();

                    request.config(Bitmap.Config.RGB_565);
                    // Tag 5007 groups these loads so Picasso can pause, resume or cancel them
                    // together.
                    request.tag(5007);
                    request.into(holder.coverView, null);
                } else {
                    if(!collection.getJpgsub1().equals("")) {
                        holder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The URL is jpgsub1, then the pixel size for 120x75 dp, a slash, then
                        // jpgsub2; if dpToPx gives 240 and 150, the middle part is "240x150/".
                        RequestCreator request = Picasso.with(context).load(collection.getJpgsub1() + ""
                                        + AppUtils.dpToPx(parent.getContext(), 120) + "x"
                                        + AppUtils.dpToPx(parent.getContext(), 75) + "/"
                                        + collection.getJpgsub2()
                        );
                        request.error(R.drawable.icon_no_emergency_one);
                        request.fit();
                        request.centerCrop();

                        request.placeholder(R.drawable.broadcast_tv);

                        request.config(Bitmap.Config.RGB_565);
                        request.tag(5007);
                        request.into(holder.coverView, null);
                    } else {
                        holder.coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        RequestCreator request = Picasso.with(context).load(collection.getJpg());
                        request.error(R.drawable.icon_no_emergency_one);
                        request.fit();
                        request.centerCrop();

                        request.config(Bitmap.Config.RGB_565);
                        request.tag(5007);
                        request.into(holder.coverView, null);
                    }
                }
                // This is set after every network branch, so the same jpg is not reloaded on later
                // binds.
                holder.coverView.setTag(collection.getJpg());
            }

        }

        holder.titleView.setText(collection.getTitle());
        // findViewById returns null when the layout has no such id, so the time line is written
        // only when that view exists.
        if (holder.timeView != null) {
            holder.timeView.setText(StringHelper.newBuilder("收藏时间: ").append(collection.getUpdated_at()).toString());
        }

        return convertView;
    }

    /**
     * Turns the spinner on, then posts the collection id to the delete endpoint with request tag
     * 44. The position is the one captured at long-click time; the callback removes that index
     * when the server reports success.
     */
    public static void deleteCollection(final CollectionAdapter a, final Collection col, final int position) {
        a.refreshLayout.setRefreshing(true);
        new PostFormBuilder()
                .url("http://media.example/gov/user/delcollect")
                .tag(44)
                .addParams("collectid", String.valueOf(col.getId()))
                .build()
                .execute(new DeleteCollectCallback(a, position));
    }

    static class CollectionHolder {

        public ImageView coverView;
        public TextView titleView;
        public TextView timeView;

    }

}
