/*
 * Returned by startTask as the request's handle; it keeps no reference to the task.
 */
package app.net.api.impl;

import app.net.api.RequestHandle;
import app.net.task.RequestTask;

public class UnifiedHandle implements RequestHandle {

    public UnifiedHandle(RequestTask task) {
    }
}
