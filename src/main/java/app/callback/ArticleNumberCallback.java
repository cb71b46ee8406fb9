/*
 * Reads a "number" field from the server's JSON reply and shows it on the article screen's comment
 * badge.
 */
package app.callback;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_webview_article2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleNumberCallback extends StringCallback {
	public final Activity_webview_article2 article;

	public ArticleNumberCallback(Activity_webview_article2 article) {
		this.article = article;
	}

	/**
	 * A failed request is ignored and the badge is left as it was.
	 */
	@Override
	public void onError(Call call, Exception e, int id) {

	}

	@Override
	public void onResponse(Object response, int id) {
		String string = ((String)response);
		try {
			JSONObject jsonObject = new JSONObject(string);
			// If "number" is missing, getString throws into the catch, so the badge is not updated
			// and the no-network toast appears instead.
			Activity_webview_article2.getCommentBadge(article).setText(jsonObject.getString("number"));
			Activity_webview_article2.getCommentBadge(article).show();
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.showNoNetworkToast(article);
		}
	}
}
