package anet.channel.statist;

/** Stand-in for the network SDK's per-request statistic (not served). */
public class RequestStatistic {
    public long start;
    public int statusCode;
    public String msg;

    @Override
    public String toString() {
        return "RequestStatistic{start=" + start + ", statusCode=" + statusCode + ", msg=" + msg + "}";
    }
}
