/*
 * Handles the reply to each image upload from the post-writing screen, where several uploads may
 * be running at once. Each success appends the returned "jpg" value to a comma-separated list kept
 * on the activity and decrements the activity's pendingUploads count. When that count reaches
 * zero, the contribution is submitted. Any failure cancels every request tagged with the activity
 * and hides the progress bar.
 */
package app.callback;

import android.view.View;
import android.widget.Toast;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.activity.Activity_BBS_write;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ImageUploadCallback extends StringCallback {
	public final Activity_BBS_write bbsWriter;

	public ImageUploadCallback(Activity_BBS_write bbsWriter) {
		this.bbsWriter = bbsWriter;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		AppUtils.showLoadErrorToast(bbsWriter);
		// Cancelling by the activity tag also stops the other uploads still running, so a later
		// reply cannot submit a partial set.
		OkHttpUtils.getInstance().cancelTag(bbsWriter);
		Activity_BBS_write.getProgressBar(bbsWriter).setVisibility(View.GONE);
	}

	@Override
	public void onResponse(Object response, int id) {
		String string = (String) response;
		try {
			JSONObject jsonObject = new JSONObject(string);
			String state = jsonObject.getString("state");
			if (state.equals("success")) {
				if (Activity_BBS_write.getUploadedImage(bbsWriter) == null) {
					Activity_BBS_write.setUploadedImage(bbsWriter, jsonObject.getString("jpg"));
				} else {
					// Example: a stored "a.jpg" plus a reply of "b.jpg" becomes "a.jpg,b.jpg".
					Activity_BBS_write.setUploadedImage(bbsWriter, Activity_BBS_write.getUploadedImage(bbsWriter) + "," +
					jsonObject.getString("jpg"));
				}
				bbsWriter.pendingUploads--;
				// Only the reply that brings the count to zero submits, so pendingUploads has to
				// equal the number of uploads before they start.
				if (bbsWriter.pendingUploads == 0) {
					Activity_BBS_write.submitContribution(bbsWriter);
				}
			} else {
				// The request id serves as the index into the selected paths, naming the file that
				// failed.
				Toast.makeText(bbsWriter, Activity_BBS_write.getSelectedPaths(bbsWriter).get(id) + " 上传失败!",
						Toast.LENGTH_SHORT).show();
				OkHttpUtils.getInstance().cancelTag(bbsWriter);
				Activity_BBS_write.getProgressBar(bbsWriter).setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.showNoNetworkToast(bbsWriter);
			OkHttpUtils.getInstance().cancelTag(bbsWriter);
			Activity_BBS_write.getProgressBar(bbsWriter).setVisibility(View.GONE);
		}
	}
}
