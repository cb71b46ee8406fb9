/*
 * Keeps the latest stats for each monitor point in memory as a short JSON-style string, held by
 * one instance that the holder class creates on first access. Entries go into a synchronized
 * capped map, so at most 100 points are kept, and adding a new point to a full map drops the
 * oldest inserted one.
 */
package app.stats;

import anet.channel.util.StringUtils;

import java.util.Collections;
import java.util.Map;

public class MemoryStatsRecorder implements StatsRecorder {

    public Map<String, String> cache = Collections.synchronizedMap(new CappedStringMap());

    private MemoryStatsRecorder(){ }

    /**
     * 静态内部类单例
     */
    public static class SingletonHolder{
        public static MemoryStatsRecorder instance = new MemoryStatsRecorder();
    }

    /**
     * 向内存中缓存数据
     * @param monitorPoint
     * @param statsData
     */
    @Override
    public void recordStats(String monitorPoint, StatsData statsData) {

            if (StringUtils.isBlank(monitorPoint)) {
                return;
            }
            StringBuilder builder = new StringBuilder(48);

            // 设置首字节时间以及流量数据
            builder.append("{\"oneWayTime\" : ").append(statsData.oneWayTime)
                    .append(", \"totalSize\" : ").append(statsData.totalSize)
                    .append("}");
            // A repeat point overwrites its old value without moving it in insertion order. For
            // example, oneWayTime 35 and totalSize 2048 store {"oneWayTime" : 35, "totalSize" :
            // 2048}.
            cache.put(monitorPoint, builder.toString());
        }

}
