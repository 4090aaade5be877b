/*
 * Exercises the main screen after a fresh login: the paged feed with load-more and
 * pull-to-refresh, per-food daily likes, the drawer and its Back handling, the quick menu,
 * shake-to-recommend, the update offer and the QR scanner. Sensor, media, vibrator and camera are
 * the Robolectric shadows, primed before login so MainActivity finds them when it registers.
 * Results that arrive later from the server are polled with await; the local reaction to a tap is
 * asserted at once. count, food and frame are the file's own helpers, for reading the feed adapter
 * and building camera frames.
 */
package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.galnonex.activity.AddFoodForDayActivity;
import com.galnonex.activity.AddSportForDayActivity;
import com.galnonex.activity.FoodInfoActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.MakeFoodNameActivity;
import com.galnonex.activity.R;
import com.galnonex.activity.SearchActivity;
import com.galnonex.activity.SensorActivity;
import com.galnonex.activity.SmartFoodActivity;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.scan.CaptureActivity;
import com.galnonex.service.OraService;
import com.galnonex.sqlite.CommonTools;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** The main screen: feed, like, drawer, quick menu, shake, update check and scanner. */
public class MainScreenTest extends AppTest {

	@Test
	public void feedLoadsPageOnePagesOnAndRefreshesAndATapOpensTheFood() throws Exception {
		MainActivity main = loginNewUser();
		final ListView list = (ListView) main.findViewById(R.id.foodList);
		// Page one holds four foods.
		await(() -> count(list) == 4);
		// The rows must be laid out before getChildAt can return a view whose picture is checked.
		layout(list);
		final ImageView picture = (ImageView) list.getChildAt(0).findViewById(R.id.imageView1);
		// The instanceof test keeps the poll from failing while a placeholder drawable is shown.
		await(() -> picture.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64); // the server's picture
		screen(main, "main-feed");
		View row = row(list, 0);
		assertEquals("西红柿炒鸡蛋", text(row, R.id.food_name));
		assertEquals("健康厨房", text(row, R.id.food_system));
		// The feed shows the energy rounded to a whole number.
		assertEquals("211", text(row, R.id.food_kcal));
		assertTrue(text(row, R.id.zan_num).matches("\\d+"));

		drag(list, 300, 50); // load-more: page 2 is appended
		// Page two adds three foods, so 4 + 3 = 7; the fifth item, index 4, is the first of page
		// two.
		await(() -> count(list) == 7);
		assertEquals("土豆炖牛肉", food(list, 4).getName());
		drag(list, 300, 50); // page 3 is empty: nothing changes
		// An empty page appends nothing, so the count stays 7 without waiting.
		assertEquals(7, count(list));

		drag(list, 20, 300); // pull-to-refresh: page 1 again
		// A refresh replaces the list by page one, back to four rows, instead of appending.
		await(() -> count(list) == 4);

		list.performItemClick(row(list, 1), 1, 1);
		Intent open = started(FoodInfoActivity.class);
		// Row 1 opens the food with id 2, which travels as the "food" extra.
		assertEquals(2, ((Food) open.getSerializableExtra("food")).getId());
	}

	@Test
	public void aRowIsLikedOnceADay() throws Exception {
		MainActivity main = loginNewUser();
		final ListView list = (ListView) main.findViewById(R.id.foodList);
		await(() -> count(list) == 4);
		final int before = Integer.parseInt(text(row(list, 2), R.id.zan_num));
		row(list, 2).findViewById(R.id.real).performClick();
		// Unlike the detail screen, the row's count rises at once, with no wait.
		assertEquals(before + 1, Integer.parseInt(text(row(list, 2), R.id.zan_num)));
		row(list, 2).findViewById(R.id.real).performClick();
		assertEquals("一天只能点一次赞哦~", ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, Integer.parseInt(text(row(list, 2), R.id.zan_num)));
		// Row 3 is a different food, so its like is accepted though row 2 was just refused.
		int other = Integer.parseInt(text(row(list, 3), R.id.zan_num)); // the limit is per food
		row(list, 3).findViewById(R.id.real).performClick();
		assertEquals(other + 1, Integer.parseInt(text(row(list, 3), R.id.zan_num)));
		// the server counted the like: a refresh shows it
		final Food liked = food(list, 2);
		drag(list, 20, 300);
		// The refresh puts new Food objects in the adapter, so waiting for a different instance at
		// index 2 tells fresh data from the old row.
		await(() -> food(list, 2) != liked);
		// before + 1, not + 2: the refused second tap never reached the server.
		assertEquals(before + 1, food(list, 2).getPraise_count());
	}

	@Test
	public void drawerOpensItsScreensAndBackClosesItFirst() throws Exception {
		MainActivity main = loginNewUser();
		View menu = main.findViewById(R.id.page_collection);
		main.findViewById(R.id.foodlist).performClick();
		assertTrue(menu.isShown());
		screen(main, "main-drawer");
		// Back with the drawer open only closes it: the activity keeps running and no toast
		// appears.
		main.onBackPressed();
		assertFalse(menu.isShown());
		assertFalse(main.isFinishing());
		assertNull(ShadowToast.getLatestToast());

		main.findViewById(R.id.foodlist).performClick();
		main.findViewById(R.id.page_foodlist).performClick();
		// page_foodlist is the screen already shown, so it only closes the drawer.
		assertFalse(menu.isShown());
		// collection, my food and setting: the tests of their screens open them from here
		main.findViewById(R.id.page_search).performClick();
		started(SearchActivity.class);
		main.findViewById(R.id.page_smartfood).performClick();
		started(SmartFoodActivity.class);
	}

	@Test
	public void menuButtonOpensTheQuickMenuWhoseShortcutsReachTheirScreens() throws Exception {
		MainActivity main = loginNewUser();
		int[] shortcuts = { R.id.input_food, R.id.input_sport, R.id.make_food };
		Class<?>[] screens = { AddFoodForDayActivity.class, AddSportForDayActivity.class, MakeFoodNameActivity.class };
		for (int i = 0; i < shortcuts.length; i++) {
			main.findViewById(R.id.menu).performClick();
			// The menu button opens a pop and starts no screen itself.
			assertNull(shadowOf(app()).getNextStartedActivity());
			PopupWindow pop = popup();
			pop.getContentView().findViewById(shortcuts[i]).performClick();
			started(screens[i]);
			// Each shortcut dismisses the pop as it starts its screen, so the loop reopens it
			// every round.
			assertFalse(pop.isShowing());
		}
	}

	@Test
	public void shakeVibratesAndShowsTheFirstRecommendedFoodWhichOpensItsDetail() throws Exception {
		SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		// Registering the sound's media info lets MediaPlayer prepare R.raw.mp1 under Robolectric;
		// the create listener collects each player's shadow to check its state.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + R.raw.mp1),
				new ShadowMediaPlayer.MediaInfo(300, 0));
		final List<ShadowMediaPlayer> sounds = new ArrayList<ShadowMediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
		// Sensors and media are set before login, as the main screen registers its listener while
		// it starts.
		loginNewUser();
		Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);

		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 0.5f, 0.3f, 9.8f }).setTimestamp(1).build()); // at rest: nothing
		assertFalse(shadowOf(vibrator).isVibrating());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 24f, 6f, 9.8f }).setTimestamp(2).build());
		assertTrue(shadowOf(vibrator).isVibrating());
		assertEquals(ShadowMediaPlayer.State.STARTED, sounds.get(0).getState());
		// The listener is unregistered during the shake's delay, so further readings cannot start
		// another.
		assertEquals(0, shadowOf(sensors).getListeners().size()); // no second shake while this one runs
		// Two seconds of main-looper time run the delayed step that shows the recommendation.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));

		// The expected food is fetched from the same service call, so the test follows the
		// server's data instead of a fixed name.
		Food first = ((List<Food>) reply(h -> OraService.getInstance().recommendedFood(h)).obj).get(0);
		await(() -> shadowOf(app()).getLatestPopupWindow() != null);
		PopupWindow pop = popup();
		assertEquals(first.getName(), text(pop.getContentView(), R.id.food_name));
		// Once the pop is shown the listener is registered again.
		assertEquals(1, shadowOf(sensors).getListeners().size()); // listening again
		pop.getContentView().findViewById(R.id.food_into).performClick();
		assertEquals(first.getId(), ((Food) started(FoodInfoActivity.class).getSerializableExtra("food")).getId());
	}

	@Test
	public void theShakeRecipeScreenListensOnlyWhileInFront() throws Exception {
		SensorManager sensors = (SensorManager) app().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + R.raw.awe),
				new ShadowMediaPlayer.MediaInfo(300, 0));
		ActivityController<SensorActivity> screen = Robolectric.buildActivity(SensorActivity.class).setup();
		// The listener exists only between resume and pause.
		assertEquals(1, shadowOf(sensors).getListeners().size());
		screen.pause();
		assertEquals(0, shadowOf(sensors).getListeners().size());
		screen.resume();
		assertEquals(1, shadowOf(sensors).getListeners().size());

		// a shake, then Back before its two seconds are over
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { 24f, 6f, 9.8f }).setTimestamp(1).build());
		screen.get().onBackPressed();
		screen.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// After Back and destroy the pending two-second step must not register the listener again.
		assertEquals(0, shadowOf(sensors).getListeners().size());
	}

	@Test
	public void aNewerServerVersionIsOfferedAndConfirmOpensItsAddress() throws Exception {
		// The update check runs only when this flag is set.
		CommonTools.IS_UPDATA = true; // as at the app's start
		loginNewUser();
		final AlertDialog[] found = new AlertDialog[1];
		// Other dialogs may be showing, so every shown one is scanned for an AlertDialog titled
		// with 新版本.
		await(() -> {
			for (Dialog d : ShadowDialog.getShownDialogs()) {
				if (d instanceof AlertDialog && d.isShowing()
						&& String.valueOf(shadowOf((AlertDialog) d).getTitle()).contains("新版本")) {
					found[0] = (AlertDialog) d;
				}
			}
			return found[0] != null;
		});
		assertEquals("发现新版本 1.1", shadowOf(found[0]).getTitle().toString());
		assertEquals("摇一摇推荐更准确", shadowOf(found[0]).getMessage().toString());
		found[0].getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// AlertDialog delivers button clicks through a posted message, so the looper is idled
		// before reading the started intent.
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertTrue(view.getDataString(), view.getDataString().endsWith("app-1.1.apk"));
	}

	@Test
	public void scannerKeepsScanningPastOtherCodesAndOpensASharedFood() throws Exception {
		MainActivity main = loginNewUser();
		// The camera permission is granted before the scanner opens, or it would have no camera.
		shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
		main.findViewById(R.id.scanTool).performClick();
		CaptureActivity scan = next(CaptureActivity.class);
		SurfaceView preview = (SurfaceView) scan.findViewById(R.id.preview_view);
		SurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
		// The callbacks are copied because a callback may change the holder's list while it is
		// being walked.
		for (SurfaceHolder.Callback c : new ArrayList<SurfaceHolder.Callback>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
			c.surfaceCreated(holder);
		}
		// The camera is taken from the activity by reflection so frames go to the very device it
		// opened.
		Camera camera = ReflectionHelpers.getField(scan, "mCamera"); // the device the screen opened

		shadowOf(camera).invokePreviewCallback(frame(camera, "hello"));
		assertEquals("hello", text(scan, R.id.txtResult));
		// A code that is not a food link is only shown, and scanning goes on.
		assertNull(shadowOf(app()).getNextStartedActivity());
		shadowOf(camera).invokePreviewCallback(frame(camera, "http://www.foodshare.example/oramirror_cloud/getDetail.do?id=3&mark=1"));
		Food food = (Food) started(FoodInfoActivity.class).getSerializableExtra("food");
		assertEquals(3, food.getId());
		// The link's id becomes the Food id and its mark parameter the mark, kept as the string
		// "1".
		assertEquals("1", food.getMark());
		// After opening a food the scanner finishes itself.
		assertTrue(scan.isFinishing());
	}

	// ------------------------------------------------------------------ helpers

	private static int count(ListView list) {
		// Returns 0 before an adapter exists so await can poll from the start.
		return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
	}

	private static Food food(ListView list, int i) {
		return (Food) list.getAdapter().getItem(i);
	}

	/** A camera preview frame (NV21: its luminance plane, then neutral colour) showing a QR code of the text. */
	private static byte[] frame(Camera camera, String text) throws Exception {
		// The QR code is drawn at the preview's own size, so each pixel maps to one luminance
		// byte.
		Camera.Size size = camera.getParameters().getPreviewSize();
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.width, size.height);
		// NV21 needs width × height luminance bytes plus half as many chroma bytes; a 640 × 480
		// preview gives 307200 + 153600 = 460800.
		byte[] data = new byte[size.width * size.height * 3 / 2];
		// 128 everywhere leaves the chroma plane neutral; the loop then overwrites only the
		// luminance plane.
		Arrays.fill(data, (byte) 128);
		for (int y = 0; y < size.height; y++) {
			for (int x = 0; x < size.width; x++) {
				// Dark modules become luminance 0 and light ones 255, the strongest contrast for
				// the decoder.
				data[y * size.width + x] = code.get(x, y) ? 0 : (byte) 255;
			}
		}
		return data;
	}
}
