/*
 * Lists VOD_program entries in a RecyclerView with title and publish date, coloring the entry
 * whose id equals selectedId. An optional header or footer view adds one extra row at the end of
 * the list; that row is bound to nothing and is not clickable. Clicks on normal rows go to the
 * ItemClickListener with the adapter position.
 */
package app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.listener.ItemClickListener;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.VOD_program;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VodListAdapter extends RecyclerView.Adapter {

    public List<VOD_program> vods;
    /**
     * A header, a footer or both add only one row, and that row is always the last position.
     */
    public View headerView, footerView;
    public int selectedId;
    public ItemClickListener listener;

    public VodListAdapter(List<VOD_program> vods, int selectedId) {
        this.vods = vods;
        this.selectedId = selectedId;
    }

    public void removeHeaderFooter(){headerView = null;footerView = null;}
    @Override
    public int getItemCount() {
        // Example: 10 programs with a footer give 11 rows; with both views set, still 11.
        return ((headerView == null) && (footerView == null)) ?
                vods.size() : vods.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The header type is checked first, so with both views set the last row gets the header.
        if (headerView != null && position == getItemCount() - 1) {
            return VodHolder.VIEW_TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return VodHolder.VIEW_TYPE_FOOTER;
        }
        return VodHolder.VIEW_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // Header and footer rows have no title or date views and are left as created.
        if(viewType == VodHolder.VIEW_TYPE_NORMAL)
        {
            ((VodHolder)holder).getTitleView().setText(vods.get(position).getTitle());
            // The stamp is in seconds; widening to long before multiplying by 1000 avoids int
            // overflow, e.g. 1500000000 s becomes 1500000000000 ms.
            Date date = new Date(((long)vods.get(position).getPublish_time_stamp()) * 1000L);
            ((VodHolder)holder).getDateView().setText(new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(date));

            // Both branches set the color because recycled holders keep the previous row's color.
            if(selectedId == vods.get(position).getId())
            {
                int t = ((VodHolder) holder).titleView.getResources().getColor(R.color.liuhe);
                ((VodHolder) holder).titleView.setTextColor(t);
            }
            else {
                int t = ((VodHolder) holder).titleView.getResources().getColor(R.color.theme_main_color);
                ((VodHolder) holder).titleView.setTextColor(t);
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Header and footer holders get no listener, so clicks on them are not reported.
        if(viewType == VodHolder.VIEW_TYPE_HEADER)
        {holder = new VodHolder(headerView, null);}
        else if(viewType == VodHolder.VIEW_TYPE_FOOTER)
        { holder = new VodHolder(footerView, null);}
        else
        {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vod_list, parent, false);
            holder = new VodHolder(view, listener);
        }
        return holder;
    }

    /**
     * Only stores the id; rows already shown keep their color until they are bound again.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    class  VodHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView, dateView;
        public ItemClickListener listener;
        public static final int VIEW_TYPE_HEADER = 0;
        public static final int VIEW_TYPE_FOOTER = 1;
        public static final int VIEW_TYPE_NORMAL = 2;


        public VodHolder(View itemView, ItemClickListener listener) {
            super(itemView);
            // Compares by identity against the adapter's own header and footer, which the holder
            // can reach because it is an inner class; those holders keep null text views.
            if (itemView == headerView) {
                // 如果是headerview或者footerview,直接返回
                return;
            }
            if (itemView == footerView) {
                // 如果是headerview或者footerview,直接返回
                return;
            }


            this.listener = listener;
            titleView = (TextView) itemView.findViewById(R.id.title);
            dateView = (TextView) itemView.findViewById(R.id.day);
            itemView.setOnClickListener(this);

        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getDateView() {
            return dateView;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // The position may be NO_POSITION (-1) during list updates and is passed on as is.
                listener.onItemClick(v, getAdapterPosition());

            }
        }
    }
}
