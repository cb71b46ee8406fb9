package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.beans.Collection;

/**
 * long click on the listView from {@link CollectionAdapter},the listener will retrieve a confirm dialog to cancel a Collection.
 * @see Collection
 * @see CollectDeleteListener
 * @see android.app.AlertDialog
 * @see AppUtils
 */
public class CollectLongClickListener implements View.OnLongClickListener {
    public final CollectionAdapter adapter;
    public final Collection collection;
    public final int position;
    /**
     * getView builds a new listener on each bind, so position matches the list as last drawn.
     */
    public CollectLongClickListener(CollectionAdapter adapter, Collection collection, int position) {
        this.adapter = adapter;
        this.collection = collection;
        this.position  = position;
    }

    @Override
    public boolean onLongClick(View v) {
        // Deletion is refused while the refresh spinner runs, which includes a pending delete.
        if (CollectionAdapter.getRefreshLayout(adapter).isRefreshing()) {
            AppUtils.showSaveErrorToast(CollectionAdapter.getContext(adapter));
        } else {
            new AlertDialog.Builder(CollectionAdapter.getContext(adapter))
                    .setTitle("取消收藏")
                    .setMessage(collection.getTitle())
                    .setPositiveButton("是" ,new CollectDeleteListener(this))
                    .setNegativeButton("否", null)
                    .show();
        }
        // Returning true consumes the long click, so no normal click follows it.
        return true;

    }
}
