/*
 * Opens a saved item's url in the web view with its title, image urls and an article flag. A
 * Comment gets the comment-list label and its text under "content"; any other collection gets the
 * favorites label.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dramedex.JnfbApp.activity.Activity_webview;
import com.dramedex.JnfbApp.beans.Collection;
import com.dramedex.JnfbApp.beans.Comment;

import app.utils.StringHelper;

public class CollectionClickListener implements View.OnClickListener {

    public Context context;
    public Collection collection;

    public CollectionClickListener(Context context, Collection collection) {
        this.context = context;
        this.collection = collection;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(context, Activity_webview.class);
        StringHelper.newBuilder("onClick MyClickLS_fav_comment url: ").append(collection.getUrl()).toString();
        intent.putExtra("webview_url", collection.getUrl());
        intent.putExtra("webview_title", collection.getTitle());
        if (collection instanceof Comment) {
            intent.putExtra("column_name", "我的评论");
            intent.putExtra("content", ((Comment) collection).getContent());
        } else {
            intent.putExtra("column_name", "我的收藏");
        }
        // Picture fields are passed through exactly as the getters return them, and isArticle is
        // set true for both kinds.
        intent.putExtra("indexpic_url", collection.getJpg());
        intent.putExtra("indexpic_url1", collection.getJpgsub1());
        intent.putExtra("indexpic_url2", collection.getJpgsub2());
        intent.putExtra("isArticle", true);
        context.startActivity(intent);
    }
}
