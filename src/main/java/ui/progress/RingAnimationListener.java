/*
 * Animation listener that moves the ring from one cycle to the next. On start it resets the
 * rotation count. On every repeat it saves the ring's current trims and rotation as the next
 * cycle's starting values and switches to the next colour. It then either ends the finishing phase
 * or advances the rotation count modulo 5.
 */
package ui.progress;

import android.view.animation.Animation;

public class RingAnimationListener implements Animation.AnimationListener {
    public final ProgressDrawable drawable;
    public final ProgressDrawable.ProgressRing ring;

    public RingAnimationListener(ProgressDrawable drawable, ProgressDrawable.ProgressRing ring) {
        this.drawable = drawable;
        this.ring = ring;
    }

    public void onAnimationStart(Animation animation) {
        ProgressDrawable.setRotationCount(this.drawable, 0.0F);
    }

    public void onAnimationEnd(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
        // RingAnimation interpolates from these starting values, so they are captured before any
        // trim is changed.
        this.ring.startingStartTrim = this.ring.startTrim;
        this.ring.startingEndTrim = this.ring.endTrim;
        this.ring.startingRotation = this.ring.rotation;
        // The colour index wraps around: with three colours, index 2 goes back to 0.
        this.ring.colorIndex = (this.ring.colorIndex + 1) % this.ring.colors.length;
        this.ring.startTrim = this.ring.endTrim;
        this.ring.invalidateSelf();
        if (this.drawable.finishing) {
            // When the finishing pass completes, normal cycles resume with a 1333 ms duration and
            // no arrow, and the rotation count is not advanced on that repeat.
            this.drawable.finishing = false;
            animation.setDuration(1333L);
            this.ring.setShowArrow(false);
        } else {
            ProgressDrawable.setRotationCount(this.drawable, (ProgressDrawable.getRotationCount(this.drawable) + 1.0F) % 5.0F);
        }

    }
}
