package app.net.api;

/** Controls a running request. */
public interface RequestHandle {

    void cancel();
}
