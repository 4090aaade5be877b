/*
 * Contract for a footer that reports its height and draws onto a Canvas.
 */
package com.galnonex.view.listview;

import android.graphics.Canvas;

public interface Footable {
    public int getHeight();

    public boolean draw(Canvas c, int left, int top, int right, int bottom);
}
