/*
 * Runs one cycle of the ring spinner. On each frame, applyTransformation either hands off to
 * ProgressDrawable's finishing translation or moves the ring's trim ends and rotation on from the
 * starting values that RingAnimationListener captures at each repeat. It also rotates the whole
 * drawable. The rotation count, which cycles from 0 to 4, offsets the group rotation so that each
 * cycle continues where the previous one stopped.
 */
package ui.progress;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RingAnimation extends Animation {
    public final ProgressDrawable drawable;
    public final ProgressDrawable.ProgressRing ring;

    public RingAnimation(ProgressDrawable drawable, ProgressDrawable.ProgressRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    public void applyTransformation(float interpolatedTime, Transformation transformation) {
        if (this.drawable.finishing) {
            ProgressDrawable.applyFinishTranslation(this.drawable, interpolatedTime, this.ring);
        } else {
            // smallest arc the stroke can show, in radians
            float minArc = (float)Math.toRadians(this.ring.strokeWidth / (2.0D * Math.PI * this.ring.centerRadius));
            float startingEndTrim = this.ring.startingEndTrim;
            float startingStartTrim = this.ring.startingStartTrim;
            float startingRotation = this.ring.startingRotation;
            // Both trims travel up to 0.8 of a turn. The end trim's travel is reduced by minArc,
            // and each trim follows its own interpolator, so the arc length changes over the
            // cycle.
            float endTrim = startingEndTrim + ProgressDrawable.END_TRIM_INTERPOLATOR.getInterpolation(interpolatedTime) * (0.8F - minArc);
            float startTrim = startingStartTrim + ProgressDrawable.START_TRIM_INTERPOLATOR.getInterpolation(interpolatedTime) * 0.8F;
            // If the two trims drift a full turn or more apart, the end is reset to half a turn
            // past the start.
            if (Math.abs(endTrim - startTrim) >= 1F) {
                endTrim = 0.5F + startTrim;
            }

            this.ring.endTrim = endTrim;
            this.ring.invalidateSelf();
            this.ring.startTrim = startTrim;
            this.ring.invalidateSelf();
            this.ring.rotation = startingRotation + 0.25F * interpolatedTime;
            this.ring.invalidateSelf();
            // Each cycle adds up to 144 degrees, and every completed cycle adds 720/5 = 144 more.
            // With a count of 2 at time 0.5, the rotation is 72 + 288 = 360. After five cycles the
            // count wraps to 0, which matches 720 degrees, a whole number of turns.
            float groupRotation = 144.0F * interpolatedTime + 720.0F * (ProgressDrawable.getRotationCount(this.drawable) / 5.0F);
            this.drawable.rotation = groupRotation;
            this.drawable.invalidateSelf();
            // The drawable stops once its host view has no parent, so the animation does not keep
            // running after the view is detached.
            if (ProgressDrawable.getHostView(this.drawable).getParent() == null) {
                this.drawable.stop();
            }
        }

    }
}
