/*
 * Drives the app's two start-up paths through Robolectric. Without a saved login, the manifest's
 * launcher splash leads to the login form. With a saved login it leads to the main screen, and the
 * test also checks that waiting for the server never blocks the main looper.
 */
package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.galnonex.activity.LoginActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.R;
import com.galnonex.activity.SlashActivity;
import com.galnonex.util.Constant;

/** The app's start: the launcher that the manifest names shows the splash, then the login screen (the main one with a saved login). */
public class AppStartTest extends AppTest {

	@Test
	public void startWithoutSavedLoginLandsOnLogin() throws Exception {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// Fails if the manifest's launcher entry names any activity other than the splash.
		assertEquals(SlashActivity.class.getName(), launch.getComponent().getClassName());
		SlashActivity splash = Robolectric.buildActivity(SlashActivity.class, launch).setup().get();
		screen(splash, "1-splash");

		LoginActivity login = next(LoginActivity.class);
		screen(login, "2-login");
		assertNotNull(login.findViewById(R.id.username));
		assertNotNull(login.findViewById(R.id.password));
	}

	@Test
	public void savedLoginWaitsForMainWithoutHoldingTheMainThread() throws Exception {
		Constant.setLoginName(app(), register("secret1"), "secret1");
		Robolectric.buildActivity(SlashActivity.class).setup();
		final long[] last = { System.currentTimeMillis(), 0 }; // the last check, the longest gap between two
		await(() -> {
			long now = System.currentTimeMillis();
			// Every poll first idles the main looper, so a gap of a second or more means something
			// ran that long on it.
			last[1] = Math.max(last[1], now - last[0]);
			last[0] = now;
			return shadowOf(app()).peekNextStartedActivity() != null;
		});
		// The check only peeked at the intent; started takes it off the queue and checks its
		// class.
		started(MainActivity.class);
		assertTrue("main thread held " + last[1] + " ms", last[1] < 1000);
	}
}
