/*
 * Feeds a list of button beans to a list or grid as icon-only cells, inflated through the owning
 * fragment's activity. Each cell loads its bean's jpg through Picasso and keeps that string in the
 * icon's tag, so a recycled cell showing the same picture is not reloaded. A click on any cell
 * goes to a ButtonClickListener built for that cell's bean.
 */
package app.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import app.listener.ButtonClickListener;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.ButtonBEAN;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

public class ButtonAdapter extends BaseAdapter {

	public List<ButtonBEAN> buttons;
	public Fragment fragment;
	
	public ButtonAdapter(Fragment fragment,List<ButtonBEAN> buttons) {
		this.fragment = fragment;
		this.buttons = buttons;
	}
	
	@Override
	public int getCount() {
		return buttons.size();
	}

	@Override
	public Object getItem(int position) {
		return buttons.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Reports the bean's own id rather than its position.
		return buttons.get(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ButtonViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.main_channel_item, null);
			holder = new ButtonViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.channel_icon);
			convertView.setTag(holder);
		} else {
			holder = (ButtonViewHolder) convertView.getTag();
		}
		
		// The icon's tag holds the jpg string last applied to it; when it matches, the recycled
		// view already shows this picture and no request is made.
		if (!(buttons.get(position).getJpg().equals(holder.icon.getTag()))) {
			// An empty jpg clears the icon instead of requesting it, and the empty string is still
			// stored as the tag so the next bind can match it.
			if (buttons.get(position).getJpg().equals("")) {
				holder.icon.setImageDrawable(null);
				holder.icon.setTag(buttons.get(position).getJpg());
			} else {
				final RequestCreator request = Picasso.with(fragment.getActivity()).load(buttons.get(position).getJpg());
				request.placeholder(R.drawable.ic_launcher);
				request.into(holder.icon, null);
				holder.icon.setTag(buttons.get(position).getJpg());
			}
		}
		// Replaced on every call because a recycled view may have belonged to a different bean.
		convertView.setOnClickListener(new ButtonClickListener(fragment.getActivity(),buttons.get(position)));
		return convertView;
	}

	private static class ButtonViewHolder {
		public ImageView icon;
	}
}
