package app.utils;

import app.stats.StatsData;

public interface StatsRecorder {

    void recordStats(String monitorPoint, StatsData statsData);
}
