package anet.channel.util;

/** Stand-in for the network SDK's error texts (not served). */
public class ErrorConstant {

    public static String getErrMsg(int code) {
        return code == -202 ? "request timed out" : "request failed";
    }
}
