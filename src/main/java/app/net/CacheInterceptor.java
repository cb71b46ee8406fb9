/*
 * OkHttp interceptor that serves from cache when offline and tags requests with a fixed User-Agent
 * when online. It also rewrites each response's Cache-Control: online responses stay fresh for 20
 * seconds, and offline ones are accepted from cache up to 14 days stale.
 */
package app.net;

import app.utils.AppUtils;

import com.dramedex.JnfbApp.application.MyApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {
    public final MyApplication application;

    public CacheInterceptor(MyApplication application) {
        this.application = application;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        //网络判断
        if (!AppUtils.isNetworkConnected(application.getApplicationContext())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        } else {
            request = request.newBuilder()
                    .header("User-Agent", "dramedex_ZW_2")
                    .build();
        }
        Response originalResponse = chain.proceed(request);
        // Connectivity is checked again after the call, so a drop during the request yields the
        // offline header.
        if (AppUtils.isNetworkConnected(application.getApplicationContext())) {
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=20")
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 60 × 60 × 24 × 14 = 1,209,600 seconds.
            int maxStale = 60 * 60 * 24 * 14;//14天
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma")
                    .build();
        }

    }
}
