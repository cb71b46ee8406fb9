/*
 * Binds a list of BBS_TOPIC items to rows of an AdapterView inside a fragment, and recycles row
 * views through a TopicHolder kept in each row's tag. The constructor works out pixel sizes from
 * the screen width once, and getView uses them for every Picasso request. Each request carries
 * requestTag, Picasso's grouping tag for pausing or cancelling requests together. Each image
 * view's own tag holds the URL it last loaded, so a recycled row that already shows the right
 * picture skips the reload. Clicks on a row go to BbsReplyClickListener with that row's topic.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.BBS_TOPIC;

import app.hooks.CircleTransformation;
import app.listener.BbsReplyClickListener;
import app.utils.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;

import java.util.List;

/**
 * Forum topic rows with an avatar and up to three square grid images taken from a comma-separated
 * list.
 */
public class PublicTopicAdapter extends BaseAdapter {

    /**
     * Caches a row's child views so a recycled row needs no findViewById. gridImages always has
     * exactly three slots, which matches the three-image cap in getView.
     */
    private static class TopicHolder {
        public ImageView avatar;
        public TextView username;
        public TextView content;
        public ImageView[] gridImages;
        public TextView time;
    }

    /**
     * The adapter keeps a reference to the caller's list, not a copy. getCount, getItem and
     * getView all read it directly, so callers must call notifyDataSetChanged after changing it.
     */
    public List<BBS_TOPIC> topics;
    public Fragment fragment;

    /**
     * All three sizes are computed once in the constructor from the display width at that moment.
     */
    public int screenWidth;
    public int avatarSize;
    public int gridImageSize;


    public PublicTopicAdapter(Fragment fragment, List<BBS_TOPIC> topics, int requestTag) {
        super();
        this.topics = topics;
        this.fragment = fragment;
        screenWidth = fragment.getResources().getDisplayMetrics().widthPixels;
        // 39dp is the same diameter later passed to CircleTransformation, and the same pixel size
        // requested through buildImageUrl for remote avatars.
        avatarSize = AppUtils.dpToPx(fragment.getActivity(), 39);
        // Screen width minus 10dp margins on both sides and two 5dp gaps, split three ways. For
        // example, (1080 - 60 - 30) / 3 = 330.
        gridImageSize = (screenWidth - AppUtils.dpToPx(fragment.getActivity(), 10) * 2 - AppUtils.dpToPx(fragment.getActivity(), 5) * 2) / 3;
        this.requestTag = requestTag;
    }
    /**
     * Picasso tag attached to every avatar and grid-image request this adapter starts.
     */
    public int requestTag;

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items are inserted or removed
        // ahead of a row.
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicHolder holder;
        BBS_TOPIC topic = topics.get(position);

        if (convertView == null) {
            holder = new TopicHolder();
            // Inflating with a null parent means the root's XML layout_* attributes are not
            // applied to the row.
            convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_public_topic, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.topic_avatar);
            holder.gridImages = new ImageView[] {
                    (ImageView) convertView.findViewById(R.id.topic_grid_image1),
                    (ImageView) convertView.findViewById(R.id.topic_grid_image2),
                    (ImageView) convertView.findViewById(R.id.topic_grid_image3)
            };
            // Sizes are applied only when the row is created. Recycled rows keep them.
            for (ImageView image: holder.gridImages) {
                ViewGroup.LayoutParams layoutParams = image.getLayoutParams();
                layoutParams.width=gridImageSize;
                layoutParams.height=gridImageSize;
                image.setLayoutParams(layoutParams);
            }
            holder.username = (TextView) convertView.findViewById(R.id.topic_username);
            holder.content = (TextView) convertView.findViewById(R.id.topic_content);
            holder.time = (TextView) convertView.findViewById(R.id.topic_time);

            // Stored so that the else branch can get the holder back when this view is handed in
            // again as convertView.
            convertView.setTag(holder);
        } else {
            holder = (TopicHolder) convertView.getTag();
        }
        // The avatar reloads only when the URL differs from the tag. An empty URL loads the
        // default drawable, and its tag ("") stops repeat loads. getHeadjpg() must not be null.
        if (!topic.getHeadjpg().equals(holder.avatar.getTag())) {
            if (topic.getHeadjpg().equals("")) {
                //如果没头像就加载默认头像
                RequestCreator request = Picasso.with(fragment.getActivity()).load(R.drawable.bbs_user_head);
                // The bundled default avatar skips Picasso's memory cache for both reading and
                // writing.
                request.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
                request.fit();
                request.transform(new CircleTransformation(AppUtils.dpToPx(fragment.getActivity(), 39)));
                request.tag(requestTag);
                request.into(holder.avatar, null);
                holder.avatar.setTag(topic.getHeadjpg());
            } else {
                // Asks the server for an avatarSize-square image through buildImageUrl, and fit()
                // then scales it to the view's measured size.
                RequestCreator request = Picasso.with(fragment.getActivity())
                        .load(AppUtils.buildImageUrl(topic.getHeadjpg(), avatarSize, avatarSize));
                // Shows the default avatar while the remote image loads.
                request.placeholder(R.drawable.bbs_user_head);
                request.fit();
                request.transform(new CircleTransformation(AppUtils.dpToPx(fragment.getActivity(), 39)));
                request.tag(requestTag);
                request.into(holder.avatar, null);
                holder.avatar.setTag(topic.getHeadjpg());
            }
        }

        //开始检查每一个gridImage
        String[] imageUrls = topic.getJpg().split(",");
        // split drops trailing empty strings, so "a,b," gives 2 entries and slot 2 hides. An empty
        // string still gives one entry, which the next loop hides.
        for (int imageIndex = imageUrls.length; imageIndex < 3; imageIndex++) {
            //把多出来的gridImage隐藏
            holder.gridImages[imageIndex].setVisibility(View.GONE);
        }

        // At most three URLs are used, and extra entries are ignored. Empty or "null" entries hide
        // their slot.
        for (int i = 0; (i < imageUrls.length)&&(i!=3); i++) {
            if (imageUrls[i].equals("")||imageUrls[i].equals("null")) {
                holder.gridImages[i].setVisibility(View.GONE);
            } else {
                // Visibility is set again because a recycled row may have hidden this slot.
                if ((holder.gridImages[i].getTag()!=null)&&(holder.gridImages[i].getTag().equals(imageUrls[i]))) {
                    //已显示
                    holder.gridImages[i].setVisibility(View.VISIBLE);
                } else {
                    //没重用或与其他图片重用
                    RequestCreator request = Picasso.with(fragment.getActivity())
                            .load(AppUtils.buildImageUrl(imageUrls[i], gridImageSize, gridImageSize));
                    // RGB_565 uses two bytes per pixel instead of four and drops the alpha
                    // channel.
                    request.config(Bitmap.Config.RGB_565);
                    request.error(R.drawable.img_placeholder);
                    request.fit();
                    // fit() with centerCrop() fills the square slot and crops whatever overflows.
                    request.centerCrop();
                    request.placeholder(R.drawable.img_error);
                    request.tag(requestTag);
                    request.into(holder.gridImages[i], null);
                    // The tag is recorded when the load starts, not when it finishes, so rebinding
                    // the same URL before it completes starts no second request.
                    holder.gridImages[i].setTag(imageUrls[i]);
                    holder.gridImages[i].setVisibility(View.VISIBLE);
                }
            }
        }
        holder.time.setText(topic.getUpdated_at());
        holder.username.setText(topic.getUsername());
        String strTmp = topic.getContent();
        holder.content.setText(strTmp);
        // A new listener on every bind, so the click always carries this row's topic.
        convertView.setOnClickListener(new BbsReplyClickListener(fragment, topic));
        return convertView;
    }
}
