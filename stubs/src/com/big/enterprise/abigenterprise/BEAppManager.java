// Stand-in for the BigEnterprise framework's activity stack manager.
package com.big.enterprise.abigenterprise;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

public class BEAppManager {

	private static BEAppManager instance;
	private final Stack<Activity> mActivities = new Stack<Activity>();

	public static BEAppManager getAppManager() {
		if (instance == null) {
			instance = new BEAppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		mActivities.add(activity);
	}

	public void removeActivity(Activity activity) {
		mActivities.remove(activity);
	}

	/** Finishes every activity of the class on the stack. */
	public void finishActivity(Class<?> cls) {
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			if (activity.getClass().equals(cls)) {
				mActivities.remove(activity);
				activity.finish();
			}
		}
	}

	public void finishAllActivity() {
		for (Activity activity : new ArrayList<Activity>(mActivities)) {
			activity.finish();
		}
		mActivities.clear();
	}
}
