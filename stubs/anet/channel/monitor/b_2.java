package anet.channel.monitor;

/** Stand-in for the network SDK's bandwidth monitor (not served); there is no bandwidth to sample here. */
public class b_2 {

    public static class a_2 {
        public static final b_2 a = new b_2();
    }

    /** Starts sampling, which has nothing to sample here. */
    public void d() {
    }
}
