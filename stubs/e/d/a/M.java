// Stands in for Picasso 2.5.2's Request.Builder (J.c): a(P) = transform, a(int, int) = resize,
// field n = the Bitmap.Config (applied when J loads into its view).
package e.d.a;

import android.graphics.Bitmap;

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class M {
    private final RequestCreator creator;
    public Bitmap.Config n;

    M(RequestCreator creator) {
        this.creator = creator;
    }

    public M a(final P transformation) {
        creator.transform(new Transformation() {
            @Override
            public Bitmap transform(Bitmap source) {
                return transformation.a(source);
            }

            @Override
            public String key() {
                return transformation.a();
            }
        });
        return this;
    }

    public M a(int targetWidth, int targetHeight) {
        creator.resize(targetWidth, targetHeight);
        return this;
    }
}
