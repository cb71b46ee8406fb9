package anet.channel.util;

/** Stand-in for the network SDK's string helper (not served). */
public class StringUtils {

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
