/*
 * Shared helpers for Robolectric screen tests: a backend started once per test class, and a
 * polling await that runs the main looper while the app's network threads work. Other helpers take
 * started activities, hand back results, lay out, drag, capture screens and drive the app's
 * service calls. Most waits go through await, so any Handler message the app posts runs only
 * during its idle on the test thread. register and loginNewUser create a fresh account on every
 * call, so tests share no account state on the server.
 */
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
import android.os.SystemClock;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.PopupWindow;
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

import antistatic.spinnerwheel.AbstractWheel;
import backend.BackendServer;

/** Base of the app's tests: the replacement backend, and waits for the app's worker threads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

	/**
	 * A condition for await; it runs on the test thread after each idle of the main looper and may
	 * throw to fail the test.
	 */
	public interface Check {
		boolean done() throws Exception;
	}

	@BeforeClass
	public static void startBackend() {
		// Runs once per test class before any test; the port comes from the system property
		// backend.port, or 18080 when it is unset.
		BackendServer.start(Integer.getInteger("backend.port", 18080));
	}

	/** Runs the main looper until the check holds (the app's server calls run on their own threads). */
	public static void await(Check check) throws Exception {
		// The deadline is 15 s; the check always runs at least once, so a condition already true
		// returns after a single idle.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Idling runs what worker threads have posted to the main looper, such as Handler
			// replies, before the check looks.
			shadowOf(Looper.getMainLooper()).idle();
			if (check.done()) return;
			// Fails once the deadline passes without the check holding; otherwise the loop polls
			// again every 20 ms.
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Waits for the next activity that the app starts and builds it as the system would. */
	public static <T extends Activity> T next(final Class<T> type) throws Exception {
		final Intent[] found = new Intent[1];
		// getNextStartedActivity removes the intent from the app's queue of started activities, so
		// each call sees the next start; the assignment inside the check keeps the last intent
		// read.
		await(() -> (found[0] = shadowOf(app()).getNextStartedActivity()) != null);
		// Building from the app's own intent lets its extras reach onCreate; setup takes the
		// activity through create, start and resume.
		return Robolectric.buildActivity(type, check(found[0], type)).setup().get();
	}

	/** The next activity that the app started, checked for its class but not built. */
	public static Intent started(Class<?> type) {
		// Does not wait: the start must already have happened, as after an await that only peeked
		// at it.
		return check(shadowOf(app()).getNextStartedActivity(), type);
	}

	private static Intent check(Intent started, Class<?> type) {
		assertNotNull(type.getSimpleName() + " not started", started);
		assertEquals(type.getName(), started.getComponent().getClassName());
		return started;
	}

	/** Hands a started screen's answer back to the screen that started it for its result. */
	public static void answer(Activity asker, Activity answerer) {
		// Robolectric matches the answerer's intent against the request the asker made for a
		// result, so the answerer must have been built from that same intent, as next does.
		shadowOf(asker).receiveResult(answerer.getIntent(), shadowOf(answerer).getResultCode(),
				shadowOf(answerer).getResultIntent());
	}

	/** Lays out the view's window at 480x800. */
	public static void layout(View v) {
		View root = v.getRootView();
		// Both sizes are exact, matching the 480x800 bitmap that screen draws into and the x of
		// 240 that drag uses.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/** A finger moving from fromY to toY on the laid-out view, in small steps. */
	public static void drag(View v, float fromY, float toY) {
		layout(v);
		long down = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 240, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves 10 ms apart, each a tenth further along: dragging from 0 to 500, the fifth
			// move is at y 250.
			v.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 240,
					fromY + (toY - fromY) * i / 10, 0));
		}
		// The lift comes 20 ms after the last move, at toY; the idle then runs whatever the
		// gesture posted.
		v.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, 240, toY, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Prints the screen that an activity shows (its class and texts) and writes it to target/screens/NAME.png. */
	public static void screen(Activity a, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		layout(root);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// Creates target/screens on first use.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		StringBuilder texts = new StringBuilder();
		collectTexts(root, texts);
		System.out.println("Screen: " + a.getClass().getSimpleName() + texts + "\nPicture: " + file.getAbsolutePath());
	}

	private static void collectTexts(View v, StringBuilder texts) {
		// Skips invisible and gone views together with all their children.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// An empty TextView reports its hint instead; String.valueOf prints null when there is
			// no hint either.
			String s = t.getText().length() > 0 ? t.getText().toString() : String.valueOf(t.getHint());
			texts.append("\n  ").append(v.getClass().getSimpleName()).append(": ").append(s);
		} else if (v instanceof ViewGroup) {
			// Buttons and EditTexts are TextViews, so the branch above reports them and they are
			// not searched further.
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), texts);
		}
	}

	public interface Call {
		void run(Handler handler) throws Exception;
	}

	/** Runs a call of the app's service with a Handler and waits for the message that it sends. */
	public static Message reply(Call call) throws Exception {
		final Message[] got = new Message[1];
		// The Handler is bound to the main looper, so handleMessage only runs inside await's idle.
		call.run(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Copies the message because the looper recycles the original once handleMessage
				// returns.
				got[0] = Message.obtain(msg);
			}
		});
		await(() -> got[0] != null);
		return got[0];
	}

	/** Registers a new account through the app's service (the server keeps it), without logging in. */
	public static String register(String password) throws Exception {
		// nanoTime makes each address new, so every call creates a separate account.
		String email = "user" + System.nanoTime() + "@example.com";
		ValidateUser user = new ValidateUser();
		user.setCode("");
		user.setUserInfo(new UserInfo(email, password));
		// Any reply whose obj is not NOMAIL fails here.
		assertEquals(ExceptionEnum.NOMAIL, reply(h -> OraService.getInstance().regiest(h, user, app())).obj);
		return email;
	}

	/** Registers a new account, saves its login and starts the app: returns the main screen. */
	public static MainActivity loginNewUser() throws Exception {
		// Saving the login before the splash starts sends it to the main screen instead of the
		// login form.
		Constant.setLoginName(app(), register("secret1"), "secret1");
		Robolectric.buildActivity(SlashActivity.class).setup();
		return next(MainActivity.class);
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The latest popup window, which must be showing. */
	public static PopupWindow popup() {
		PopupWindow pop = shadowOf(app()).getLatestPopupWindow();
		// Fails if the latest popup was already dismissed.
		assertTrue(pop.isShowing());
		return pop;
	}

	/** Turns the wheel with this id, within root, to the index. */
	public static void wheel(View root, int id, int index) {
		((AbstractWheel) root.findViewById(id)).setCurrentItem(index);
	}

	/** Row i of a list or grid, as its adapter makes it. */
	public static View row(AbsListView list, int i) {
		// A null convert view makes the adapter build a fresh row on each call, not one the list
		// is showing.
		return list.getAdapter().getView(i, null, list);
	}

	/** A small picture file, as the gallery or the camera would give. */
	public static File picture(File file) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// A solid colour fills the 8x8 bitmap, so the file is a valid PNG of known size.
		bitmap.eraseColor(0xff3366cc);
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	public static String text(Activity a, int id) {
		View v = a.findViewById(id);
		// Fails with an assertion when the id is not found, whereas the View version below throws
		// a NullPointerException.
		assertNotNull(v);
		return ((TextView) v).getText().toString();
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
