/*
 * Binds comments into list rows that show a month, a "/day" label, a title and content text; a
 * click on a row goes to a CollectionClickListener for that comment. The three date formats work
 * in sequence: the full timestamp is parsed with the first, then the month and the day are
 * formatted back out of the result. Each row remembers the comment it last showed, so recycling a
 * row for the same comment skips all rebinding.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.listener.CollectionClickListener;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.Comment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CommentAdapter extends BaseAdapter {

    public List<Comment> comments;
    public Context context;
    /**
     * created_at must match this year-month-day hour:minute:second layout for the month and day
     * labels to be set.
     */
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * monthFormat and dayFormat each write a two-digit number taken from the parsed date.
     */
    public SimpleDateFormat monthFormat = new SimpleDateFormat("MM", Locale.getDefault());
    public SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());

    public CommentAdapter(Context context, List<Comment> comments) {
        this.comments = comments;
        this.context = context;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommentViewHolder holder;
        Comment data = comments.get(position);
        if (convertView == null) {
            holder = new CommentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_comment_item, null);
            holder.monthView = (TextView) convertView.findViewById(R.id.act_month);
            holder.dayView = (TextView) convertView.findViewById(R.id.act_day);
            holder.contentView = (TextView) convertView.findViewById(R.id.act_content);
            holder.titleView = (TextView) convertView.findViewById(R.id.act_title);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // Uses Comment.equals; when the recycled row already holds an equal comment, the text,
        // dates and listener are all left untouched.
        if (!data.equals(holder.comment)) {
            try {
                Date activityDate = dateTimeFormat.parse(data.getCreated_at());
                holder.monthView.setText(monthFormat.format(activityDate));
                holder.dayView.setText("/" + dayFormat.format(activityDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.contentView.setText(data.getContent());
            holder.titleView.setText(data.getTitle());
            convertView.setOnClickListener(new CollectionClickListener(context, data));
            // Recorded after binding so the next call for this row can detect the same comment.
            holder.comment = data;
        }
        return convertView;
    }

    static class CommentViewHolder {
        public TextView monthView;
        public TextView dayView;
        public TextView titleView;
        public TextView contentView;
        public Comment comment;
    }
}
