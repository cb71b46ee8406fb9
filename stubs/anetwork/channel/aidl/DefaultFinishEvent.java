package anetwork.channel.aidl;

/** Stand-in for the network SDK's finish event (not served): HTTP status or a negative error code. */
public class DefaultFinishEvent {
    public final int httpCode;
    public final Object statisticData;

    public DefaultFinishEvent(int httpCode, String desc, Object statisticData) {
        this.httpCode = httpCode;
        this.statisticData = statisticData;
    }
}
