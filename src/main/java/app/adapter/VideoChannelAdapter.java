/*
 * Adapts video channels to a four-column grid, padding the item count with blank cells so the last
 * row is full. Positions past the real list return null from getItem and -1 as id, and getView
 * renders them as freshly inflated empty cells. Real cells get a selected or normal background
 * from the channel's isSelected flag, a 70dp square cropped cover loaded through Picasso, and the
 * channel name. The cover's tag holds the snap object last loaded, so a recycled cell showing the
 * same channel skips the reload.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.VideoChannel;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class VideoChannelAdapter extends BaseAdapter {

	public List<VideoChannel> channels;

	public VideoChannelAdapter(List<VideoChannel> channels) {
		super();
		this.channels = channels;
	}

	// Pads the count up to a multiple of 4 so the last grid row is full.
	@Override
	public int getCount() {
		// For 6 channels, 6 % 4 = 2, so 2 blanks are added for a count of 8; 8 or 0 channels add
		// none.
		return channels.size()
				+ ((channels.size() % 4) > 0 ? (4 - channels.size() % 4) : 0);
	}

	@Override
	public long getItemId(int position) {
		// -1 marks a padding cell.
		return position < channels.size() ? position : -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		VideoViewHolder holder;
		// Padding cells always get a new view, never a recycled one, so they never show an earlier
		// channel's cover or name.
		if (convertView == null || getItem(position) == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.channel_grid_item, null);
			holder = new VideoViewHolder();
			holder.cover = (ImageView) convertView
					.findViewById(R.id.channel_icon);
			int padding = AppUtils.dpToPx(parent.getContext(), 5);
			holder.cover.setPadding(padding, padding, padding, padding);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.channel_name);
			convertView.setTag(holder);
		} else {
			holder = (VideoViewHolder) convertView.getTag();
		}

		if (getItem(position) != null) {
			if (getItem(position).isSelected()) {
				convertView.setBackground(parent.getResources().getDrawable(
						R.drawable.channel_selected_bg));
			} else {
				convertView.setBackground(parent.getResources().getDrawable(
						R.drawable.channel_normal_bg));
			}
			if (position >= channels.size()) {
				return convertView;
			}
			// The check compares the snap object itself, not the cropped URL built from it; the
			// crop is requested at 70dp square to match the cell.
			if (!(getItem(position).getSnap().equals(holder.cover.getTag()))) {
				RequestCreator request = Picasso.with(parent.getContext())
						.load(getItem(position).getSnap()
								.getCropPic(
										AppUtils.dpToPx(parent.getContext(), 70),
										AppUtils.dpToPx(parent.getContext(), 70)));
				request.fit();
				request.placeholder(R.drawable.ic_launcher);
				request.into(holder.cover, null);
				holder.cover.setTag(getItem(position).getSnap());
			}
			holder.nameView.setText(getItem(position).getName());
		}
		return convertView;
	}

	private static class VideoViewHolder {
		public ImageView cover;
		public TextView nameView;
	}

	@Override
	public VideoChannel getItem(int position) {
		// Returns null for padding positions, which getView uses to tell blank cells apart.
		return position < channels.size() ? channels
				.get(position) : null;
	}
}
