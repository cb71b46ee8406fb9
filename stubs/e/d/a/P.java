// Stands in for Picasso 2.5.2's Transformation: a(Bitmap) = transform, a() = key.
package e.d.a;

import android.graphics.Bitmap;

public interface P {
    Bitmap a(Bitmap source);

    String a();
}
