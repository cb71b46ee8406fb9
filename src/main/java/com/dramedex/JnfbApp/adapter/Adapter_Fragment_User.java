/*
 * Feeds a RecyclerView that uses a GridLayoutManager. Adapter position 0 is the header when one
 * has been added, and each later position maps to data index position minus headerCount(). View
 * types come from each ButtonBEAN's itemType, with -1 kept for the header. The same offset drives
 * the span lookup that the adapter installs on the grid manager when attached. Bound cells load
 * their icon with Picasso and open a ButtonClickListener for their button.
 */
package com.dramedex.JnfbApp.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.listener.ButtonClickListener;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.beans.ButtonBEAN;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The profile grid, in the multi-item style of ProfileFragment's calls: an optional header view
 * spanning the row, then the buttons. Items of type 1 are section titles; the others are cells with
 * icon and name that open their ButtonClickListener.
 */
public class Adapter_Fragment_User extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type of the header row; every other type is an item's own itemType.
     */
    private static final int TYPE_HEADER = -1;

    /** Span of the item at a data position (header not counted). */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    /**
     * Kept by reference, so changes made through getData show once the caller notifies the
     * adapter.
     */
    private final List<ButtonBEAN> data;
    private SpanSizeLookup spanSizeLookup;
    private View header;

    public Adapter_Fragment_User(List<ButtonBEAN> data) {
        this.data = data;
    }

    public List<ButtonBEAN> getData() {
        return data;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    /**
     * setAdapter makes RecyclerView call onAttachedToRecyclerView, which installs the span lookup.
     */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(this);
    }

    /**
     * Only one header is kept, and a second call replaces it. Every position shifts, so all rows
     * are rebound.
     */
    public void addHeaderView(View view) {
        header = view;
        notifyDataSetChanged();
    }

    private int headerCount() {
        return header == null ? 0 : 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast requires a GridLayoutManager, and it must already be set on the view when the
        // adapter is attached.
        final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The header spans the full row. With a header and 4 spans, position 0 spans 4 and
                // position 3 asks the lookup about data index 2.
                int index = position - headerCount();
                if (index < 0) return manager.getSpanCount();
                // Without a lookup every item takes one span.
                return spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(manager, index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : data.get(position - headerCount()).getItemType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the section layout, whose root onBindViewHolder casts to TextView. All
        // other non-header types get the grid cell.
        View view = viewType == TYPE_HEADER ? header : LayoutInflater.from(parent.getContext())
                .inflate(viewType == 1 ? R.layout.item_profile_section : R.layout.channel_grid_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header's content is set by whoever supplied it, not here.
        if (position < headerCount()) return;
        ButtonBEAN button = data.get(position - headerCount());
        View view = holder.itemView;
        // Section titles stop here; they have no icon and no click.
        if (button.getItemType() == 1) {
            ((TextView) view).setText(button.getName());
            return;
        }
        ((TextView) view.findViewById(R.id.channel_name)).setText(button.getName());
        ImageView icon = view.findViewById(R.id.channel_icon);
        // An empty jpg skips the Picasso load; the field defaults to empty in ButtonBEAN.
        if (!button.getJpg().equals("")) {
            Picasso.with(view.getContext()).load(button.getJpg()).placeholder(R.drawable.ic_launcher).into(icon, null);
        }
        // A new listener is set on every bind, so a recycled cell opens the button currently bound
        // to it.
        view.setOnClickListener(new ButtonClickListener(view.getContext(), button));
    }
}
