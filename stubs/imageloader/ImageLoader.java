// Stands in for the image loader under readable names (Picasso): with(Context).load(int); hands on to
// the served com.squareup.picasso.
package imageloader;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class ImageLoader {
    private final Picasso picasso;

    private ImageLoader(Picasso picasso) {
        this.picasso = picasso;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(Picasso.with(context));
    }

    public ImageRequest load(int resourceId) {
        return new ImageRequest(picasso.load(resourceId));
    }
}
