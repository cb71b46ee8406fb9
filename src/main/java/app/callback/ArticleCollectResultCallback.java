/*
 * Handles the server's reply to an add-to-favourites request from Activity_webview_article2. The
 * reply is a JSON object whose "state" picks the branch and whose "reason" becomes the toast text.
 * "success" and "fail" both show that reason. Any other state, or a body that fails to parse,
 * shows the no-network toast instead.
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

public class ArticleCollectResultCallback extends StringCallback {
	public final Activity_webview_article2 article;

	public ArticleCollectResultCallback(Activity_webview_article2 article) {
		this.article = article;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		// A transport failure stops the refresh and shows the load-error toast, not the no-network
		// one used for bad replies. The icon and collect id are left alone.
		Activity_webview_article2.getRefreshLayout(article).setRefreshing(false);
		AppUtils.showLoadErrorToast(article);
	}

	@Override
	public void onResponse(Object response, int id) {
		String string = (String) response;
		try {
			JSONObject jsonObject = new JSONObject(string);
			// If "state" is missing, getString throws JSONException and control goes to the catch
			// below.
			String state = jsonObject.getString("state");
			if (state.equals("success")) {
				Toast.makeText(article, jsonObject.getString("reason"), Toast.LENGTH_SHORT)
						.show();
				// Success stores the server's "collectid" and enables the icon.
				// ArticleUncollectCallback later clears the id back to null.
				Activity_webview_article2.setCollectId(article, jsonObject.getString("collectid"));
				Activity_webview_article2.getCollectIcon(article).setImageResource(R.drawable.icon_collect_enabled);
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
		// This runs after both parse outcomes, so the refresh indicator stops whatever the
		// response. onError stops it too.
		Activity_webview_article2.getRefreshLayout(article).setRefreshing(false);
	}
}
