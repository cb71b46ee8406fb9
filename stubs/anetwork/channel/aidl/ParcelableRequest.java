package anetwork.channel.aidl;

/** Stand-in for the network SDK's request description (not served); timeouts in milliseconds. */
public class ParcelableRequest {
    public String url;
    public int retryTime;
    public int connectTimeout = 10000;
    /** 0: no limit on reading, only the request's deadline. */
    public int readTimeout = 10000;
}
