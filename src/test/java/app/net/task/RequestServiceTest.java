/*
 * Runs RequestService both ways. startRequest gives a future whose get waits up to 5000 ms for the
 * finish event, checked against the stub server's status codes. startTask with a callback is run
 * against a local socket that accepts connections but never answers, to check that exactly one
 * timeout event is delivered and not before the deadline.
 */
package app.net.task;

import static org.junit.Assert.assertEquals;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.ParcelableRequest;
import app.net.request.RequestParams;
import app.stats.StatsData;
import com.dramedex.JnfbApp.TestServer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestServiceTest {

    @Test
    public void requestReachesTheServerAndFinishesWithItsStatus() throws Exception {
        TestServer.start();
        RequestService service = new RequestService(RuntimeEnvironment.getApplication());
        ParcelableRequest request = new ParcelableRequest();
        request.url = "http://api.portal.example/gov/welcome";
        DefaultFinishEvent found = service.startRequest(request).get(5000);
        request.url = "http://api.portal.example/gov/nothing-here";
        // The first get has already returned, so changing url on the same request object cannot
        // affect the first call.
        DefaultFinishEvent missing = service.startRequest(request).get(5000);

        assertEquals(200, found.httpCode);
        // statisticData holds the call's StatsData; a totalSize above 0 shows that the answer's
        // bytes were counted.
        assertEquals(true, ((StatsData) found.statisticData).totalSize > 0);
        assertEquals(404, missing.httpCode);
    }

    @Test
    public void requestPastItsDeadlineFinishesOnceWithTimeout() throws Exception {
        // accepts connections (backlog) and never answers
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            ParcelableRequest request = new ParcelableRequest();
            request.url = "http://127.0.0.1:" + silent.getLocalPort() + "/slow";
            // With one retry, 150 ms to connect and no read timeout, the deadline is (1 + 1) x
            // (150 + 0) = 300 ms.
            request.retryTime = 1;
            request.connectTimeout = 150;
            request.readTimeout = 0;
            List<DefaultFinishEvent> events = new CopyOnWriteArrayList<>();

            long start = System.currentTimeMillis();
            new RequestService(RuntimeEnvironment.getApplication()).startTask(new RequestParams(request), events::add);
            // Polls every 10 ms for the first event, giving up after 5 s.
            while (events.isEmpty() && System.currentTimeMillis() - start < 5000) {
                Thread.sleep(10);
            }
            long finishedAfter = System.currentTimeMillis() - start;
            // Waits 300 ms more, so that a second, late event would be caught by the size check.
            Thread.sleep(300);

            assertEquals(1, events.size());
            // The single event must carry httpCode -202, the value this test expects on a timeout.
            assertEquals(-202, events.get(0).httpCode);
            // deadline: (retries + 1) x (connect + read timeout)
            assertEquals(true, finishedAfter >= 2 * 150);
        }
    }
}
