// Stands in for the image loader's request (Picasso's RequestCreator): setCache = memoryPolicy, into.
package imageloader;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;

public class ImageRequest {
    private final RequestCreator creator;

    ImageRequest(RequestCreator creator) {
        this.creator = creator;
    }

    public ImageRequest setCache(CachePolicy... policies) {
        for (CachePolicy policy : policies) creator.memoryPolicy(MemoryPolicy.valueOf(policy.name()));
        return this;
    }

    public void into(ImageView target, Callback callback) {
        creator.into(target, callback);
    }
}
