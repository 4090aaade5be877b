/*
 * Reports whether the running Android API level is at least the given number.
 */
package com.galnonex.util;

import android.os.Build;

public class APIUtil {

    public static boolean isSupport(int apiNo) {
        return Build.VERSION.SDK_INT >= apiNo;
    }

}
