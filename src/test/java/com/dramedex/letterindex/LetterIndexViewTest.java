/*
 * Builds a LetterIndexView with a normal and an active colour, gives it a 40 by 560 size, presses
 * at y=250 and then draws it onto a Canvas that records the paint colour of each text drawn. The
 * letter under the press must come out in the active colour, a neighbour in the normal one, and 28
 * distinct texts must be drawn.
 */
package com.dramedex.letterindex;

import static org.junit.Assert.assertEquals;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LetterIndexViewTest {

    @Test
    public void touchHighlightsTheLetterAtThatHeight() {
        LetterIndexView view = new LetterIndexView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.li_color_normal, "#112233")
                        .addAttribute(R.attr.li_color_active, "#ff0000")
                        .build());
        // layout() alone sets the size, with no parent and no measure pass, so the touch and the
        // draw below use these bounds.
        view.layout(0, 0, 40, 560);
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, with no up, so the highlight is checked while the press is
        // still held.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 250, 0));

        final Map<String, Integer> colours = new HashMap<>();
        // A Canvas with no bitmap. Only drawText is overridden, and it keeps the colour the paint
        // has at that moment, keyed by the text, so a text drawn twice keeps its last colour.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                colours.put(text, paint.getColor());
            }
        });
        // #ff0000 is Color.RED, the active colour set above.
        assertEquals(Color.RED, (int) colours.get("L"));
        assertEquals(Color.parseColor("#112233"), (int) colours.get("K"));
        assertEquals(28, colours.size());
    }
}
