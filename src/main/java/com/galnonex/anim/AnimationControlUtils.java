/*
 * Static helpers that animate Android views. applyRotation runs a one-shot 3D turn of a view about
 * its own centre and reports progress through the caller's listener. flipit swaps two views with a
 * card flip made of two chained property animators. The second animator starts only after the
 * first one finishes.
 */
package com.galnonex.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * 动画切换
 * 
 */
public class AnimationControlUtils {

    /**
     * 拓展
     * 
     * @param v
     * @param start
     * @param end
     * @param listener
     */
    public final static void applyRotation(View v, float start, float end, Animation.AnimationListener listener) {
        // The pivot is half the view's current size, so the view must already be laid out.
        // Otherwise width and height are 0 and the turn pivots on the top-left corner.
        float centerX = v.getWidth() / 2.0f;
        float centerY = v.getHeight() / 2.0f;
        // Create a new 3D rotation with the supplied parameter
        // The animation listener is used to trigger the next animation
        Rotate3dAnimation rotation = new Rotate3dAnimation(start, end, centerX, centerY, 310.0f, true);
        rotation.setDuration(500);
        // Keeps the end angle after the 500 ms run instead of snapping back to the start angle.
        rotation.setFillAfter(true);
        rotation.setInterpolator(new AccelerateInterpolator());
        // The listener's end callback lets the caller chain the next step once this rotation is
        // done.
        rotation.setAnimationListener(listener);
        v.startAnimation(rotation);
    }

    /**
     * Shared by every flipit call, so each flip accelerates into its midpoint and decelerates out
     * of it.
     */
    private final static Interpolator accelerator = new AccelerateInterpolator();
    private final static Interpolator decelerator = new DecelerateInterpolator();

    /**
     * 切换(伸缩,没有面框的抖动效果)
     * 
     * @param visibleView
     * @param invisibleView
     */
    public final static void flipit(final View visibleView, final View invisibleView) {
        // The first half turns the shown view edge-on (0 to 90 degrees). The second half brings
        // the other view from -90 to 0. Each half lasts 500 ms, so the flip takes 1000 ms in
        // total.
        final ObjectAnimator visToInvis = ObjectAnimator.ofFloat(visibleView, "rotationY", 0f, 90f);
        visToInvis.setDuration(500);
        visToInvis.setInterpolator(accelerator);
        final ObjectAnimator invisToVis = ObjectAnimator.ofFloat(invisibleView, "rotationY", -90f, 0f);
        invisToVis.setDuration(500);
        invisToVis.setInterpolator(decelerator);
        visToInvis.addListener(new AnimatorListenerAdapter() {
            // At 90 degrees the first view is edge-on and invisible. Swapping visibility here
            // hides the cut, and the second view appears already edge-on at -90 as its animator
            // starts.
            public void onAnimationEnd(Animator anim) {
                visibleView.setVisibility(View.GONE);
                invisToVis.start();
                invisibleView.setVisibility(View.VISIBLE);
            }
        });
        visToInvis.start();
    }
}
