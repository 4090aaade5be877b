package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.galnonex.activity.LoginActivity;
import com.galnonex.activity.R;
import com.galnonex.activity.SlashActivity;

/** The app's start: the launcher that the manifest names shows the splash, then the login screen. */
public class AppStartTest extends AppTest {

	@Test
	public void startWithoutSavedLoginLandsOnLogin() throws Exception {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(SlashActivity.class.getName(), launch.getComponent().getClassName());
		SlashActivity splash = Robolectric.buildActivity(SlashActivity.class, launch).setup().get();
		screen(splash, "1-splash");

		LoginActivity login = next(LoginActivity.class);
		screen(login, "2-login");
		assertNotNull(login.findViewById(R.id.username));
		assertNotNull(login.findViewById(R.id.password));
	}
}
