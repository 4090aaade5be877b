/*
 * Splash screen that loads the saved login configuration, tries an automatic login with it and,
 * after a pause, opens either the main screen or the login screen. The login result arrives as an
 * ExceptionEnum on mLoginHandler, which picks the route.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.service.OraService;
import com.galnonex.user.domain.UserInfo;
import com.galnonex.util.Constant;
import com.umeng.analytics.MobclickAgent;

/**
 * 开场启动页
 */
public class SlashActivity extends BaseActivity {

	private Handler mLoginHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_splash);
		BEAppManager.getAppManager().addActivity(this);
		// Must come before initLogin, which passes mLoginHandler to the login service.
		initHandler();

		// 友盟在线参数更新
		MobclickAgent.updateOnlineConfig(this);

		Constant.getLoginConfig(this);
		// initLogin reads the username and password from this stored config.
		Constant.config = Constant.getLoginConfig(this);

		// 自动登录
		initLogin();
	}

	@Override
	public void initViews() {
	}

	@Override
	public void initListener() {
	}

	@Override
	public void initHandler() {
		mLoginHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				// msg.obj must hold an ExceptionEnum; with a null obj the switch throws
				// NullPointerException.
				ExceptionEnum enums = (ExceptionEnum) msg.obj;
				switch (enums) {
				case RUNTIME_EXCEPTION:
				case NET_EXCEPTION:
				case WARM_DATA_EXCEPTION:
				case CONNECTION_EXCEPTION:
				case EMAIL_NOT_EXIST:
				case PASSWORD_WRONG:
				case ERROR_EMAIL:
					// 跳转到登录界面
					toLogin();
					break;
				// NOMAIL is the only result that opens the main screen, after a 2000 ms pause
				// that, as in toLogin, runs on its own thread so the main thread is not held.
				// Values not listed here leave the splash screen as it is.
				case NOMAIL:
					// 进入主界面
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								Thread.sleep(2000);
								startActivity(new Intent(SlashActivity.this, MainActivity.class));
								finish();
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}).start();
					break;
				default:
					break;
				}
			}
		};
	}

	/**
	 * 内部登录
	 */
	private void initLogin() {

		String username = Constant.config.getUsername();
		String password = Constant.config.getPassword();

		if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
			toLogin();
			return;
		}

		UserInfo user = new UserInfo();

		// The email test runs first, so a username that passes both tests is sent as an email.
		if (Constant.isEmail(username))
			user.setEmail(username);
		else if (Constant.isPhoneNum(username))
			user.setPhone(username);
		else {
			toLogin();
			return;
		}

		user.setPassword(password);

		// The outcome is posted later to mLoginHandler, so no navigation happens on this path
		// until that message arrives.
		OraService.getInstance().loginIBind(mLoginHandler, user, this);
	}

	/**
	 * 跳转到登录界面 .
	 * 
	 */
	public void toLogin() {
		// 等待3.5秒后再跳转
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// The wait here is 3500 ms, against 2000 ms on the main-screen route.
					Thread.sleep(3500);
					Intent intent = new Intent(SlashActivity.this,
							LoginActivity.class);
					startActivity(intent);
					// finish removes the splash screen, so going back from the login screen does
					// not return to it.
					finish();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

}
