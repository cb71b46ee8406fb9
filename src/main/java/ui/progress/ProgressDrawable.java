/*
 * Draws one coloured arc whose length and offset come from a ProgressRing and whose whole canvas
 * is turned by rotation. start snapshots the ring's state and hands this drawable and its ring to
 * a looping RingAnimation and a RingAnimationListener on the host view; the public fields and
 * static accessors are there for such outside code. stop clears the animation but leaves the
 * ring's trims as they are.
 */
package ui.progress;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * A spinning progress ring: an arc from the ring's start trim to its end trim (fractions of a turn),
 * turned by the ring's rotation (turns) and the drawable's rotation (degrees). RingAnimation moves it.
 */
public class ProgressDrawable extends Drawable {

    /** The arc's head leads, its tail follows. */
    public static final Interpolator END_TRIM_INTERPOLATOR = new DecelerateInterpolator();
    public static final Interpolator START_TRIM_INTERPOLATOR = new AccelerateInterpolator();

    public final ProgressRing ring = new ProgressRing(new DrawableCallback(this));
    private final View hostView;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * True while an arc left from an earlier run is closing; start sets it.
     */
    public boolean finishing;
    /**
     * Degrees applied to the whole canvas in draw, separate from ring.rotation, which is in turns;
     * stop resets only this value.
     */
    public float rotation;
    /**
     * Read and written only through the static getter and setter.
     */
    private float rotationCount;

    public ProgressDrawable(View hostView) {
        this.hostView = hostView;
        // Sizes scale with screen density: at density 2 the stroke is 6 px and the radius 18 px,
        // so the arc spans 42 px including half the stroke on each side.
        float density = hostView.getResources().getDisplayMetrics().density;
        ring.strokeWidth = 3 * density;
        ring.centerRadius = 9 * density;
    }

    public static View getHostView(ProgressDrawable drawable) {
        return drawable.hostView;
    }

    public static float getRotationCount(ProgressDrawable drawable) {
        return drawable.rotationCount;
    }

    public static void setRotationCount(ProgressDrawable drawable, float count) {
        drawable.rotationCount = count;
    }

    /** While finishing, the tail closes on the head and the ring turns on to its next quarter. */
    public static void applyFinishTranslation(ProgressDrawable drawable, float interpolatedTime, ProgressRing ring) {
        // For example, startingRotation 0.6 gives floor(2.4) = 2 and a target of 0.75; an exact
        // 0.5 also gives 0.75, a full quarter further on. At interpolatedTime 1, startTrim equals
        // startingEndTrim and the arc has zero length.
        float targetRotation = (float) Math.floor(ring.startingRotation / 0.25F) * 0.25F + 0.25F;
        ring.startTrim = ring.startingStartTrim + (ring.startingEndTrim - ring.startingStartTrim) * interpolatedTime;
        ring.rotation = ring.startingRotation + (targetRotation - ring.startingRotation) * interpolatedTime;
        ring.invalidateSelf();
    }

    /**
     * Sets the ring going on the host view from where it stands. An arc still showing first closes
     * in a half-length round; RingAnimationListener then turns it at full length.
     */
    public void start() {
        // Taken before the animation starts, so each round interpolates from where the ring stands
        // now.
        ring.startingStartTrim = ring.startTrim;
        ring.startingEndTrim = ring.endTrim;
        ring.startingRotation = ring.rotation;
        // A zero-length arc skips the closing round.
        finishing = ring.endTrim != ring.startTrim;
        RingAnimation animation = new RingAnimation(this, ring);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        // Durations are in milliseconds: 1333, or 666 while finishing, since integer division
        // drops the half.
        animation.setDuration(finishing ? 1333L / 2 : 1333L);
        animation.setAnimationListener(new RingAnimationListener(this, ring));
        hostView.startAnimation(animation);
    }

    /** Stops the animation running on the host view. */
    public void stop() {
        hostView.clearAnimation();
        // Trims are kept, so a later start with a visible arc begins with the finishing round.
        rotation = 0;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float radius = ring.centerRadius;
        // For example, startTrim 0.1, ring.rotation 0.25 and endTrim 0.35 give a start angle of
        // 126 degrees and a sweep of 90 degrees.
        float startAngle = (ring.startTrim + ring.rotation) * 360F;
        float sweepAngle = (ring.endTrim - ring.startTrim) * 360F;
        // save and restoreToCount keep the canvas rotation from affecting anything drawn after
        // this drawable.
        int saved = canvas.save();
        canvas.rotate(rotation, cx, cy);
        // colorIndex must stay between 0 and 2, the index range of the three colours.
        paint.setColor(ring.colors[ring.colorIndex]);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring.strokeWidth);
        canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), startAngle, sweepAngle, false, paint);
        canvas.restoreToCount(saved);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** The ring's geometry and colours; a change redraws the drawable through its callback. */
    public static class ProgressRing {
        private final Callback callback;
        public float strokeWidth;
        public float centerRadius;
        /**
         * The starting fields hold what start snapshotted; applyFinishTranslation interpolates
         * from them.
         */
        public float startingStartTrim;
        public float startingEndTrim;
        public float startingRotation;
        public float startTrim;
        public float endTrim;
        public float rotation;
        public int[] colors = {Color.rgb(0x21, 0x96, 0xf3), Color.rgb(0xf4, 0x43, 0x36), Color.rgb(0x4c, 0xaf, 0x50)};
        public int colorIndex;

        public ProgressRing(Callback callback) {
            this.callback = callback;
        }

        /** Its one caller hides the arrow, which this ring never draws. */
        public void setShowArrow(boolean show) {
        }

        public void invalidateSelf() {
            callback.invalidateDrawable(null);
        }
    }
}
