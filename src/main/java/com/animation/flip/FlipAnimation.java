/*
 * Flips from one view to another about the vertical axis in two halves of HALF_DURATION ms each.
 * animate turns fromView edge-on, and only when that half ends does the end action hide it, set
 * toView edge-on from the other side and turn it back face-on. toView is read when the first half
 * ends, so setFlipToView must have been called by then.
 */
package com.animation.flip;

import android.view.View;
import android.view.animation.Interpolator;

/**
 * Turns one view away about its vertical axis and turns another, laid in the same place, in after
 * it, so that the other view shows when the flip ends.
 */
public class FlipAnimation {

    /**
     * Length in ms of each half, so a whole flip takes 600 ms.
     */
    private static final long HALF_DURATION = 300;

    private final View fromView;

    private View toView;

    private Interpolator interpolator;

    public FlipAnimation(View fromView) {
        this.fromView = fromView;
    }

    public FlipAnimation setFlipToView(View toView) {
        this.toView = toView;
        return this;
    }

    public FlipAnimation setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public void animate() {
        // At 90 degrees fromView is edge-on and shows nothing, so the swap in the end action is
        // not seen.
        fromView.animate().rotationY(90).setDuration(HALF_DURATION).setInterpolator(interpolator)
                .withEndAction(new Runnable() {

                    @Override
                    public void run() {
                        fromView.setVisibility(View.INVISIBLE);
                        // Resetting fromView to 0 means it shows face-on if it is made visible
                        // again later.
                        fromView.setRotationY(0);
                        // Starting toView at -90 makes it turn in from the opposite edge, so the
                        // two halves read as one continuous turn.
                        toView.setRotationY(-90);
                        toView.setVisibility(View.VISIBLE);
                        toView.animate().rotationY(0).setDuration(HALF_DURATION).setInterpolator(interpolator);
                    }
                });
    }
}
