/*
 * Shows forum topics as rows with content text, an updated-at string and up to three square
 * thumbnails. The constructor computes one thumbnail side from the screen width; that value sizes
 * the three ImageViews when a row is inflated and is also passed to AppUtils.buildImageUrl for
 * each Picasso request. A topic's jpg is a comma-separated list of paths, each filling one slot in
 * order, and slots without a usable path are hidden. Rows remember the bound topic and each
 * thumbnail remembers its path, so recycled views avoid repeated work; clicks go to a
 * BbsReplyClickListener for the topic.
 */
package app.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.BbsReplyClickListener;
import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.BBS_TOPIC;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class TopicAdapter extends BaseAdapter {

    public List<BBS_TOPIC> topics;
    public Activity activity;
    public int imageSize;

    public TopicAdapter(Activity activity,List<BBS_TOPIC> topics) {
        this.topics = topics;
        this.activity = activity;
        // Screen width minus twice 20dp and twice 10dp of spacing, shared by three images; if 20dp
        // is 60px and 10dp is 30px on a 1080px-wide screen, (1080 - 120 - 60) / 3 = 300px.
        this.imageSize = (activity.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(activity, 20) * 2 - AppUtils.dpToPx(activity, 10) * 2) / 3;
    }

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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder;
        BBS_TOPIC data = topics.get(position);
        if (convertView == null) {
            holder = new TopicViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.bbs_topic_item,null);
            holder.contentView = (TextView) convertView.findViewById(R.id.bbs_topic_content);
            holder.dateView = (TextView) convertView.findViewById(R.id.bbs_topic_date);
            holder.images = new ImageView[] {
                    (ImageView) convertView.findViewById(R.id.topic_image1),
                    (ImageView) convertView.findViewById(R.id.topic_image2),
                    (ImageView) convertView.findViewById(R.id.topic_image3)
            };

            for (ImageView image : holder.images) {
                ViewGroup.LayoutParams params = image.getLayoutParams();
                // Set once per inflated row, so recycled rows keep their square size.
                params.height = params.width = imageSize;
                image.setLayoutParams(params);
            }
            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }

        if (!data.equals(holder.topic)) {
            // String.split drops trailing empty strings, so "a,b," yields two paths, while an
            // empty jpg yields one empty path that is hidden below.
            String[] startPath = data.getJpg().split(",");
            // Hides slots past the number of paths; with two paths only the third image goes GONE.
            for (int i = startPath.length; i < holder.images.length; i++) {
                holder.images[i].setVisibility(View.GONE);
            }

            for (int i = 0; i < startPath.length; i++) {
                // Paths after the third are ignored.
                if (i == holder.images.length) {
                    break;
                }
                
                // Empty entries and the literal text "null" hide their slot without any request.
                if (startPath[i].equals("") || startPath[i].equals("null")) {
                    holder.images[i].setVisibility(View.GONE);
                    continue;
                }

                // This slot already loaded the same path, so it is only made visible again.
                if (holder.images[i].getTag() != null && holder.images[i].getTag().equals(startPath[i])) {
                    holder.images[i].setVisibility(View.VISIBLE);
                    continue;
                }

                // Requests an image sized to the square side, decoded as RGB_565 to use two bytes
                // per pixel, fitted and center-cropped to fill the view, and grouped under a
                // shared Picasso tag.
                RequestCreator request = Picasso.with(activity).load(AppUtils.buildImageUrl(startPath[i],imageSize,imageSize));
                request.config(Bitmap.Config.RGB_565);
                request.fit();
                request.placeholder(R.drawable.ic_launcher);
                request.centerCrop();
                request.tag(5006);
                request.into(holder.images[i],null);
                holder.images[i].setTag(startPath[i]);
                holder.images[i].setVisibility(View.VISIBLE);
            }

            holder.dateView.setText(data.getUpdated_at());
            holder.contentView.setText(data.getContent());
            convertView.setOnClickListener(new BbsReplyClickListener(activity,data));
            // Stored last so a later bind of this row can detect the same topic.
            holder.topic = data;
        }

        return convertView;
    }
    

    private static class TopicViewHolder {
        public ImageView[] images;
        public TextView dateView,contentView;
        public BBS_TOPIC topic;
    }
}
