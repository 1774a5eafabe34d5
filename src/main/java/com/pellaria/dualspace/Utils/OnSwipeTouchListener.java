/*
 * Turns fling gestures on a view into four swipe callbacks. onTouch passes every MotionEvent to a
 * GestureDetector, whose inner listener sorts each fling by its dominant axis and calls
 * onSwipeRight, onSwipeLeft, onSwipeTop or onSwipeBottom. These callbacks are empty here, and
 * subclasses override the ones they need.
 */
package com.pellaria.dualspace.Utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class OnSwipeTouchListener  implements View.OnTouchListener {

    private Context context;
    private final GestureDetector gestureDetector;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // For ACTION_DOWN this returns true because onDown returns true; otherwise the view would
        // not receive the rest of the gesture and no fling could be detected.
        return gestureDetector.onTouchEvent(event);
    }

    public GestureDetector getGestureDetector() {
        return gestureDetector;
    }

    public OnSwipeTouchListener(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }

    public void onSwipeTop() {
    }

    public void onSwipeBottom() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Distance is in pixels and speed in pixels per second; these are fixed pixel values, so a
         * swipe on a denser screen can be physically shorter and still pass.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            try {
                // Raw screen coordinates keep the distance unaffected if the view moves during the
                // gesture. Example: down at x=50 and up at x=250 gives diffX=200 > 100; with
                // |diffY| smaller and velocityX 500, onSwipeRight fires.
                float diffY = event2.getRawY()- event1.getRawY();
                float diffX = event2.getRawX()- event1.getRawX();
                // Horizontal when |dx| exceeds |dy|; it then needs |dx| and its speed above 100.
                // Any other fling goes to the vertical test, which needs |dy| and its speed above
                // 100.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if ((diffX) > 0) {
                            onSwipeRight();
                        } else {
                            onSwipeLeft();
                        }
                    }
                } else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if ( (diffY) > 0) {
                        onSwipeBottom();
                    } else {
                        onSwipeTop();
                    }
                }
            } catch (Exception exception) {
            }
            // Returns false even when a swipe was handled, so the detector reports the fling as
            // not consumed.
            return false;
        }
    }
}
