/*
 * Confirms the remove-collection dialog: it reads the adapter, collection and row position kept by
 * the long-click listener and hands them to CollectionAdapter.deleteCollection.
 */
package app.adapter;

import android.content.DialogInterface;

/**
 * delete the selected Collection to server
 * @see android.support.v4.widget.SwipeRefreshLayout
 */
public class CollectDeleteListener implements DialogInterface.OnClickListener {
    public final CollectLongClickListener longClickListener;
    public CollectDeleteListener(CollectLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A collection id of 0 sends no request, and the dialog simply closes.
        if(longClickListener.collection.getId() != 0){
            CollectionAdapter.deleteCollection(longClickListener.adapter, longClickListener.collection, longClickListener.position);
        }
    }
}
