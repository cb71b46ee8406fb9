package anet.channel.statist;

/** Stand-in for the network SDK's failure statistic (not served). */
public class ExceptionStatistic {
    public final int code;
    public final String msg;
    public final RequestStatistic request;

    public ExceptionStatistic(int code, String msg, RequestStatistic request, Throwable exception) {
        this.code = code;
        this.msg = msg;
        this.request = request;
    }

    @Override
    public String toString() {
        return "ExceptionStatistic{code=" + code + ", msg=" + msg + ", " + request + "}";
    }
}
