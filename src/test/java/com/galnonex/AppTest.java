package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.galnonex.activity.MainActivity;
import com.galnonex.activity.SlashActivity;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.service.OraService;
import com.galnonex.user.domain.UserInfo;
import com.galnonex.user.domain.ValidateUser;
import com.galnonex.util.Constant;

import backend.BackendServer;

/** Base of the app's tests: the replacement backend, and waits for the app's worker threads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

	public interface Check {
		boolean done() throws Exception;
	}

	@BeforeClass
	public static void startBackend() {
		BackendServer.start(Integer.getInteger("backend.port", 18080));
	}

	/** Runs the main looper until the check holds (the app's server calls run on their own threads). */
	public static void await(Check check) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (check.done()) return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Waits for the next activity that the app starts and builds it as the system would. */
	public static <T extends Activity> T next(final Class<T> type) throws Exception {
		final Intent[] found = new Intent[1];
		await(new Check() {
			public boolean done() {
				found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
				return found[0] != null;
			}
		});
		assertTrue(found[0].getComponent().getClassName(), found[0].getComponent().getClassName().equals(type.getName()));
		return Robolectric.buildActivity(type, found[0]).setup().get();
	}

	/** Prints the screen that an activity shows (its class and texts) and writes it to target/screens/NAME.png. */
	public static void screen(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("Screen: " + a.getClass().getSimpleName() + texts + "\nPicture: " + file.getAbsolutePath());
	}

	private static void collectTexts(View v, StringBuilder texts) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String s = t.getText().length() > 0 ? t.getText().toString() : String.valueOf(t.getHint());
			texts.append("\n  ").append(v.getClass().getSimpleName()).append(": ").append(s);
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), texts);
		}
	}

	/** Registers a new account through the app's service, saves its login and starts the app: returns the main screen. */
	public static MainActivity loginNewUser() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		String email = "user" + System.nanoTime() + "@example.com";
		final Object[] reply = new Object[1];
		ValidateUser user = new ValidateUser();
		user.setCode("");
		user.setUserInfo(new UserInfo(email, "secret1"));
		OraService.getInstance().regiest(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				reply[0] = msg.obj;
			}
		}, user, app);
		await(() -> reply[0] != null);
		assertEquals(ExceptionEnum.NOMAIL, reply[0]);
		Constant.setLoginName(app, email, "secret1");
		Robolectric.buildActivity(SlashActivity.class).setup();
		return next(MainActivity.class);
	}

	public static String text(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull(v);
		return ((TextView) v).getText().toString();
	}
}
