/*
 * Handles a tap on a news item. It first saves the item to the local greenDAO table and marks it
 * read in the adapter, then picks a screen from the item's outlink and bundle id. Special items
 * open a simple list; others open a video, article, gallery or plain web view page, each receiving
 * the whole bean.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dramedex.JnfbApp.activity.Activity_Tuji;
import com.dramedex.JnfbApp.activity.Activity_simplelist;
import com.dramedex.JnfbApp.activity.Activity_webview;
import com.dramedex.JnfbApp.activity.Activity_webview_article2;
import com.dramedex.JnfbApp.activity.Activity_webview_video2;
import com.dramedex.JnfbApp.beans.NewsBean2;
import com.dramedex.JnfbApp.greendao.DaoUtils;

import app.adapter.NewsAdapter;
import app.utils.StringHelper;

public class NewsClickListener implements View.OnClickListener {
    public NewsBean2 news;
    public Context context;
    public NewsAdapter adapter;

    public NewsClickListener(Context context, NewsBean2 news, NewsAdapter adapter) {
        this.news = news;
        this.context = context;
        this.adapter = adapter;
    }

    /**
     * Sets the target to the plain web view and fills in url, title, column and three picture
     * extras. The picture extras are empty strings when there is no index picture or its flag is
     * 0, so the keys are always present.
     */
    public final void putArticleExtras(Intent intent) {
        intent.setClass(context, Activity_webview.class);
        intent.putExtra("webview_url", news.getContent_url());
        intent.putExtra("webview_title", news.getTitle());
        intent.putExtra("column_name", news.getColumn_name());
        if (news.getIndexpic() != null && news.getIs_have_indexpic() != 0) {
            intent.putExtra("indexpic_url", news.getIndexpic().toString());
            StringBuilder builder = new StringBuilder();
            // appendHost fills the builder from the item first, and the picture dir is appended
            // after that.
            StringHelper.appendHost(news, builder);
            intent.putExtra("indexpic_url1", builder.append(news.getIndexpic().getDir()).toString());
            intent.putExtra("indexpic_url2", news.getIndexpic().getFilepath() + news.getIndexpic().getFilename());
        } else {
            intent.putExtra("indexpic_url", "");
            intent.putExtra("indexpic_url1", "");
            intent.putExtra("indexpic_url2", "");
        }
        intent.putExtra("isArticle", true);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // adapter may be null, and then nothing is recorded. insertOrReplace makes a repeated
        // save overwrite the stored row.
        if (adapter != null && !adapter.isRead(news.getId())) {
            DaoUtils.getSingleTon().getmDaoSession().getNewsBean2Dao().insertOrReplace(news);
            adapter.markRead(news.getId());
        }
        // Bundle id and outlink are compared by calling equals on the returned value, so both must
        // be non-null.
        if (news.getBundle_id().equals("special")) {
            intent = new Intent(context, Activity_simplelist.class);
            Bundle bundle = new Bundle();
            // This path stores the bean under "newsbean" in a bundle, while the other paths use
            // the extra key "newsBean"; receivers must read the matching key.
            bundle.putParcelable("newsbean", news);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            intent = new Intent();
            // A non-empty outlink wins over every bundle id and sends the item to the plain web
            // view.
            if (!news.getOutlink().equals("")) {
                //外链的地址
                this.putArticleExtras(intent);
            } else if (news.getBundle_id().equals("livmedia")) {
                intent.setClass(context, Activity_webview_video2.class);
            } else if (news.getBundle_id().equals("news")) {
                intent.setClass(context, Activity_webview_article2.class);
            } else if (news.getBundle_id().equals("tuji")) {
                intent.setClass(context, Activity_Tuji.class);
            } else {
                this.putArticleExtras(intent);
            }
            intent.putExtra("newsBean", news);
            context.startActivity(intent);
        }
    }
}
