// Stands in for Picasso 2.5.2 (class Picasso) under its obfuscated names; hands on to the served
// com.squareup.picasso. a(Context) = with, a(String/int/File) = load, a(ImageView) = cancelRequest,
// b/c/d(Object) = cancelTag/pauseTag/resumeTag, field g = the dispatcher.
package e.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class D {
    private static D instance;
    private final Picasso picasso;
    public final I g;

    private D(Picasso picasso) {
        this.picasso = picasso;
        g = new I(picasso);
    }

    public static synchronized D a(Context context) {
        if (instance == null) instance = new D(Picasso.with(context));
        return instance;
    }

    public J a(String path) {
        return new J(picasso.load(path));
    }

    public J a(int resourceId) {
        return new J(picasso.load(resourceId));
    }

    public J a(File file) {
        return new J(picasso.load(file));
    }

    public void a(ImageView view) {
        picasso.cancelRequest(view);
    }

    public void b(Object tag) {
        picasso.cancelTag(tag);
    }

    public void c(Object tag) {
        picasso.pauseTag(tag);
    }

    public void d(Object tag) {
        picasso.resumeTag(tag);
    }
}
