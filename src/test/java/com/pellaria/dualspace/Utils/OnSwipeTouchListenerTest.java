/*
 * Feeds synthetic down, move and up events through a plain View to an anonymous
 * OnSwipeTouchListener that records each callback's direction in a list. The single assertion
 * compares the whole list, so it checks which flings count as swipes, which direction each is
 * given, and that short flings add nothing.
 */
package com.pellaria.dualspace.Utils;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class OnSwipeTouchListenerTest {

    final List<String> swipes = new ArrayList<>();
    final View view = new View(RuntimeEnvironment.getApplication());

    /**
     * Every fling starts at (300, 300) and lasts 20 ms, passing the halfway point at 10 ms. Screen
     * y grows downward, so a negative dy is an upward swipe.
     */
    void fling(float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 300 + dx / 2, 300 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 300 + dx, 300 + dy, 0));
    }

    @Test
    public void flingsPastTheThresholdsCallTheirSwipeAndShortOnesNone() {
        view.setOnTouchListener(new OnSwipeTouchListener(RuntimeEnvironment.getApplication()) {
            @Override public void onSwipeRight() { swipes.add("right"); }
            @Override public void onSwipeLeft() { swipes.add("left"); }
            @Override public void onSwipeTop() { swipes.add("top"); }
            @Override public void onSwipeBottom() { swipes.add("bottom"); }
        });
        fling(250, 0);
        fling(-250, 0);
        fling(0, -250);
        fling(0, 250);
        // The 60-pixel flings are expected to add no entry in either direction.
        fling(60, 0);
        fling(0, -60);
        // Mostly sideways, though the rise is past the threshold too.
        fling(200, -150);
        // Four entries come from the long straight flings. The fifth "right" is the diagonal (200,
        // -150), where the larger horizontal distance decides the direction.
        assertEquals(Arrays.asList("right", "left", "top", "bottom", "right"), swipes);
    }
}
