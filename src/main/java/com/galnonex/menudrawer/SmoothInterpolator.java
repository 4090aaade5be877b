/*
 * Maps progress t to (t-1)^5+1: fast at first, easing to 1 at t=1.
 */
package com.galnonex.menudrawer;

import android.view.animation.Interpolator;

/**
 * Decelerating interpolator.
 */
class SmoothInterpolator implements Interpolator {
    public float getInterpolation(float t) {
        t-= 1.0f;
        return t * t * t * t * t + 1;
    }
}
