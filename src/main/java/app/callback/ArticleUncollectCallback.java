/*
 * Handles the server's answer to removing the article in Activity_webview_article2 from
 * favourites. "state" selects the branch and "reason" is shown as a toast for both "success" and
 * "fail". Any other state, or a parse error, falls back to the no-network toast.
 */
package app.callback;

import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.R;
import com.dramedex.JnfbApp.activity.Activity_webview_article2;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleUncollectCallback extends StringCallback {
	public final Activity_webview_article2 article;

	public ArticleUncollectCallback(Activity_webview_article2 article) {
		this.article = article;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// A failure to reach the server shows the load-error toast and leaves the icon and collect
		// id as they were.
		AppUtils.showLoadErrorToast(article);
		Activity_webview_article2.getRefreshLayout(article).setRefreshing(false);
	}

	@Override
	public void onResponse(Object response, int id) {
		String string = ((String) response);
		// The refresh indicator stops before parsing, so every response path, malformed JSON
		// included, leaves it stopped.
		Activity_webview_article2.getRefreshLayout(article).setRefreshing(false);
		try {
			JSONObject jsonObject = new JSONObject(string);
			// A reply without "state" throws JSONException here and takes the catch path.
			String state = jsonObject.getString("state");
			if (state.equals("success")) {
				Toast.makeText(article, jsonObject.getString("reason"), Toast.LENGTH_SHORT)
						.show();
				// Success sets the icon to disabled and clears the collect id to null, the reverse
				// of ArticleCollectResultCallback's success branch.
				Activity_webview_article2.getCollectIcon(article).setImageResource(R.drawable.icon_collect_disabled);
				Activity_webview_article2.setCollectId(article, null);
			} else if (state.equals("fail")) {
				Toast.makeText(article, jsonObject.getString("reason"), Toast.LENGTH_SHORT)
						.show();
			} else {
				AppUtils.showNoNetworkToast(article);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.showNoNetworkToast(article);
		}
	}
}
