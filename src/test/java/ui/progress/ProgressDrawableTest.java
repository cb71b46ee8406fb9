/*
 * Sets a ProgressDrawable as the background of a view inside a FrameLayout, starts it, and drives
 * the Animation that start() sets on the view by calling getTransformation at chosen times; the
 * arc is read back through a Canvas that records drawArc. Between calls it checks the arc's start
 * angle, sweep and colour and the rotation field. After one full round it checks the colour change
 * and the rotation count. It then checks that stop() removes the animation from the view, and that
 * starting again with an arc showing gives a shorter finishing round.
 */
package ui.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressDrawableTest {

    @Test
    public void startTurnsTheArcAndTakesTheNextColourOnRepeatUntilStopped() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View host = new View(parent.getContext());
        parent.addView(host);
        ProgressDrawable drawable = new ProgressDrawable(host);
        drawable.setBounds(0, 0, 100, 100);
        host.setBackground(drawable);
        drawable.start();
        Animation animation = host.getAnimation();
        Transformation transformation = new Transformation();

        // The first call fixes the animation's start time at 0, as Animation does while its start
        // time is unset, so the later times count from it.
        animation.getTransformation(0, transformation);
        animation.getTransformation(666, transformation);
        // 0.2 of a turn is 72° and 0.125 is 45°, so the arc should start near 72 + 45 = 117°.
        float[] half = drawnArc(drawable);
        // half way: tail at 0.2 of a turn, ring turned 0.125, head ahead of the tail
        assertEquals(117f, half[0], 0.2f);
        assertEquals(true, half[1] > 0);
        assertEquals(drawable.ring.colors[0], (int) half[2]);
        // The rotation field is checked against the same 0.2 of a turn, 0.2 × 360 = 72°.
        assertEquals(72f, drawable.rotation, 0.1f);

        // At 1333 ms, twice the half-way time of 666, one round has ended and repeated, so the arc
        // takes the next colour and the rotation count is 1.
        animation.getTransformation(1333, transformation);
        assertEquals(drawable.ring.colors[1], (int) drawnArc(drawable)[2]);
        assertEquals(1f, ProgressDrawable.getRotationCount(drawable), 0f);

        // At 2000 ms the second round is half through, so an arc is showing when stop() runs.
        animation.getTransformation(2000, transformation);
        drawable.stop();
        assertNull(host.getAnimation());
        // started again with an arc showing: a shorter round that first closes it
        drawable.start();
        assertEquals(true, drawable.finishing);
        // The finishing round lasts 666 ms, half of the 1333 ms round seen above.
        assertEquals(666, host.getAnimation().getDuration());
    }

    /**
     * Draws the drawable once and returns the start angle, sweep and paint colour of the last
     * drawArc call, as floats; all three stay 0 if drawArc is never called.
     */
    private static float[] drawnArc(ProgressDrawable drawable) {
        final float[] arc = new float[3];
        drawable.draw(new Canvas() {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                arc[0] = startAngle;
                arc[1] = sweepAngle;
                arc[2] = paint.getColor();
            }
        });
        return arc;
    }
}
