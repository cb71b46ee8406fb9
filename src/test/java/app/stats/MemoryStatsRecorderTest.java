/*
 * Fills the recorder singleton past its limit to check that it keeps the newest 100 entries,
 * dropping the oldest first, and stores each value as JSON text of oneWayTime and totalSize.
 */
package app.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class MemoryStatsRecorderTest {

    @Test
    public void keepsTheNewest100Entries() {
        MemoryStatsRecorder recorder = MemoryStatsRecorder.SingletonHolder.instance;
        StatsData data = new StatsData();
        data.oneWayTime = 12;
        data.totalSize = 345;
        // Keys point0 to point100 make 101 entries, one over the limit, so point0 must be the one
        // dropped.
        for (int i = 0; i <= 100; i++) {
            recorder.recordStats("point" + i, data);
        }
        // Whether or not the blank key is stored, the size must still be 100.
        recorder.recordStats(" ", data);

        assertEquals(100, recorder.cache.size());
        assertFalse(recorder.cache.containsKey("point0"));
        assertEquals("{\"oneWayTime\" : 12, \"totalSize\" : 345}", recorder.cache.get("point100"));
    }
}
