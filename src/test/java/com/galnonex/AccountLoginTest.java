/*
 * Drives the login and registration screens under Robolectric. Each case launches the activity
 * chain, fills EditTexts, taps views, then checks the latest toast and which activity opens next.
 * Server replies arrive asynchronously, so those checks wait with await. The SMS cases read the
 * sent code from BackendServer. Phone numbers and addresses are built from System.nanoTime so each
 * run makes accounts the server has not seen. The static helpers here (start, phone, phoneLogin,
 * regist) are reused by AccountProfileTest to reach the login and registration screens.
 */
package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import com.galnonex.activity.LoginActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.R;
import com.galnonex.activity.RegistActivity;
import com.galnonex.activity.SlashActivity;
import com.galnonex.activity.YindaoOneActivity;
import com.galnonex.service.OraService;
import com.galnonex.sqlite.BaseDaoTool;
import com.galnonex.sqlite.CommonTools;
import com.galnonex.user.domain.UserInfo;
import com.galnonex.util.Constant;

import backend.BackendServer;

/** Account jobs around the login screen: password and SMS-code login, registration, leaving, network toasts. */
public class AccountLoginTest extends AppTest {

	/**
	 * Runs the splash activity and takes LoginActivity as the next screen. Any saved login must
	 * therefore fail for this to return.
	 */
	static LoginActivity start() throws Exception {
		Robolectric.buildActivity(SlashActivity.class).setup();
		return next(LoginActivity.class);
	}

	static void type(LoginActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	/** A phone number not used before in this run. */
	static String phone(String prefix) {
		// The sum always has nine digits with a leading 1, and substring drops that 1 to keep any
		// leading zeros. For example, remainder 4567 gives 100004567, then "00004567", so "139"
		// yields "13900004567", eleven digits.
		return prefix + String.valueOf(100000000 + System.nanoTime() % 100000000).substring(1);
	}

	@Test
	public void passwordLoginOpensMainAndNextStartLogsInByItself() throws Exception {
		String email = register("secret1");
		LoginActivity login = start();
		type(login, R.id.username, email);
		type(login, R.id.password, "secret1");
		login.findViewById(R.id.login).performClick();
		// A correct password goes straight to MainActivity and saves the address as the login
		// name.
		next(MainActivity.class);
		assertEquals(email, Constant.getLoginConfig(app()).getUsername());

		// With the saved login, the splash skips the login screen.
		Robolectric.buildActivity(SlashActivity.class).setup();
		next(MainActivity.class);
	}

	@Test
	public void aPasswordOfChineseCharactersReadsBackAsWritten() throws Exception {
		// the password rule allows them
		assertEquals(0, CommonTools.upFileToSDK(new UserInfo("a@b.cn", "密码secret")));
		// The stored user file round-trips non-ASCII characters unchanged.
		assertEquals("密码secret", CommonTools.downFileToSDK().getPassword());
	}

	@Test
	public void passwordLoginErrors() throws Exception {
		String email = register("secret1");
		LoginActivity login = start();
		type(login, R.id.username, "");
		type(login, R.id.password, "");
		login.findViewById(R.id.login).performClick();
		// Both fields are empty, and the address check answers first with the email error string.
		assertEquals(login.getString(R.string.email_error_message), ShadowToast.getTextOfLatestToast());

		type(login, R.id.username, "not-an-address");
		type(login, R.id.password, "secret1");
		login.findViewById(R.id.login).performClick();
		assertEquals("请输入正确的账号", ShadowToast.getTextOfLatestToast());

		type(login, R.id.username, email);
		type(login, R.id.password, "wrong12");
		login.findViewById(R.id.login).performClick();
		// A wrong password is judged by the server, so the toast arrives later; no activity
		// starts.
		await(() -> "密码不正确".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, shadowOf(app()).getNextStartedActivity());

		// a saved login whose password no longer holds: the next start stops at the login screen
		Constant.setLoginName(app(), email, "wrong12");
		// start() expects LoginActivity next, so the splash must not log in with the stale
		// password.
		start();
	}

	/** The phone tab: asks for a code, types the code the server sent and logs in. */
	static void phoneLogin(LoginActivity login, String phone) throws Exception {
		login.findViewById(R.id.phone_login).performClick();
		// The phone tab swaps in the SMS-code fragment.
		assertEquals(View.VISIBLE, login.findViewById(R.id.fragment_phone).getVisibility());
		type(login, R.id.username_phone, phone);
		login.findViewById(R.id.btn_code).performClick();
		// The code request goes to the server; only after the success toast does BackendServer
		// hold a code for this phone.
		await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		type(login, R.id.repeat_code, BackendServer.lastCode(phone));
		login.findViewById(R.id.regist_phone).performClick();
	}

	@Test
	public void smsCodeLoginTakesNewPhoneToOnboardingAndKnownPhoneToMain() throws Exception {
		String phone = phone("139");
		LoginActivity login = start();
		phoneLogin(login, phone);
		Button sendCode = (Button) login.findViewById(R.id.btn_code);
		// After sending, the button shows a seconds countdown, 110 to 129 allowing for elapsed
		// time, and ignores taps.
		assertTrue(sendCode.getText().toString(), sendCode.getText().toString().matches("1[12][0-9]"));
		assertFalse(sendCode.isClickable());
		next(YindaoOneActivity.class);
		// Idling the main looper past the countdown restores the button's label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
		assertEquals("发送验证码", sendCode.getText().toString());

		// the server keeps a profile once one is saved: the phone is known from then on
		assertEquals(0, reply(h -> OraService.getInstance()
				.updateUserDetail(OraService.getInstance().query_healthUserinfoDetail(app()), h, false)).what);
		// A fresh LoginActivity is used, since the first one moved on to onboarding.
		phoneLogin(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
		next(MainActivity.class);
		assertEquals(phone, Constant.getLoginConfig(app()).getUsername());
	}

	@Test
	public void smsCodeLoginChecksThePhoneAndTheCode() throws Exception {
		LoginActivity login = start();
		login.findViewById(R.id.phone_login).performClick();
		login.findViewById(R.id.btn_code).performClick();
		// The order of checks: empty phone, malformed phone, empty login fields, then a code with
		// a malformed phone. Each gets its own toast before any request is sent.
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		type(login, R.id.username_phone, "12345");
		login.findViewById(R.id.btn_code).performClick();
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.regist_phone).performClick();
		assertEquals("手机号和验证码不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.repeat_code, "123456");
		login.findViewById(R.id.regist_phone).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		// a code the server did not send logs nobody in
		String phone = phone("137");
		type(login, R.id.username_phone, phone);
		login.findViewById(R.id.btn_code).performClick();
		await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
		// Picks whichever of two fixed codes differs from the one sent, so the code is always
		// wrong.
		type(login, R.id.repeat_code, BackendServer.lastCode(phone).equals("000000") ? "000001" : "000000");
		login.findViewById(R.id.regist_phone).performClick();
		// The failed check ends when the progress dialog closes; the screen stays and nothing
		// opens.
		await(() -> !login.pDialog.isShowing());
		assertFalse(login.isFinishing());
		assertEquals(null, shadowOf(app()).getNextStartedActivity());
	}

	/** Login screen → regist → RegistActivity, its mail form filled in. */
	static RegistActivity regist(String email) throws Exception {
		start().findViewById(R.id.regist).performClick();
		RegistActivity regist = next(RegistActivity.class);
		((EditText) regist.findViewById(R.id.username)).setText(email);
		((EditText) regist.findViewById(R.id.password)).setText("secret1");
		((EditText) regist.findViewById(R.id.repeat_password)).setText("secret1");
		// Password and repeat match, so only the address decides the outcome of a registration
		// tap.
		return regist;
	}

	@Test
	public void registrationRefusesUsedAddressAndLogsNewOneInToOnboarding() throws Exception {
		String used = register("other12");
		RegistActivity regist = regist(used);
		regist.findViewById(R.id.regist).performClick();
		// The server rejects an address already registered; the reply is asynchronous.
		await(() -> "邮箱已被使用,请设置找回或重新输入".equals(ShadowToast.getTextOfLatestToast()));

		((EditText) regist.findViewById(R.id.username)).setText("new" + System.nanoTime() + "@example.com");
		regist.findViewById(R.id.regist).performClick();
		next(YindaoOneActivity.class);
		// A successful registration finishes RegistActivity and continues to onboarding.
		assertTrue(regist.isFinishing());
	}

	@Test
	public void registeringAfterALoginOpensTheNewAccountsDatabase() throws Exception {
		loginNewUser();
		String other = register("secret2");
		// The open database follows the latest account: its file is named after the new address.
		assertTrue(BaseDaoTool.getDatabase().getPath().endsWith("/" + other + ".db"));
	}

	@Test
	public void registrationChecksTheForm() throws Exception {
		RegistActivity regist = regist("not-an-address");
		// Each row holds address, password, repeat and expected toast. The rows are ordered so
		// each one fails only the check named in its last column.
		String[][] cases = { { "not-an-address", "secret1", "secret1", regist.getString(R.string.email_error_message) },
				{ "a@example.com", "abc", "abc", regist.getString(R.string.pwd_error_message) },
				{ "a@example.com", "secret1", "", regist.getString(R.string.pwd_request_error_message) },
				{ "a@example.com", "secret1", "secret2", regist.getString(R.string.pwd_diff_error_message) } };
		for (String[] c : cases) {
			((EditText) regist.findViewById(R.id.username)).setText(c[0]);
			((EditText) regist.findViewById(R.id.password)).setText(c[1]);
			((EditText) regist.findViewById(R.id.repeat_password)).setText(c[2]);
			regist.findViewById(R.id.regist).performClick();
			assertEquals(c[3], ShadowToast.getTextOfLatestToast());
		}
		// No row may start an activity.
		assertEquals(null, shadowOf(app()).getNextStartedActivity());
	}

	@Test
	public void leavingByTheDrawerOrByBackTwice() throws Exception {
		MainActivity main = loginNewUser();
		main.findViewById(R.id.exit).performClick();
		// The drawer's exit returns to the login screen.
		LoginActivity login = next(LoginActivity.class);

		// Back needs two presses: the first only warns, and the second finishes MainActivity and
		// the LoginActivity under it.
		main.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertTrue(login.isFinishing());
	}

	@Test
	public void networkComingAndGoingShowsItsToast() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is the disconnected case. The broadcast's receiver runs only once
		// the main looper is idled.
		shadowOf(cm).setActiveNetworkInfo(null);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("失去连接", ShadowToast.getTextOfLatestToast());

		// A connected Wi-Fi network info makes the next broadcast report a connection.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已连接", ShadowToast.getTextOfLatestToast());
	}
}
