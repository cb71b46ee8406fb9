/*
 * Handles the answer after posting a comment. Success shows the reason, clears and hides the
 * input, then refreshes the comments. If the WebView still shows the article URL, it loads the
 * comment page built from the encoded title and URL; otherwise it reloads whatever page is
 * showing. Fail shows the reason, and other states or bad JSON show a no-network toast; these
 * branches also stop the spinner.
 */
package app.callback;

import android.net.Uri;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_webview;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentSubmitCallback extends StringCallback {

    public final Activity_webview activity;

    public CommentSubmitCallback(Activity_webview activity) {
        this.activity = activity;
    }

    public void onError(Call call, Exception e, int id) {
        AppUtils.showLoadErrorToast(activity);
        activity.refreshLayout.setRefreshing(false);
    }

    public void onResponse(Object response, int id) {
        String result = (String) response;
        try {
            JSONObject jo = new JSONObject(result);
            if (jo.getString("state").equals("success")) {
                Toast.makeText(activity, jo.getString("reason"),
                        Toast.LENGTH_SHORT).show();
                activity.commentEditText.setText("");
                activity.hideCommentInput();
                // Title and URL go through Uri.encode, so characters such as & or spaces cannot
                // break the query string.
                if (activity.webView.getUrl().equals(activity.url))
                    activity.webView.loadUrl("http://comments.example/gov/user/getcomment?title=" + Uri.encode(activity.webTitle)
                            + "&url=" + Uri.encode(activity.url));
                else
                    activity.webView.reload();
            } else if (jo.getString("state").equals("fail")) {
                Toast.makeText(activity, jo.getString("reason"),
                        Toast.LENGTH_SHORT).show();
                activity.refreshLayout.setRefreshing(false);
            } else {
                AppUtils.showNoNetworkToast(activity);
                activity.refreshLayout.setRefreshing(false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.showNoNetworkToast(activity);
            activity.refreshLayout.setRefreshing(false);
        }
    }
}
