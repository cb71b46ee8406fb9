package app.init;

import android.content.Context;

import app.net.task.BaseUnifiedRequest;

public class ContextConfig extends BaseUnifiedRequest {

    /**
     * Replaces the retryCount value left by the super constructor with 0; it must stay after
     * super().
     */
    public ContextConfig(Context mContext) {
        super(mContext);
        retryCount = 0;
    }

}
