// Stands in for Picasso 2.5.2's Dispatcher (D.g): its handler i_3 takes message 11 (pause) and 12
// (resume) with the tag as obj.
package e.d.a;

import android.os.Handler;
import android.os.Looper;

import com.squareup.picasso.Picasso;

public class I {
    public final Handler i_3;

    I(final Picasso picasso) {
        i_3 = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == 11) picasso.pauseTag(msg.obj);
            else if (msg.what == 12) picasso.resumeTag(msg.obj);
            return true;
        });
    }
}
