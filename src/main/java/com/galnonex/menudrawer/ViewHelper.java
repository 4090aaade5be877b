package com.galnonex.menudrawer;

import android.view.View;

/**
 * Utility methods for accessing {@link View} coordinates.
 */
final class ViewHelper {

    private ViewHelper() {
    }

    /**
     * Returns the left coordinate of <code>v</code>.
     */
    public static int getLeft(View v) {
        // With MenuDrawer.USE_TRANSLATIONS set, the translation is added so the result is where
        // the view is drawn. The int cast truncates the float sum toward zero.
        return MenuDrawer.USE_TRANSLATIONS ? (int) (v.getLeft() + v.getTranslationX()) : v.getLeft();
    }

    /**
     * Returns the top coordinate of <code>v</code>.
     */
    public static int getTop(View v) {
        // Same rule as getLeft, on the vertical axis with translationY.
        return MenuDrawer.USE_TRANSLATIONS ? (int) (v.getTop() + v.getTranslationY()) : v.getTop();
    }

    /**
     * Returns the right coordinate of <code>v</code>.
     */
    public static int getRight(View v) {
        return MenuDrawer.USE_TRANSLATIONS ? (int) (v.getRight() + v.getTranslationX()) : v.getRight();
    }

    /**
     * Returns the bottom coordinate of <code>v</code>.
     */
    public static int getBottom(View v) {
        return MenuDrawer.USE_TRANSLATIONS ? (int) (v.getBottom() + v.getTranslationY()) : v.getBottom();
    }
}
