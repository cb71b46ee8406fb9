/*
 * Binds BBS_REPLY entries to recycled reply rows that show a round avatar, username, content and
 * update time. A ReplyHolder kept in each row's tag caches its views, and the avatar ImageView's
 * tag stores the picture path last requested for it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.BBS_REPLY;

import app.hooks.CircleTransformation;
import app.utils.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ReplyAdapter extends BaseAdapter {

    public List<BBS_REPLY> replies;
    public Context context;


    public ReplyAdapter(Context context, List<BBS_REPLY> replies) {
        super();
        this.context = context;
        this.replies = replies;
        // Avatar edge length in pixels for 39 dp, used to request a square image from
        // AppUtils.buildImageUrl.
        this.avatarSize = AppUtils.dpToPx(context, 39);
    }

    private static class ReplyHolder {
        public ImageView avatar;
        public TextView username;
        public TextView content;
        public BBS_REPLY reply;
        public TextView time;
    }

    public int avatarSize;

    @Override
    public int getCount() {
        return replies.size();
    }

    @Override
    public Object getItem(int position) {
        return replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReplyHolder holder;
        BBS_REPLY reply = replies.get(position);

        if (convertView == null) {
            holder = new ReplyHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bbs_reply, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.topic_avatar);
            holder.username = (TextView) convertView.findViewById(R.id.topic_username);
            holder.content = (TextView) convertView.findViewById(R.id.topic_content);
            holder.time = (TextView) convertView.findViewById(R.id.topic_time);
            convertView.setTag(holder);
        } else {
            holder = (ReplyHolder) convertView.getTag();
        }

        if (!reply.equals(holder.reply)) {
            // The avatar reloads only when the row's tag differs from this reply's picture path,
            // so a recycled row already showing that path keeps its image.
            if (!reply.getJpg().equals(holder.avatar.getTag())) {
                // An empty path is passed to Picasso as null, which starts no request and leaves
                // the user-head placeholder showing.
                RequestCreator request = Picasso.with(context)
                        .load(reply.getJpg().isEmpty() ? null : AppUtils.buildImageUrl(reply.getJpg(), avatarSize, avatarSize));
                request.placeholder(R.drawable.bbs_user_head);
                // The circle transform gets its own 39 dp size, which matches avatarSize.
                request.transform(new CircleTransformation(AppUtils.dpToPx(context, 39)));
                request.into(holder.avatar, null);
                holder.avatar.setTag(reply.getJpg());
            }

            // The text fields are rewritten on each bind inside this block because the row may
            // have shown another reply before.
            holder.username.setText(reply.getUsername());
            holder.content.setText(reply.getContent());
            holder.time.setText(reply.getUpdated_at());
        }

        return convertView;
    }
}
