/*
 * Background step between the article HTTP reply and its display. It parses the JSON into the
 * activity's htmlArticle using the shared Gson, saves it through DaoUtils, then posts
 * LoadHtmlRunnable to the UI thread.
 */
package app.callback;

import com.google.gson.Gson;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.HtmlBeanArticle;
import com.dramedex.JnfbApp.greendao.DaoUtils;

public class ParseArticleRunnable implements Runnable {

    public final ArticleLoadCallback callback;
    public final String json;

    public ParseArticleRunnable(ArticleLoadCallback articleLoadCallback, String response) {
        this.callback = articleLoadCallback;
        this.json = response;
    }

    @Override
    public void run() {
        Gson gson = MyApplication.getGson();
        callback.activity.htmlArticle = gson.fromJson(json, HtmlBeanArticle.class);
        DaoUtils.saveHtmlArticle(callback.activity.htmlArticle);
        callback.activity.runOnUiThread(new LoadHtmlRunnable(this));
    }
}
