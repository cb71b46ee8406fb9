// Stands in for Picasso 2.5.2's RequestCreator under its obfuscated names. a(int)/b(int) =
// placeholder/error, a(Object) = tag, a()/b() = centerCrop/centerInside, a(x, x...) = memoryPolicy,
// field e_3 = fit(), field c = the request data, a(ImageView, l) = into.
package e.d.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.RequestCreator;

public class J {
    private final RequestCreator creator;
    public final M c;
    public boolean e_3;

    J(RequestCreator creator) {
        this.creator = creator;
        c = new M(creator);
    }

    public J a(int placeholderResId) {
        creator.placeholder(placeholderResId);
        return this;
    }

    public J b(int errorResId) {
        creator.error(errorResId);
        return this;
    }

    public J a(Object tag) {
        creator.tag(tag);
        return this;
    }

    public J a() {
        creator.centerCrop();
        return this;
    }

    public J b() {
        creator.centerInside();
        return this;
    }

    public J a(x policy, x... more) {
        MemoryPolicy[] others = new MemoryPolicy[more.length];
        for (int i = 0; i < more.length; i++) others[i] = MemoryPolicy.valueOf(more[i].name());
        creator.memoryPolicy(MemoryPolicy.valueOf(policy.name()), others);
        return this;
    }

    public void a(ImageView target, final l callback) {
        if (e_3) creator.fit();
        if (c.n != null) creator.config(c.n);
        creator.into(target, callback == null ? null : new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.a();
            }
        });
    }
}
