/*
 * Covers what an account meets after login: the onboarding screens, the profile screen's pop-up
 * editors and avatar pickers, and the model rules behind them (age, row updates, province order).
 * Screens are reached through AccountLoginTest.regist or loginNewUser. Most edits are checked in
 * two places: the local detail from OraService and the server copy fetched by serverDetail.
 * Asynchronous saves and loads are waited for with await, on a toast or a closed progress dialog.
 */
package com.galnonex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import antistatic.spinnerwheel.AbstractWheel;

import com.galnonex.activity.EditActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.R;
import com.galnonex.activity.UserInfomationActivity;
import com.galnonex.activity.YIndaoFiveActivity;
import com.galnonex.activity.YindaoFourActivity;
import com.galnonex.activity.YindaoOneActivity;
import com.galnonex.activity.YindaoThreeActiviy;
import com.galnonex.activity.YindaoTwoActivity;
import com.galnonex.app.HApplaction;
import com.galnonex.service.OraService;
import com.galnonex.user.domain.HealthUserinfoDetail;
import com.galnonex.user.domain.Province;
import com.galnonex.user.domain.UserInfo;
import com.galnonex.user.service.UserInfoDetailService;
import com.galnonex.user.sychronized.SychronizedUser;
import com.galnonex.util.Constant;

/** Account jobs after the login: onboarding, the profile screen and its avatar. */
public class AccountProfileTest extends AppTest {

	/**
	 * Taps the views in the order given; tapping a toggle twice leaves it as it was.
	 */
	static void click(Activity a, int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
		}
	}

	/** The detail the server keeps for the account (what the next login reads). */
	static HealthUserinfoDetail serverDetail(String email) {
		// Logs in with secret1, the password regist() fills in, so this suits accounts made with
		// that password.
		return new SychronizedUser().getUserDetail(app(), new UserInfo(email, "secret1"));
	}

	@Test
	public void onboardingSavesTheDetailLocallyAndOnTheServerThenOpensMain() throws Exception {
		// a detail that an earlier account left in this process
		HealthUserinfoDetail earlier = new HealthUserinfoDetail();
		earlier.setSex(1);
		earlier.setPetName("earlier");
		// A detail left in the shared static field. The asserts below expect sex 2 and no pet
		// name, so onboarding must start from a fresh detail.
		HApplaction.UserinfoDetail = earlier;

		String email = "new" + System.nanoTime() + "@example.com";
		AccountLoginTest.regist(email).findViewById(R.id.regist).performClick();
		YindaoOneActivity one = next(YindaoOneActivity.class);
		click(one, R.id.next);
		// Next without a sex choice stays on the first screen with a toast.
		assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
		click(one, R.id.women, R.id.next);

		YindaoTwoActivity two = next(YindaoTwoActivity.class);
		((AbstractWheel) two.findViewById(R.id.shengao)).setCurrentItem(171);
		click(two, R.id.next);
		next(YindaoThreeActiviy.class);
		// back on the first screen and on again: the second screen opens at the stored height
		click(one, R.id.next);
		two = next(YindaoTwoActivity.class);
		assertEquals(171, ((AbstractWheel) two.findViewById(R.id.shengao)).getCurrentItem());
		click(two, R.id.next);
		YindaoThreeActiviy three = next(YindaoThreeActiviy.class);
		click(three, R.id.job_middle, R.id.job_intent, R.id.next);
		YIndaoFiveActivity five = next(YIndaoFiveActivity.class);
		// b_sm is tapped twice, so it ends unselected.
		click(five, R.id.b_gxy, R.id.b_tnb, R.id.b_sm, R.id.b_sm, R.id.finish);
		YindaoFourActivity four = next(YindaoFourActivity.class);
		click(four, R.id.btn_rou, R.id.btn_dan, R.id.finish);
		next(MainActivity.class);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		HealthUserinfoDetail local = OraService.getInstance().query_healthUserinfoDetail(app());
		HealthUserinfoDetail server = serverDetail(email);
		// Birthday and weight are never set here; their asserted values are the screens' starting
		// wheel values. Both copies must carry the same fields.
		for (HealthUserinfoDetail d : new HealthUserinfoDetail[] { local, server }) {
			assertEquals(2, d.getSex());
			assertEquals("1980-08-16 00:00:00", d.getBorn_day());
			assertEquals(172.0, d.getHeight(), 0);
			assertEquals(51.0, d.getWeight(), 0);
			assertEquals(2, d.getMovingStatus());
			assertEquals(2, d.getPeopleStatus().getId());
			assertEquals("1,3", d.getTaboos());
			assertEquals("2,8", d.getLovely_ingredients_type());
			assertNull(d.getPetName());
		}
	}

	@Test
	public void onboardingBirthdayKeepsToTheDaysOfTheChosenYearsFebruary() throws Exception {
		AccountLoginTest.regist("new" + System.nanoTime() + "@example.com").findViewById(R.id.regist).performClick();
		YindaoOneActivity one = next(YindaoOneActivity.class);
		View wheels = one.findViewById(android.R.id.content);
		wheel(wheels, R.id.year, 100);
		wheel(wheels, R.id.month, 1);
		wheel(wheels, R.id.day, 28);
		// The day wheel follows the chosen year's February, so the 29th falls back to the 28th
		// when the year moves to one without it.
		wheel(wheels, R.id.year, 101); // 2000-02-29, then the year 2001
		click(one, R.id.women, R.id.next);
		assertEquals("2001-02-28", HApplaction.UserinfoDetail.getBorn_day());
	}

	static UserInfomationActivity openProfile(MainActivity main) throws Exception {
		main.findViewById(R.id.page_setting).performClick();
		final UserInfomationActivity ui = next(UserInfomationActivity.class);
		// The screen loads the detail behind a progress dialog; fields are read only after it
		// closes.
		await(() -> !ui.pDialog.isShowing());
		return ui;
	}

	/** Opens the field's pop from its label and returns the pop's view. */
	static View pop(UserInfomationActivity ui, int label) {
		ui.findViewById(label).performClick();
		return popup().getContentView();
	}

	@Test
	public void profileShowsTheStoredDetailAndKeepsEachEditAfterSubmit() throws Exception {
		MainActivity main = loginNewUser();
		UserInfomationActivity ui = openProfile(main);
		screen(ui, "account-profile-new");
		assertEquals("", text(ui, R.id.user_hometown));
		// A new account shows an empty hometown and a zero height.
		assertEquals("0.0Cm", text(ui, R.id.user_heigh));

		View p = pop(ui, R.id.user_age);
		// The year thirty years back with the first month and day gives a birthday that has
		// already passed this year, so the age reads 30.
		int born = Calendar.getInstance().get(Calendar.YEAR) - 30;
		wheel(p, R.id.year, born - 1900);
		wheel(p, R.id.month, 0);
		wheel(p, R.id.day, 0);
		p.findViewById(R.id.submit).performClick();
		p = pop(ui, R.id.user_heigh);
		wheel(p, R.id.height, 172);
		p.findViewById(R.id.submit_height).performClick();
		p = pop(ui, R.id.user_weight);
		// The whole and decimal wheels combine into 58.5 Kg.
		wheel(p, R.id.weigh_high, 58);
		wheel(p, R.id.weigh_point, 5);
		p.findViewById(R.id.submit_weigh).performClick();
		p = pop(ui, R.id.user_yaowei);
		wheel(p, R.id.tol_high, 5);
		p.findViewById(R.id.submit_tol).performClick();
		p = pop(ui, R.id.user_hometown);
		wheel(p, R.id.province, 2);
		wheel(p, R.id.city, 1);
		p.findViewById(R.id.submit_hometown).performClick();
		String hometown = text(ui, R.id.user_hometown);
		p = pop(ui, R.id.user_address);
		wheel(p, R.id.province, 0);
		p.findViewById(R.id.submit_hometown).performClick();
		String address = text(ui, R.id.user_address);
		// Hometown and address use the same pop but store separately.
		assertFalse(address.equals(hometown));
		ListView diseases = (ListView) pop(ui, R.id.user_disease).findViewById(R.id.listView1);
		diseases.performItemClick(null, 0, 0);
		diseases.performItemClick(null, 1, 1);
		// Item 0 is tapped twice, so it ends deselected and only item 1 stays chosen.
		diseases.performItemClick(null, 0, 0);
		assertEquals("心脏病", text(ui, R.id.user_disease));
		click(ui, R.id.check_nv);

		click(ui, R.id.user_nicheng);
		EditActivity edit = next(EditActivity.class);
		((EditText) edit.findViewById(R.id.edit)).setText("小明");
		click(edit, R.id.top_submit);
		// The nickname comes back as EditActivity's result to the profile screen.
		answer(ui, edit);
		assertEquals("小明", text(ui, R.id.user_nicheng));

		click(ui, R.id.top_submit);
		await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// Submit writes the detail locally; the nickname is read back from OraService.
		assertEquals("小明", OraService.getInstance().query_healthUserinfoDetail(app()).getPetName());

		ui = openProfile(main);
		screen(ui, "account-profile-edited");
		assertEquals("30", text(ui, R.id.user_age));
		assertEquals("172.0Cm", text(ui, R.id.user_heigh));
		assertEquals("58.5Kg", text(ui, R.id.user_weight));
		assertEquals("50.0Cm", text(ui, R.id.user_yaowei));
		// After reloading, the stored place text shows single spaces where the pop's text had
		// double ones.
		assertEquals(hometown.replace("  ", " "), text(ui, R.id.user_hometown));
		assertEquals(address.replace("  ", " "), text(ui, R.id.user_address));
		assertEquals("心脏病", text(ui, R.id.user_disease));
		assertEquals("小明", text(ui, R.id.user_nicheng));
		assertTrue(((CheckBox) ui.findViewById(R.id.check_nv)).isChecked());
		assertFalse(((CheckBox) ui.findViewById(R.id.check_nan)).isChecked());
	}

	static Bitmap shown(UserInfomationActivity ui) {
		return ((BitmapDrawable) ((ImageView) ui.findViewById(R.id.user_image)).getDrawable()).getBitmap();
	}

	@Test
	public void avatarFromTheGalleryIsSavedShownAndSentWithTheNextSubmit() throws Exception {
		MainActivity main = loginNewUser();
		UserInfomationActivity ui = openProfile(main);
		click(ui, R.id.user_image);
		popup().getContentView().findViewById(R.id.choose_image).performClick();
		Intent pick = shadowOf(ui).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		File chosen = picture(new File(app().getCacheDir(), "gallery.png"));
		// The gallery result carries the file's Uri as its data.
		shadowOf(ui).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

		// The picked file is 8 pixels wide, and the shown bitmap keeps that width.
		assertEquals(8, shown(ui).getWidth());
		click(ui, R.id.top_submit);
		await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		String saved = OraService.getInstance().query_healthUserinfoDetail(app()).getUrl();
		// Submit copies the picture to a local file and stores its path in the detail.
		assertTrue(saved, new File(saved).isFile());

		String url = serverDetail(Constant.getLoginConfig(app()).getUsername()).getUrl();
		assertTrue(url, url.startsWith("http://"));
		InputStream in = new URL(url).openStream();
		byte[] sent = in.readAllBytes();
		in.close();
		// The server serves the exact bytes of the saved file.
		assertArrayEquals(Files.readAllBytes(new File(saved).toPath()), sent);
	}

	@Test
	public void avatarFromTheCameraIsShownAndACancelledPickOrAnUnsavedOneChangesNothing() throws Exception {
		MainActivity main = loginNewUser();
		UserInfomationActivity ui = openProfile(main);
		click(ui, R.id.user_image);
		popup().getContentView().findViewById(R.id.take_photo).performClick();
		Intent capture = shadowOf(ui).getNextStartedActivityForResult().intent;
		Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		picture(new File(output.getPath()));
		// The camera result has no data: the picture is read from the EXTRA_OUTPUT path the
		// capture intent named.
		shadowOf(ui).receiveResult(capture, Activity.RESULT_OK, null);
		assertEquals(8, shown(ui).getWidth());
		Bitmap camera = shown(ui);

		click(ui, R.id.user_image);
		popup().getContentView().findViewById(R.id.choose_image).performClick();
		shadowOf(ui).receiveResult(shadowOf(ui).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		// A cancelled pick keeps the very same Bitmap object shown.
		assertTrue(camera == shown(ui));

		// left without Submit: the next opening saves without a picture
		click(ui, R.id.top_back);
		ui = openProfile(main);
		click(ui, R.id.top_submit);
		await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// A picture shown but never submitted is not sent; the server detail stays without a URL.
		assertNull(serverDetail(Constant.getLoginConfig(app()).getUsername()).getUrl());
	}

	@Test
	public void ageCountsTheYearOnlyOnceTheBirthdayHasPassed() {
		// The time part is literal, so the stored value is midnight of the chosen day.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
		Calendar day = Calendar.getInstance();
		// Thirty years and one day back, the birthday passed yesterday: 30. Two days later it
		// falls tomorrow, so the age is 29.
		day.add(Calendar.YEAR, -30);
		day.add(Calendar.DATE, -1);
		HealthUserinfoDetail detail = new HealthUserinfoDetail();
		detail.setBorn_day(format.format(day.getTime()));
		assertEquals(30, detail.getAge());
		day.add(Calendar.DATE, 2);
		detail.setBorn_day(format.format(day.getTime()));
		assertEquals(29, detail.getAge());
	}

	@Test
	public void aDetailUpdateKeepsTheOtherRowsAndMunicipalitiesSortFirst() throws Exception {
		loginNewUser();
		final UserInfoDetailService service = new UserInfoDetailService();
		// The detail arrives after login, asynchronously; wait until it is stored locally.
		await(() -> service.queryDetail(app()) != null);
		HealthUserinfoDetail mine = service.queryDetail(app());
		HealthUserinfoDetail other = new HealthUserinfoDetail();
		// The next id makes a second row beside the account's own.
		other.setId(mine.getId() + 1);
		other.setPetName("other");
		assertEquals(0, service.save(other));
		mine.setPetName("mine");
		assertEquals(0, service.update(mine));
		// After updating mine, queryDetail still yields the added row's name, so the update did
		// not overwrite that row.
		assertEquals("other", service.queryDetail(app()).getPetName());

		List<Province> provinces = new ArrayList<Province>();
		for (String name : new String[] { "浙江省", "重庆市", "广东省", "北京市" }) {
			Province p = new Province();
			p.setName(name);
			provinces.add(p);
		}
		// A Province instance doubles as the comparator; the two names ending in 市 come first, in
		// the order asserted.
		Collections.sort(provinces, new Province());
		assertEquals("重庆市", provinces.get(0).getName());
		assertEquals("北京市", provinces.get(1).getName());
	}
}
