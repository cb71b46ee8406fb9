/*
 * Receiver for one request's StatsData, reported under a named monitor point.
 */
package app.stats;

public interface StatsRecorder {

    void recordStats(String monitorPoint, StatsData statsData);
}
