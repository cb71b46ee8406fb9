package app.stats;

/** Figures of one request. */
public class StatsData {
    /** Milliseconds from sending to the response head. */
    public long oneWayTime;
    /** Bytes of the response body. */
    public long totalSize;
    /** The HTTP status or a negative error code. */
    public int resultCode;
}
