// Stand-in for the in-house BigEnterprise framework's Application base: connectivity callbacks, injector, activity stack, preference config.
package com.big.enterprise.abigenterprise;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.big.enterprise.abigenterprise.util.BEnetstate;

public class BEApplication extends Application {

	private final Injector mInjector = new Injector();

	private final BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				onDisConnect();
			} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				onConnect(BEnetstate.netType.WIFI);
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				onConnect(BEnetstate.netType.MOBILE);
			} else {
				onConnect(BEnetstate.netType.OTHER);
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void onConnect(BEnetstate.netType type) {
	}

	public void onDisConnect() {
	}

	public Injector getInjector() {
		return mInjector;
	}

	public BEAppManager getAppManager() {
		return BEAppManager.getAppManager();
	}

	/** true sends the app to the background (home screen); false finishes every activity on the stack. */
	public void exitApp(Boolean isBackground) {
		if (isBackground) {
			Intent home = new Intent(Intent.ACTION_MAIN);
			home.addCategory(Intent.CATEGORY_HOME);
			home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(home);
		} else {
			BEAppManager.getAppManager().finishAllActivity();
		}
	}

	/** name null uses the app's default preference file. */
	public BEPreferenceConfig getPreferenceConfig(String name) {
		return new BEPreferenceConfig(getSharedPreferences(name == null ? getPackageName() + "_config" : name, Context.MODE_PRIVATE));
	}

	/** The project declares no injected fields, so there is nothing for it to fill. */
	public static class Injector {
		public void inject(Activity activity) {
		}
	}
}
