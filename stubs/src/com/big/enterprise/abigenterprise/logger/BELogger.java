// Stand-in for the BigEnterprise framework's logger: writes to android.util.Log.
package com.big.enterprise.abigenterprise.logger;

import android.util.Log;

public class BELogger {

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
