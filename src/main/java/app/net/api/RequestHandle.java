package app.net.api;

/** A running request. */
public interface RequestHandle {
}
