/*
 * Drawable.Callback that forwards invalidation and scheduling requests from a child drawable to
 * the owning ProgressDrawable. Changes to the child therefore redraw and animate through the
 * owner's own callback.
 */
package ui.progress;

import android.graphics.drawable.Drawable;

public class DrawableCallback implements Drawable.Callback {
    public final ProgressDrawable drawable;

    public DrawableCallback(ProgressDrawable drawable) {
        this.drawable = drawable;
    }

    public void invalidateDrawable(Drawable who) {
        // who is ignored, so a request from any child invalidates the whole ProgressDrawable.
        this.drawable.invalidateSelf();
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        this.drawable.scheduleSelf(what, when);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        this.drawable.unscheduleSelf(what);
    }
}
