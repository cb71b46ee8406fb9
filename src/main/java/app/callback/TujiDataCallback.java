/*
 * Parses the gallery data JSON for the gallery screen using the app's shared Gson. On success it
 * stores the bean on the activity, hides the loading view, saves the bean through DaoUtils and
 * binds it to the screen. A failed request or an unusable body hides the loading view, shows the
 * empty view and shows a load-error toast.
 */
package app.callback;

import android.view.View;

import app.utils.AppUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dramedex.JnfbApp.activity.Activity_Tuji;
import com.dramedex.JnfbApp.application.MyApplication;
import com.dramedex.JnfbApp.beans.HtmlBeanTuji;
import com.dramedex.JnfbApp.greendao.DaoUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class TujiDataCallback extends StringCallback {
	public final Activity_Tuji tuji;

	public TujiDataCallback(Activity_Tuji tuji) {
		this.tuji = tuji;
	}

	@Override
	public void onError(Call call, Exception e, int id) {
		Activity_Tuji.getLoadingView(tuji).setVisibility(View.GONE);
		Activity_Tuji.getEmptyView(tuji).setVisibility(View.VISIBLE);
		AppUtils.showLoadErrorToast(tuji);
	}

	@Override
	public void onResponse(Object response, int id) {
		String html = (String) response;
		Gson gson = MyApplication.getGson();
		HtmlBeanTuji bean;
		try {
			bean = gson.fromJson(html, HtmlBeanTuji.class);
		} catch (JsonSyntaxException e) {
			bean = null;
		}
		// A malformed or empty body (no bean) fails the load like a failed request.
		if (bean == null) {
			// A null call and exception are passed because onError uses neither of them.
			onError(null, null, id);
			return;
		}
		// The bean is stored on the activity first, because the save and bind steps below read it
		// back from there.
		Activity_Tuji.setTujiBean(tuji, bean);
		Activity_Tuji.getLoadingView(tuji).setVisibility(View.GONE);
		DaoUtils.saveHtmlTuji(Activity_Tuji.getTujiBean(tuji));
		Activity_Tuji.bindTuji(tuji, Activity_Tuji.getTujiBean(tuji));
	}
}
