/*
 * Tests AnimationFactory's fade and scale animations under Robolectric by stepping each animation
 * by hand with getTransformation and reading one shared Transformation. Alpha is read directly.
 * Scale is checked by mapping a 100x200 view's four corners through the transformation matrix. A
 * shared listener logs callbacks in order, so tests can tell when start and end fire. The first
 * step fixes the start time, so each test steps from time zero first.
 */
package app.anim.transition;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnimationFactoryTest {
    /**
     * Corners as x,y pairs: top-left, top-right, bottom-left, bottom-right of a 100x200 view.
     */
    private static final float[] CORNERS = {0, 0, 100, 0, 0, 200, 100, 200};
    /**
     * Every corner collapsed onto the centre (50,100), which is what scale zero about the centre
     * gives.
     */
    private static final float[] CENTRE = {50, 100, 50, 100, 50, 100, 50, 100};
    private final Context context = Robolectric.buildActivity(Activity.class).get();
    /**
     * Reused by every step, so each helper reads it right after its own step, before the next one
     * overwrites it.
     */
    private final Transformation t = new Transformation();
    private final List<String> heard = new ArrayList<>();
    private final Animation.AnimationListener listener = new Animation.AnimationListener() {
        public void onAnimationStart(Animation a) { heard.add("start"); }
        public void onAnimationEnd(Animation a) { heard.add("end"); }
        public void onAnimationRepeat(Animation a) { heard.add("repeat"); }
    };

    /** Steps a on a 100x200 view to time, its first step being its start; true once it has ended. */
    private boolean endedAt(Animation a, long time) {
        // Initialize only on the first step, giving the 100x200 view size that places the centre
        // pivot.
        if (!a.isInitialized()) {
            a.initialize(100, 200, 400, 400);
        }
        a.getTransformation(time, t);
        return a.hasEnded();
    }

    private float alphaAt(Animation a, long time) {
        endedAt(a, time);
        return t.getAlpha();
    }

    private float[] cornersAt(Animation a, long time) {
        endedAt(a, time);
        float[] points = CORNERS.clone();
        // Maps a copy so that CORNERS stays unchanged for later comparisons.
        t.getMatrix().mapPoints(points);
        return points;
    }

    @Test
    public void fadeInTurnsOpaqueOverDuration() {
        Animation a = AnimationFactory.fadeIn(context, 500);
        assertEquals(0f, alphaAt(a, 0), 1e-4f);
        // At 250 of 500 ms, an alpha of 0.5 requires linear timing.
        assertEquals(0.5f, alphaAt(a, 250), 1e-4f);
        assertTrue(endedAt(a, 500) && t.getAlpha() == 1f && a.getFillAfter());
    }

    @Test
    public void fadeOutTurnsClearAndStaysClear() {
        Animation a = AnimationFactory.fadeOut(context, 500);
        assertEquals(1f, alphaAt(a, 0), 1e-4f);
        assertEquals(0.5f, alphaAt(a, 250), 1e-4f);
        assertTrue(endedAt(a, 500) && t.getAlpha() == 0f && a.getFillAfter());
    }

    @Test
    public void scaleInGrowsFromCentreAndTellsListener() {
        Animation a = AnimationFactory.scaleIn(context, listener);
        assertArrayEquals(CENTRE, cornersAt(a, 0), 1e-3f);
        assertEquals(List.of("start"), heard);
        // At 150 ms, half of 300 ms, this is scale 0.5 about (50,100): x moves from 50 to 25 and
        // 75, and y moves from 100 to 50 and 150.
        assertArrayEquals(new float[] {25, 50, 75, 50, 25, 150, 75, 150}, cornersAt(a, 150), 1e-3f);
        assertArrayEquals(CORNERS, cornersAt(a, 300), 1e-3f);
        assertEquals(List.of("start", "end"), heard);

        // With a null listener the animation must still run to its end at 300 ms.
        Animation quiet = AnimationFactory.scaleIn(context, null);
        endedAt(quiet, 0);
        assertTrue(endedAt(quiet, 300));
    }

    @Test
    public void scaleOutShrinksIntoCentreAndTellsListener() {
        Animation a = AnimationFactory.scaleOut(context, listener);
        assertArrayEquals(CORNERS, cornersAt(a, 0), 1e-3f);
        assertEquals(List.of("start"), heard);
        assertArrayEquals(CENTRE, cornersAt(a, 300), 1e-3f);
        assertTrue(a.getFillAfter());
        assertEquals(List.of("start", "end"), heard);
    }

    @Test
    public void fadesOfNoPositiveDurationRun300Ms() {
        for (int duration : new int[] {0, -1}) {
            for (Animation a : new Animation[] {AnimationFactory.fadeIn(context, duration),
                                                AnimationFactory.fadeOut(context, duration)}) {
                // Stepping at 0 sets the start, so an alpha of 0.5 at 150 ms means the fades fall
                // back to 300 ms.
                endedAt(a, 0);
                assertEquals(0.5f, alphaAt(a, 150), 1e-4f);
            }
        }
    }
}
