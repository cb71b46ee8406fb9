/*
 * A handle type built from a RequestContext; it declares no fields or other members.
 */
package app.net.task;

/** A started request, for its handle. */
public class RequestTask {

    public RequestTask(RequestContext context) {
    }
}
