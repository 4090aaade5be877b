/*
 * Home screen that wraps a paged, pull-to-refresh food list in a left slide-out menu drawer and
 * sends taps on its buttons and drawer entries to other screens. The list loads through
 * OraService.homePaging. Replies arrive on mHtHandler, and the shared page counter decides whether
 * a reply replaces the adapter's list (page 1) or extends it. A shake detected by ShakeListener
 * stops the listener, vibrates and plays a sound, then after two seconds requests a
 * recommendation. The reply on mSensorHandler shows the recommendation in a popup and restarts
 * listening. When CommonTools.IS_UPDATA is set, onCreate also requests the latest version, and
 * mUpdate starts an update when the reported version differs from the installed versionName.
 */
package com.galnonex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.adapter.MainItemAdapter;
import com.galnonex.listener.ShakeListener;
import com.galnonex.menudrawer.MenuDrawer;
import com.galnonex.menudrawer.Position;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.UserConfig;
import com.galnonex.pops.MenuPopView;
import com.galnonex.pops.SensorPopView;
import com.galnonex.scan.CaptureActivity;
import com.galnonex.service.OraService;
import com.galnonex.sqlite.CommonTools;
import com.galnonex.tools.AppUpdateVO;
import com.galnonex.util.UpdataManager;
import com.galnonex.view.listview.SimpleFooter;
import com.galnonex.view.listview.SimpleHeader;
import com.galnonex.view.listview.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 首页
 *
 */
public class MainActivity extends BaseActivity {

	/**
	 * Tag passed to the BELogger calls in the list listeners.
	 */
	private static String TAG = MainActivity.class.getName();

	/**
	 * The activity itself, used as the Context for intents and popups so the anonymous listeners
	 * can reach it.
	 */
	private Context mContext = this;

	/**
	 * Attached in onCreate. Its menu view holds the page_* entries and its content view holds the
	 * main layout. The shared listener toggles it and onBackPressed closes it.
	 */
	protected MenuDrawer mMenuDrawer;


	private ZrcListView mFoodListView;

	private FrameLayout mSearchBtn;
	/**
	 * Popup from the latest shake, kept so that the next shake can dismiss it if it is still
	 * showing.
	 */
	private SensorPopView sensorpop;
	private FrameLayout mFoodList;
	private FrameLayout mMenu;
	private FrameLayout mMarket;
	private FrameLayout mSmartFood;

	private RelativeLayout mPageCollection;
	private RelativeLayout mPageMyFood;
	private RelativeLayout mPageSearch;
	private RelativeLayout mPageFoodList;
	private RelativeLayout mPageSetting;
	private RelativeLayout mPageSmartFood;
	private RelativeLayout mExit;

	private MainItemAdapter mAdapter;

	// 获取菜谱列表
	private Handler mHtHandler;
	/**
	 * Receives the getVersion reply requested by update().
	 */
	private Handler mUpdate;

	private Handler mSensorHandler;// 摇一摇 获取推荐
	private UserConfig userConfig;
	private Vibrator mVibrator;
	private ShakeListener mShakeListener = null;
	private ImageView mScanTool;

	/**
	 * Page of the food list last requested. It is reset to 1 on pull-to-refresh, incremented
	 * before each load-more request, and read by mHtHandler to choose between replace and append.
	 * For example, after a refresh and two load-mores it is 3, so the next reply is appended.
	 */
	private int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The drawer must be attached before setMenuView and setContentView, and initFindView
		// relies on both layouts already being in place.
		mMenuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND,
				Position.LEFT);
		mMenuDrawer.setMenuView(R.layout.left);
		mMenuDrawer.setContentView(R.layout.activity_new_main);
		mVibrator = (Vibrator) getApplication().getSystemService(
				Context.VIBRATOR_SERVICE);
		mShakeListener = new ShakeListener(this);
		BEAppManager.getAppManager().addActivity(this);
		userConfig = getSApplactions().getPreferenceConfig(null).getConfig(
				UserConfig.class);
		// Order matters: views must be found before listeners are attached. The handlers must also
		// exist before settingListView triggers a refresh and update() sends its request, because
		// those requests are given mHtHandler and mUpdate.
		initFindView();
		initListener();
		initHandler();
		settingListView();
		update();
		// This replaces the shared listener that initListener set on mMenu, so this button opens
		// the MenuPopView at the bottom instead of reaching the shared listener's R.id.menu case.
		mMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new MenuPopView(MainActivity.this).showAtLocation(v, Gravity.BOTTOM, 0, 0);

			}
		});
		
		// The adapter is handed to the list only when page 1 arrives in mHtHandler; item clicks
		// read its list by position.
		mAdapter = new MainItemAdapter(this);
	}

	private void initFindView() {

		mSearchBtn = (FrameLayout) findViewById(R.id.sensor_btn);
		mFoodList = (FrameLayout) findViewById(R.id.foodlist);
		mMenu = (FrameLayout) findViewById(R.id.menu);
		mMarket = (FrameLayout) findViewById(R.id.market);
		mSmartFood = (FrameLayout) findViewById(R.id.smartfood);
		mScanTool = (ImageView) findViewById(R.id.scanTool);

		mFoodListView = (ZrcListView) findViewById(R.id.foodList);

		mPageCollection = (RelativeLayout) findViewById(R.id.page_collection);
		mPageMyFood = (RelativeLayout) findViewById(R.id.page_myfood);
		mPageSearch = (RelativeLayout) findViewById(R.id.page_search);
		mPageFoodList = (RelativeLayout) findViewById(R.id.page_foodlist);
		mPageSetting=(RelativeLayout)findViewById(R.id.page_setting);
		mPageSmartFood = (RelativeLayout) findViewById(R.id.page_smartfood);
		mExit = (RelativeLayout) findViewById(R.id.exit);

	}

	/**
	 * Sets the header and footer look, enables load-more, wires the refresh, load-more and
	 * item-click listeners, then starts the first refresh.
	 */
	private void settingListView() {
		// settings parameter
		SimpleHeader header = new SimpleHeader(this);
		header.setTextColor(0xff0066aa);
		header.setCircleColor(0xff33bbee);
		mFoodListView.setHeadable(header);

		// set footer
		SimpleFooter footer = new SimpleFooter(this);
		footer.setCircleColor(0xff33bbee);
		mFoodListView.setFootable(footer);

		// loadmore
		mFoodListView.setItemAnimForTopIn(R.anim.topitem_in);
		mFoodListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
		// Enables the load-more footer; mHtHandler enables it again after each appended page.
		mFoodListView.startLoadMore();
		mFoodListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {

			@Override
			public void onStart() {
				onRefresh();
				BELogger.i(TAG, "刷新");
			}
		});

		mFoodListView.setOnLoadMoreStartListener(new ZrcListView.OnStartListener() {

			@Override
			public void onStart() {
				// Incremented before the request so that mHtHandler sees page != 1 and appends the
				// reply.
				++page;
				OraService.getInstance().homePaging(mHtHandler,
						page + "");
				BELogger.i(TAG, "加载中");

			}
		});
		mFoodListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {

			@Override
			public void onItemClick(ZrcListView parent, View view,
					int position, long id) {

			
				// The click position is used directly as the index into the adapter's list, and
				// the Food is passed to FoodInfoActivity as the "food" extra.
				Food food=mAdapter.getmList().get(position);
				Intent intent=new Intent(MainActivity.this.mContext,FoodInfoActivity.class);
				intent.putExtra("food", food);
				startActivity(intent);
			}
		});
		// Fires the refresh listener, so onRefresh loads page 1 as soon as the screen opens.
		mFoodListView.refresh(); // 主动刷新

	}

	@Override
	public void initListener() {
		mPageCollection.setOnClickListener(listener);
		mPageMyFood.setOnClickListener(listener);
		mPageSearch.setOnClickListener(listener);
		mPageFoodList.setOnClickListener(listener);
		mPageSetting.setOnClickListener(listener);

		mSearchBtn.setOnClickListener(listener);
		mFoodList.setOnClickListener(listener);
		mSmartFood.setOnClickListener(listener);
		mMarket.setOnClickListener(listener);
		mScanTool.setOnClickListener(listener);
		mExit.setOnClickListener(listener);
		mPageSmartFood.setOnClickListener(listener);

		mShakeListener
				.setOnShakeListener(new ShakeListener.OnShakeListener() {
					@Override
					public void onShake() {
						// 如果窗口打开状态，点击摇一摇disminis掉窗口
						if (sensorpop != null && sensorpop.isShowing()) {
							sensorpop.dismiss();
						}
						// Stopping the listener ignores further shakes while a recommendation is
						// pending; every reply path in mSensorHandler starts it again.
						mShakeListener.stop();
						startVibrato(); // 开始 震动 发出声音
						// The two-second delay lets the vibration and sound play before the
						// progress dialog is shown and the request is sent; the vibration is
						// cancelled at that point.
						new Handler().postDelayed(new Runnable() {

							@Override
							public void run() {
								showDialog();
								OraService.getInstance().recommendedFood(
										mSensorHandler);
								mVibrator.cancel();
							}
						}, 2000);

					}
				});

	}

	/**
	 * One listener shared by the drawer entries and the main buttons, dispatching on view id.
	 * Paired ids (page_foodlist/foodlist, page_search/sensor_btn, page_smartfood/smartfood) do the
	 * same thing.
	 */
	private View.OnClickListener listener = new View.OnClickListener() {

		public void onClick(View v) {
			Intent it = null;
			switch (v.getId()) {
			case R.id.scanTool:
				it = new Intent();
				it.setClass(mContext, CaptureActivity.class);
				mContext.startActivity(it);
				break;
			case R.id.page_collection:
				Intent collection = new Intent(mContext,
						CollectionActivity.class);
				startActivity(collection);
				break;
			case R.id.page_myfood:
				Intent myfood = new Intent(mContext,
						CollectioninfoActivity.class);
				// Opens CollectioninfoActivity with type 2 and the title text as extras.
				myfood.putExtra("type", 2);
				myfood.putExtra("name", "私房菜");
				startActivity(myfood);
				break;
			case R.id.page_setting:
				Intent user = new Intent(mContext,
						UserInfomationActivity.class);
				startActivity(user);
				break;
			case R.id.exit:
				startActivity(new Intent(mContext, LoginActivity.class));
				break;
			case R.id.page_foodlist:
			case R.id.foodlist:
				mMenuDrawer.toggleMenu();
				break;
			case R.id.page_search:
			case R.id.sensor_btn:
				SearchActivity.RESULT_CODE_SEARCH=0;//重置搜索页面搜索状态为0（正常搜索）

				it = new Intent(mContext, SearchActivity.class);
				startActivity(it);
				break;
			case R.id.menu:
				Intent makefood = new Intent(getApplicationContext(),
						MakeFoodNameActivity.class);
				startActivity(makefood);
				break;
			case R.id.page_smartfood:
			case R.id.smartfood:
				Intent smart = new Intent(mContext, SmartFoodActivity.class);
				startActivity(smart);
				break;
			case R.id.market:
				Intent market = new Intent(mContext, FoodMarketActivity.class);
				startActivity(market);
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Resetting page before the request makes mHtHandler replace the list instead of appending to
	 * it.
	 */
	private void onRefresh() {
		// 下拉刷新从第一页重新加载
		page = 1;
		OraService.getInstance().homePaging(mHtHandler,
				page + "");
	}

	/**
	 * Linear scan that returns the largest id in the list. It returns 0 for an empty list or when
	 * every id is 0 or less; for example, ids 3, 9, 5 give 9.
	 */
	public long getMaxId(List<Food> list) {
		long mid = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() > mid) {
				mid = list.get(i).getId();
			}
		}
		return mid;
	}

	@Override
	protected void onRestart() {
		// Resumes the shake detection that onStop turned off when the activity comes back.
		if (mShakeListener != null) {
			mShakeListener.start();
		}
		super.onRestart();
	}

	@Override
	protected void onDestroy() {
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
		super.onStop();
	}

	@Override
	public void initHandler() {

		// Handles homePaging replies. For what 0 with a list, page 1 replaces the list and sets
		// the adapter, while later pages append and reopen load-more. A null list on what 0 leaves
		// the list unchanged, and any other what shows the failure text.
		mHtHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					List<Food> foods = (List<Food>) msg.obj;
					if (foods != null) {
						if (page == 1) {
							mAdapter.setmList(foods);
							mFoodListView.setAdapter(mAdapter);
							mFoodListView.setRefreshSuccess(""); // 设置全部刷新成功后的显示文字
						} else {
							mAdapter.addList(foods);
							mFoodListView.setRefreshSuccess(""); // 设置加载成功
							mFoodListView.startLoadMore(); // 开启LoadingMore功能
						}
					}
					break;
				default:
					mFoodListView.setRefreshSuccess("刷新失败");
					break;
				}
			}

		};
		mUpdate = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {

				case 0:

					AppUpdateVO appUpdateVO = (AppUpdateVO) msg.obj;

					// Clearing this static flag stops update() from asking for the version again
					// while it stays false.
					CommonTools.IS_UPDATA = false;

					if (appUpdateVO != null && !TextUtils.isEmpty(appUpdateVO.getUpdate_version())) {
						try {
							PackageInfo info;
							info = getPackageManager().getPackageInfo(
									getPackageName(), 0);
							Log.i("", "appupdate-name:" + info.versionName);
							Log.i("",
									"appupdate-cersion:"
											+ String.valueOf(info.versionCode));

							// Exact string comparison with the installed versionName, so any
							// difference, such as "1.2" against "1.2.0", starts an update.
							if (!appUpdateVO.getUpdate_version().equals(
									String.valueOf(info.versionName))) {
								UpdataManager mUpdataManager = new UpdataManager(
										MainActivity.this);

								mUpdataManager.updateApp(appUpdateVO);
							}
						} catch (PackageManager.NameNotFoundException e) {
							e.printStackTrace();
						}
					}
					break;

				}
			}
		};
		// Handles the shake reply. A non-empty list shows its first Food in a popup below
		// linearLayout1, an empty list shows a data error dialog, and any other what shows a load
		// failure dialog. Every path restarts the shake listener.
		mSensorHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					List<Food> foods = (List<Food>) msg.obj;
					if (foods.size() != 0) {
						dismissDialog();
						Food food = foods.get(0);
						sensorpop = new SensorPopView(mContext, food);
						sensorpop.showAsDropDown(findViewById(R.id.linearLayout1));
					} else {
						dismissDialogFodMessage("数据错误", "确定", 1);
					}
					mShakeListener.start();
					break;
				default:
					dismissDialogFodMessage("摇一摇加载失败", "确定", 1);
					mShakeListener.start();
					break;
				}
			}
		};

	}

	private void update() {
		// The version is requested only while the static CommonTools.IS_UPDATA is true; mUpdate
		// sets it to false when the reply arrives.
		if (CommonTools.IS_UPDATA) {
			OraService.getInstance().getVersion(mUpdate, "111");
		}

	}

	@Override
	public void onBackPressed() {

		// Back first closes a drawer that is open or opening, without leaving the screen.
		final int drawerState = mMenuDrawer.getDrawerState();
		if (drawerState == MenuDrawer.STATE_OPEN
				|| drawerState == MenuDrawer.STATE_OPENING) {
			mMenuDrawer.closeMenu();
			return;
		}
		// Exit takes two presses. A press more than 2000 ms after the recorded time shows a toast
		// and records the new time; a press within 2000 ms exits. For example, a press at t=10000
		// shows the toast and a press at 11500 exits, since 1500 ≤ 2000.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			exitApp();
		}

	}

	/**
	 * Time of the last "press again" toast. It starts at 0, so the first press always exceeds 2000
	 * ms and only shows the toast.
	 */
	private long exitTime = 0;

	@Override
	public void initViews() {
	}

	/**
	 * 开始 震动并且伴有声音
	 */
	public void startVibrato() {

		// A new player is made for each shake and frees itself in its completion listener.
		MediaPlayer mp = MediaPlayer.create(this, R.raw.mp1);
		mp.setLooping(false);
		mp.setVolume(1, 1);
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
		// Pattern of 500 ms off, 200 on, 500 off, 200 on; the -1 plays it once without repeating.
		mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking, paired with the MobclickAgent.onPause call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
