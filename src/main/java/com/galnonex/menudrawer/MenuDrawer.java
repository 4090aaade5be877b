/*
 * Replaces the activity's content with a frame holding two containers: a menu container on the
 * left and a full-size content container above it. setMenuView and setContentView inflate layouts
 * into those containers. toggleMenu opens by showing the menu and shifting the content right by
 * the menu's width, and closes by undoing both. getDrawerState returns the last state set.
 */
package com.galnonex.menudrawer;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A menu behind the content: the drawer becomes the activity's content view and holds a menu
 * container and a content container. Opening shows the menu and moves the content aside by the
 * menu's width.
 */
public class MenuDrawer extends FrameLayout {

    /** Read by ViewHelper: positions include the views' translations. */
    static final boolean USE_TRANSLATIONS = true;

    private static final int STATE_CLOSED = 0;
    public static final int STATE_OPENING = 4;
    public static final int STATE_OPEN = 8;

    public enum Type {
        BEHIND
    }

    private final FrameLayout mMenuContainer;
    private final FrameLayout mContentContainer;
    private final int mMenuSize;
    private int mDrawerState = STATE_CLOSED;

    /**
     * type and position are accepted but do not change the drawer that is built. The drawer
     * replaces any content view the activity already had.
     */
    public static MenuDrawer attach(Activity activity, Type type, Position position) {
        MenuDrawer drawer = new MenuDrawer(activity);
        activity.setContentView(drawer);
        return drawer;
    }

    MenuDrawer(Context context) {
        super(context);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Example: on a 480 px wide screen at density 1.5, 240 dp is 360 px and four fifths of the
        // width is 384 px, so the menu is 360 px wide.
        mMenuSize = Math.min((int) (240 * context.getResources().getDisplayMetrics().density),
                width * 4 / 5);
        mMenuContainer = new FrameLayout(context);
        mMenuContainer.setVisibility(View.GONE);
        // The menu is added first, so the content container draws on top of it and hides it until
        // moved aside.
        addView(mMenuContainer, new LayoutParams(mMenuSize, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        mContentContainer = new FrameLayout(context);
        addView(mContentContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void setMenuView(int layoutResId) {
        // Any earlier menu layout is removed before the new one is inflated.
        mMenuContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, mMenuContainer, true);
    }

    public void setContentView(int layoutResId) {
        mContentContainer.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, mContentContainer, true);
    }

    public void toggleMenu() {
        // Any state other than open, including STATE_OPENING, toggles to open.
        if (mDrawerState == STATE_OPEN) {
            closeMenu();
        } else {
            openMenu();
        }
    }

    private void openMenu() {
        mMenuContainer.setVisibility(View.VISIBLE);
        // Translation moves the content's drawing and its touch area without a new layout pass.
        mContentContainer.setTranslationX(mMenuSize);
        mDrawerState = STATE_OPEN;
    }

    public void closeMenu() {
        mContentContainer.setTranslationX(0);
        mMenuContainer.setVisibility(View.GONE);
        mDrawerState = STATE_CLOSED;
    }

    public int getDrawerState() {
        return mDrawerState;
    }
}
