/*
 * Handles the server's JSON reply to an action sent from the article web-view screen. A "success"
 * state shows the server's reason, clears the comment box, hides the comment input and reloads the
 * page. A "fail" state shows the reason and stops the refresh spinner. Any other state, an
 * unparsable body or a failed request shows a generic toast and stops the spinner.
 */
package app.callback;

import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_webview_article2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleActionCallback extends StringCallback {
	public final Activity_webview_article2 article;

	public ArticleActionCallback(Activity_webview_article2 article) {
		this.article = article;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		AppUtils.showLoadErrorToast(article);
		// Stops the pull-to-refresh spinner so the screen does not keep showing progress after the
		// failure.
		Activity_webview_article2.getRefreshLayout(article).setRefreshing(false);
	}

	@Override
	public void onResponse(Object response, int id) {
		String string = ((String) response);
		try {
			JSONObject jsonObject = new JSONObject(string);
			// getString throws JSONException when "state" or "reason" is missing, which lands in
			// the catch below just as an unparsable body does.
			String state = jsonObject.getString("state");
			if (state.equals("success")) {
				Toast.makeText(article, jsonObject.getString("reason"), Toast.LENGTH_SHORT)
						.show();
				Activity_webview_article2.getCommentEdit(article).setText("");
				Activity_webview_article2.hideCommentInputOf(article);
				Activity_webview_article2.getWebView(article).reload();
			} else if (state.equals("fail")) {
				Toast.makeText(article, jsonObject.getString("reason"), Toast.LENGTH_SHORT)
						.show();
				Activity_webview_article2.getRefreshLayout(article).setRefreshing(false);
			} else {
				AppUtils.showNoNetworkToast(article);
				Activity_webview_article2.getRefreshLayout(article).setRefreshing(false);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.showNoNetworkToast(article);
			Activity_webview_article2.getRefreshLayout(article).setRefreshing(false);
		}
	}
}
