/*
 * Runs the login screen, which offers two modes switched by two tabs: email or phone with a
 * password, and phone with a verification code. Button clicks check the input locally, copy the
 * account into the username and password fields, show a dialog and pass one of the Handler fields
 * to OraService. The matching Handler later dismisses the dialog, turns the reply into an
 * ExceptionEnum, and on NOMAIL saves the credentials through Constant.setLoginName before opening
 * the next screen. The send-code button requests a code through mRequestCode, and on success a
 * TimeCount locks that button for two minutes.
 */
package com.galnonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class LoginActivity extends BaseActivity {
    private static final String TAG = "LoginActivity";
    private ImageView mUser_img;
    private EditText mUsername;
    private EditText mPassword;
    private Button mLogin;
    private Button mRegist;
    /**
     * This activity itself, passed as the Context to OraService calls and used to start
     * MainActivity from inside the handlers.
     */
    private Context mContext = this;
    /*
     * 处理登陆,注册发送请求
     */
    private Handler mLoginHandler;
    /**
     * These are fields rather than locals because the handlers run after the asynchronous reply
     * and read them to save the login and report it to MobclickAgent.
     */
    private String username;
    private String password;
    /*
     * 手机验证登陆
     */
    private Button mPhoneRegist;
    private EditText mUsername_phone;
    private EditText mCode;
    private Button send_code;
    /**
     * Receives the reply to the code request; only what == 0 is acted on.
     */
    private Handler mRequestCode;
    /**
     * Receives the reply to the phone-plus-code login.
     */
    private Handler mphoneLogin;
    /**
     * Kept so onDestroy can cancel a running countdown.
     */
    private TimeCount mTimeCount;
    /*
     * 邮箱登陆，手机登陆切换
     */
    private TextView mLoginMail;
    private TextView mLoginPhone;
    private RelativeLayout mMail_layout;
    private RelativeLayout mPhone_layout;
    /**
     * This is 0 while the email layout is shown and 1 while the phone layout is shown; being
     * static, it is shared by every instance of the activity.
     */
    private static int flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BEAppManager.getAppManager().addActivity(this);
        setContentView(R.layout.layout_login);
        // The views must be bound before initListner attaches click listeners to them.
        bindViews();
        initListner();
        // This runs before any click can happen, so the handler fields are set by the time the
        // listeners pass them to OraService.
        initHandler();
        closeInput(mUsername);
    }

    /**
     * Binds the vies with ID
     */
    private void bindViews() {
        mUser_img = (ImageView) findViewById(R.id.user_img);
        mUsername = (EditText) findViewById(R.id.username);
        mPassword = (EditText) findViewById(R.id.password);
        mLogin = (Button) findViewById(R.id.login);
        mRegist = (Button) findViewById(R.id.regist);
        // The saved config must be loaded before the lines below read its username and password to
        // prefill the fields.
        Constant.config = Constant.getLoginConfig(this);
        /*
         * 初始化手机界面
         */

        mPhoneRegist = (Button) findViewById(R.id.regist_phone);
        mUsername_phone = (EditText) findViewById(R.id.username_phone);
        mCode = (EditText) findViewById(R.id.repeat_code);
        send_code = (Button) findViewById(R.id.btn_code);

        /*
         * 初始化登陆界面选择
         */

        mLoginMail = (TextView) findViewById(R.id.mail_login);
        mLoginPhone = (TextView) findViewById(R.id.phone_login);
        mMail_layout = (RelativeLayout) findViewById(R.id.farm_mail);
        mPhone_layout = (RelativeLayout) findViewById(R.id.fragment_phone);

        mUsername.setText(Constant.config.getUsername());
        mPassword.setText(Constant.config.getPassword());

        // The phone field is prefilled only when the saved username passes isPhoneNum, so a saved
        // email never lands there.
        if (Constant.isPhoneNum(Constant.config.getUsername())) {
            mUsername_phone.setText(Constant.config.getUsername());
        }

    }

    /**
     * The listener to hanld user's action
     */
    private void initListner() {
        mLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These locals hide the fields of the same name, which loginAction sets only after
                // its checks pass.
                String username = mUsername.getText().toString();
                String password = mPassword.getText().toString();
                loginAction(username, password);
            }
        });

        mRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegistActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        /*
         * 处理手机验证相关的操作
         */
        send_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = mUsername_phone.getText().toString();
                // An empty number and a malformed number each get their own toast, and neither
                // sends a request.
                if (!TextUtils.isEmpty(phone)) {
                    if (Constant.isPhoneNum(phone)) {
                        // The reply comes back on mRequestCode, which starts the countdown if the
                        // code is accepted.
                        OraService.getInstance().validatePhone(mRequestCode, phone, mContext);
                    } else {
                        showToast("请输入正确的手机号码");
                    }
                } else {
                    showToast("请输入手机号码");
                }
            }
        });

        mPhoneRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                username = mUsername_phone.getText().toString();
                String code = mCode.getText().toString();
                loginActionPhone(username, code);
            }
        });

        /*
         * 切换邮箱或者手机登陆界面
         */

        mLoginMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                mPhone_layout.setVisibility(View.GONE);
                mMail_layout.setVisibility(View.VISIBLE);
            }
        });

        mLoginPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                mPhone_layout.setVisibility(View.VISIBLE);
                mMail_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The action of login
     * 
     * @param username
     * @param password
     */
    private void loginAction(String username, String password) {
        // Checks run in order: empty username, then an empty password or one that
        // CommonTools.isPassWord rejects. The first failure shows its toast and nothing is sent.
        if (TextUtils.isEmpty(username)) {
            showToast(getResources().getString(R.string.email_error_message));
            return;
        } else if (TextUtils.isEmpty(password) || !CommonTools.isPassWord(password)) {
            showToast(getResources().getString(R.string.pwd_error_message));
            return;
        }

        this.username = username;
        this.password = password;

        UserInfo user = new UserInfo();

        // Constant.isEmail is tried before isPhoneNum, so the account goes into the email field or
        // the phone field of UserInfo. A value that passes neither stops here.
        if (Constant.isEmail(username)) {
            user.setEmail(username);
        } else if (Constant.isPhoneNum(username)) {
            user.setPhone(username);
        } else {
            showToast("请输入正确的账号");
            return;
        }

        // The dialog appears only after every check has passed, so the early returns above never
        // leave a dialog open.
        showDialog();
        user.setPassword(password);
        OraService.getInstance().loginIBind(mLoginHandler, user, this);
    }

    private void loginActionPhone(String username, String code) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(code)) {
            this.username = username;
            // Phone login has no password input, so the phone number is stored as the password
            // too. Constant.setLoginName later saves the number as both.
            password = username;
            UserInfo user = new UserInfo();
            if (Constant.isPhoneNum(username)) {
                showDialog();
                user.setPhone(username);
                user.setPassword(password);
                ValidateUser validate = new ValidateUser();
                validate.setCode(code);
                validate.setUserInfo(user);
                // The code and the user are sent together in a ValidateUser, and the reply arrives
                // on mphoneLogin.
                OraService.getInstance().phoneLogin(mphoneLogin, validate, mContext);
            } else {
                showToast("请输入正确的手机号");
            }
        } else {
            showToast("手机号和验证码不能为空");
        }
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
                // This handler expects the outcome enum itself in msg.obj.
                ExceptionEnum enums = (ExceptionEnum) msg.obj;
                // The dialog is dismissed before the switch, so every outcome closes it, including
                // ones that fall to default.
                dismissDialog();
                switch (enums) {
                case RUNTIME_EXCEPTION:
                    showLog("runtime");
                    showToast(getResources().getString(R.string.runntime_error));
                    break;

                case NET_EXCEPTION:
                    showLog("net_exception");
                    showToast(getResources().getString(R.string.net_error_message));
                    break;

                case WARM_DATA_EXCEPTION:
                    showLog("warm_data");
                    showToast(getResources().getString(R.string.wrong_data));
                    break;

                case CONNECTION_EXCEPTION:
                    showLog("connection");
                    showToast(getResources().getString(R.string.network_error));
                    break;

                case NOMAIL:
                    showLog("nomail");
                    // On success the account is reported and saved, then MainActivity replaces
                    // this screen because finish() removes the login screen from the back stack.
                    MobclickAgent.onProfileSignIn(username);
                    Constant.setLoginName(LoginActivity.this, username, password);

                    mContext.startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    finish();
                    break;

                case EMAIL_NOT_EXIST:
                // These three outcomes share a single toast and then fall through into default,
                // which does nothing more.
                case PASSWORD_WRONG:
                case ERROR_EMAIL:
                    showToast("密码不正确");
                default:
                    break;
                }
            }
        };

        /*
         * phoneLogin handler
         */

        mphoneLogin = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Unlike mLoginHandler, the outcome code comes in msg.what and is mapped by
                // ExceptionEnum.getValue. On success, msg.obj carries an Integer.
                ExceptionEnum enums = ExceptionEnum.getValue(msg.what);
                dismissDialog();
                switch (enums) {
                case RUNTIME_EXCEPTION:
                    showLog("runtime");
                    showToast(getResources().getString(R.string.runntime_error));
                    break;
                case NET_EXCEPTION:
                    showLog("net_exception");
                    showToast(getResources().getString(R.string.net_error_message));
                    break;
                case WARM_DATA_EXCEPTION:
                    showLog("warm_data");
                    showToast(getResources().getString(R.string.wrong_data));
                    break;
                case CONNECTION_EXCEPTION:
                    showLog("connection");
                    showToast(getResources().getString(R.string.network_error));
                    break;
                case NOMAIL:
                    showLog("nomail");
                    showToast("登陆成功");
                    MobclickAgent.onProfileSignIn(username);
                    // This Integer picks the next screen: 0 opens MainActivity, and any other
                    // value, such as 1, opens YindaoOneActivity.
                    int result = (Integer) msg.obj;
                    Constant.setLoginName(LoginActivity.this, username, password);
                    if (result == 0) {
                        mContext.startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    } else {
                        Intent intent = new Intent(LoginActivity.this, YindaoOneActivity.class);
                        startActivity(intent);
                    }
                    finish();
                    break;
                case EMAIL_NOT_EXIST:
                case PASSWORD_WRONG:
                case ERROR_EMAIL:
                    showToast("密码不正确");
                default:
                    break;
                }
            }
        };

        /*
         * 请求user_code的handler
         */

        mRequestCode = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case 0:
                    ValidatePhone phone = (ValidatePhone) msg.obj;
                    // Only this exact code counts as success. Any other code shows the server's
                    // own message from getMsg, and no countdown starts.
                    if (phone.getCode().equals("000000")) {
                        showToast("发送成功");
                        // The countdown runs 120 × 1000 = 120000 ms with a tick every 1000 ms, so
                        // the button stays locked for about two minutes.
                        mTimeCount = new TimeCount(120 * 1000, 1000);
                        mTimeCount.start();
                    } else {
                        showToast(phone.getMsg().toString());
                    }
                    break;

                default:
                    break;
                }

            }
        };

    }

    protected void showLog(String message) {
        BELogger.d(TAG, "login/resigster message=" + message);
    }

    /**
     * 倒计时时间
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the original label comes back and the button is clickable
            // again.
            send_code.setText("发送验证码");
            send_code.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is reset on every tick, so the button stays locked for the whole
            // countdown.
            send_code.setClickable(false);
            // Integer division shows whole seconds left, for example 119400 / 1000 = 119.
            send_code.setText(millisUntilFinished / 1000 + "");
        }

    }

    @Override
    public void onBackPressed() {
        exitApp();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mTimeCount != null) {
            // Cancelling here stops the timer from calling onTick or onFinish on the button after
            // the activity is destroyed.
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume call to MobclickAgent is paired with the onPause call below it.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
