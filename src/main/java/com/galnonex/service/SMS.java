/*
 * A broadcast receiver whose onReceive is empty, so any broadcast delivered to it is ignored.
 */
package com.galnonex.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver that OraService.onBind registers. It is registered with an empty IntentFilter, so no
 * broadcast reaches it and nothing is done here.
 */
public class SMS extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
