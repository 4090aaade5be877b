/*
 * Registration screen that checks an email address and a matching password, sends a register
 * request through OraService, and logs the new account in automatically once the server replies
 * with success. The button click validates the input and stores username and password in fields.
 * The asynchronous reply arrives at mRegistHandler, which reads those same fields to start the
 * login. The login reply goes to mLoginHandler, which opens YindaoOneActivity and closes both this
 * screen and LoginActivity.
 */
package com.galnonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.service.OraService;
import com.galnonex.sqlite.CommonTools;
import com.galnonex.user.domain.UserInfo;
import com.galnonex.user.domain.ValidatePhone;
import com.galnonex.user.domain.ValidateUser;
import com.galnonex.util.Constant;
import com.umeng.analytics.MobclickAgent;

/**
 * 注册 emial or 手机
 * 
 */
public class RegistActivity extends BaseActivity{

	private static final String TAG = "RegistActivity";
	private EditText mUsername;
	private EditText mPassword;
	private EditText mRepeat_password;
	private Button mRegist;
	private ImageView mUser_img;
	private Context mContext = this;
	private RelativeLayout mMail;
	private RelativeLayout mPhone;
	private Handler mRegistHandler;
	private Handler mLoginHandler;
	private Handler mRequestCode;
	/**
	 * Kept as fields, not locals, because mRegistHandler reads them later, when the register reply
	 * arrives, to build the automatic login request.
	 */
	private String username, password;
	/**
	 * Taken from the Intent extra "type" and defaults to 0; 0 shows the mail layout, and any other
	 * value shows the phone layout.
	 */
	private int flag = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BEAppManager.getAppManager().addActivity(this);
		setContentView(R.layout.layout_regist);
		// Must be read before initViews, because initViews chooses which layout to show based on
		// flag.
		flag = getIntent().getIntExtra("type", 0);
		initViews();
		initListener();
		initHandler();
	}

	@Override
	public void initViews() {
		mUsername = (EditText) findViewById(R.id.username);
		mPassword = (EditText) findViewById(R.id.password);
		mRepeat_password = (EditText) findViewById(R.id.repeat_password);
		mRegist = (Button) findViewById(R.id.regist);
		mMail = (RelativeLayout) findViewById(R.id.fragment_mail);
		mPhone = (RelativeLayout) findViewById(R.id.fragment_phone);
		if (flag == 0) {
			mMail.setVisibility(View.VISIBLE);
			mPhone.setVisibility(View.GONE);
		}else {
			mMail.setVisibility(View.GONE);
			mPhone.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void initListener() {
		mRegist.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				username = mUsername.getText().toString();
				password = mPassword.getText().toString();
				String rePassword = mRepeat_password.getText().toString();
				// This always goes to the email validation path, whichever layout flag selected.
				registAction(username, password, rePassword);
			}
		});
		
	}

	//注册邮箱
	private void registAction(String username, String password, String rePassword){
		// Checks run in order and only the first failure shows a toast, with no request sent. For
		// example, a valid email with a password that fails isPassWord shows only
		// pwd_error_message, even if the repeat field is empty.
		if (TextUtils.isEmpty(username) || !CommonTools.isEmail(username)) {
			showToast(getResources().getString(R.string.email_error_message));
		}
		else if (TextUtils.isEmpty(password) || !CommonTools.isPassWord(password)) 
		{
			showToast(getResources().getString(R.string.pwd_error_message));
		}
		else if (TextUtils.isEmpty(rePassword))
		{
			showToast(getResources().getString(R.string.pwd_request_error_message));
		}
		else if (!password.equals(rePassword))
		{
			showToast(getResources().getString(R.string.pwd_diff_error_message));
		}
		else
		{
			// The progress dialog opened here is closed in mRegistHandler, which calls
			// dismissDialog for every reply.
			showDialog();
			ValidateUser vUser = new ValidateUser();
			// Email registration sends an empty verification code.
			vUser.setCode("");
			UserInfo user = new UserInfo();
			user.setEmail(username);
			user.setPassword(password);
			vUser.setUserInfo(user);
			// The outcome comes back as a Message whose obj is an ExceptionEnum, handled by
			// mRegistHandler.
			OraService.getInstance().regiest(mRegistHandler, vUser, RegistActivity.this);
		}
	}
	//注册手机
	private void registActionPhone(String username, String password, String rePassword, String code){
		if (TextUtils.isEmpty(username) || !Constant.isPhoneNum(username)) {
			showToast(getResources().getString(R.string.email_error_message));
		}
		else if (TextUtils.isEmpty(password) || !CommonTools.isPassWord(password)) 
		{
			showToast(getResources().getString(R.string.pwd_error_message));
		}
		else 
		{
			if (TextUtils.isEmpty(code)) {
				showToast("验证码不能为空");
			} else {
				if (TextUtils.isEmpty(rePassword))
				{
					showToast(getResources().getString(R.string.pwd_request_error_message));
				}
				else if (!password.equals(rePassword))
				{
					showToast(getResources().getString(R.string.pwd_diff_error_message));
				}
				else
				{
					showDialog();
					ValidateUser vUser = new ValidateUser();
					vUser.setCode(code);
					UserInfo user = new UserInfo();
					user.setPhone(username);
					user.setPassword(password);
					vUser.setUserInfo(user);
					OraService.getInstance().regiest(mRegistHandler, vUser, RegistActivity.this);
				}
			}
		}
	}
	
	@Override
	public void initHandler() {
		mRegistHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				super.handleMessage(msg);
				// msg.obj must be a non-null ExceptionEnum, because a switch on a null enum throws
				// NullPointerException.
				ExceptionEnum enums = (ExceptionEnum) msg.obj;
				// Dismissed before the switch so the dialog closes for every outcome, including
				// unmatched values that fall to default.
				dismissDialog();
				switch (enums) {
				case RUNTIME_EXCEPTION: {
					showLog("runtime");
					showToast(getResources().getString(R.string.runntime_error));
					break;
				}
				case NET_EXCEPTION: {
					showLog("net_exception");
					showToast(getResources().getString(R.string.net_error_message));
					break;
				}
				case WARM_DATA_EXCEPTION: {
					showLog("warm_data");
					showToast(getResources().getString(R.string.wrong_data));
					break;
				}
				case CONNECTION_EXCEPTION: {
					showLog("connection");
					showToast(getResources().getString(R.string.network_error));
					break;
				}
				
				case EMAIL_BE_USED://邮箱被使用 
				{
					showToast("邮箱已被使用,请设置找回或重新输入");
					break;
				}
				
				// NOMAIL is treated as a successful registration. The stored username is checked
				// again with Constant.isEmail before the login request is sent; if it fails that
				// check, the user only sees a toast.
				case NOMAIL:
				{
					showLog("nomail");
					//注册后自动登陆
					UserInfo user = new UserInfo();
					if (Constant.isEmail(username)) {
						user.setEmail(username);
						user.setPassword(password);
						// No progress dialog is shown for this login, and its reply is handled by
						// mLoginHandler.
						OraService.getInstance().loginIBind(mLoginHandler, user, RegistActivity.this);
						showToast("注册成功,正在登陆中....");
						break;
					}
					showToast("请输入正确的邮箱");
					break;
				}
				default:
					break;
				}
			}
		};
		mLoginHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				super.handleMessage(msg);
				// Unlike mRegistHandler, this handler does not call dismissDialog, since no dialog
				// was opened for the login.
				ExceptionEnum enums = (ExceptionEnum) msg.obj;
				
				switch (enums) {
				case RUNTIME_EXCEPTION: {
					showLog("runtime");
					showToast(getResources().getString(R.string.runntime_error));
					break;
				}
				case NET_EXCEPTION: {
					showLog("net_exception");
					showToast(getResources().getString(R.string.net_error_message));
					break;
				}
				case WARM_DATA_EXCEPTION: {
					showLog("warm_data");
					showToast(getResources().getString(R.string.wrong_data));
					break;
				}
				case CONNECTION_EXCEPTION: {
					showLog("connection");
					showToast(getResources().getString(R.string.network_error));
					break;
				}
				case NOMAIL:
				{
					showLog("nomail");
					// After a successful login, the guide screen is started and both this activity
					// and LoginActivity are finished, so Back does not return to either of them.
					mContext.startActivity(new Intent(RegistActivity.this, YindaoOneActivity.class));
					finish();
					BEAppManager.getAppManager().finishActivity(LoginActivity.class);
					break;
				}
				// All three login failures share the same password toast.
				case EMAIL_NOT_EXIST:
				case ERROR_EMAIL:
				case PASSWORD_WRONG:
				{
					showToast("密码不正确");
					break;
				}
				default:
					break;
				}
			}
		};
		mRequestCode = new Handler()
		{
			@Override
			public void handleMessage(Message msg) 
			{
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
				{
					ValidatePhone phone = (ValidatePhone) msg.obj;
					if (phone.getCode().equals("000000")) {
						showToast("发送成功");
					}else {
						showToast(phone.getMsg().toString());
					}
					break;
				}
				default:
					break;
				}
			}
		};
		
	}
	protected void showLog(String message) {
		// Prefixes every message so that registration log lines can be picked out under TAG.
		BELogger.d(TAG, "resigster message=" + message);
		
	}
	@Override
	public void onResume() {
		super.onResume();
		// This is paired with the MobclickAgent.onPause call below so that the analytics library
		// can measure how long this screen is in the foreground.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
