// Stands in for the JieCao video player's JCUtils (a modified build).
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;

public class JCUtils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
