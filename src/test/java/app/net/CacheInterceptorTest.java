/*
 * Checks the cache path of the app's shared OkHttp client: a first call reaches the stub server,
 * and once the device reports no network the same request is answered from the cache with the same
 * body. It also checks the headers the interceptors set on the way out and on the answer.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.dramedex.JnfbApp.TestServer;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@RunWith(RobolectricTestRunner.class)
public class CacheInterceptorTest {
    @Test
    public void onlineAnswersAreCachedAndServeOfflineRequests() throws Exception {
        TestServer.start();
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        Request request = new Request.Builder().url("http://api.portal.example/gov/welcome").build();

        Response online = client.newCall(request).execute();
        String body = online.body().string();
        // The request inside networkResponse is the one actually sent, so a User-Agent added by an
        // interceptor shows up here.
        assertEquals("dramedex_ZW_2", online.networkResponse().request().header("User-Agent"));
        assertEquals("public, max-age=20", online.header("Cache-Control"));

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow connectivity manager reports being offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Response offline = client.newCall(request).execute();
        // No network response means the second answer came from the cache alone.
        assertNull(offline.networkResponse());
        // The cache holds the answer as the network interceptor rewrote it.
        assertEquals("public, max-age=20", offline.cacheResponse().header("Cache-Control"));
        assertEquals(body, offline.body().string());
    }
}
