/*
 * Builds a BaseRequestService from an Android Context, then overrides its inherited retryCount
 * with zero.
 */
package app.net.task;

import android.content.Context;

public class RequestService extends BaseRequestService {

    /**
     * Replaces the retryCount value left by the super constructor with 0; it must stay after
     * super().
     */
    public RequestService(Context context) {
        super(context);
        retryCount = 0;
    }

}
