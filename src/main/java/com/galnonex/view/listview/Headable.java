/*
 * Contract for a header with a numbered state from rest through release. It changes state with a
 * message, reports its height, draws onto a Canvas within given bounds and shows a result by
 * resource id.
 */
package com.galnonex.view.listview;

import android.content.Context;
import android.graphics.Canvas;

public interface Headable {

    public static final int STATE_REST = 0;

    public static final int STATE_LOADING = 1;

    public static final int STATE_SUCCESS = 2;

    public static final int STATE_FAIL = 3;

    public static final int STATE_PULL = 4;

    public static final int STATE_RELEASE = 5;

    public int getState();

    public void stateChange(int state, String msg);

    public int getHeight();

    public boolean draw(Canvas c, int left, int top, int right, int bottom);

    public void toastResultInOtherWay(Context ctx, int resid);
}
