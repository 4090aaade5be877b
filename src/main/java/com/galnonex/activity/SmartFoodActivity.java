/*
 * Fetches suggested foods from OraService and lists them. A request is built either from the
 * ingredients typed on the smart button or from the conditions returned by
 * SmartFiltrationActivity. Either way mHandler receives the result, shuffles each food's nutrient
 * list, and binds the foods to searchadapter. A second list, mList, is bound to mAdapter once
 * mGetUserHandler fills it, and the save dialog sends that list back to OraService. Tapping a row
 * of either adapter opens FoodInfoActivity. onCreate must run initViews before initListener, and
 * initHandler before any click can start a request.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.adapter.SearchSmart;
import com.galnonex.adapter.SmartFoodAdapter;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.inface.OutSideContentListener;
import com.galnonex.nh.health.domain.CleverList;
import com.galnonex.nh.health.domain.CleverRecipes;
import com.galnonex.nh.health.domain.CleverRecipesCondition;
import com.galnonex.nh.health.domain.CleverRecipesConditonAdapt;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.NhDiet;
import com.galnonex.nh.health.domain.Nutrition;
import com.galnonex.pops.KeyboradPop;
import com.galnonex.service.OraService;
import com.galnonex.view.dialog.SweetAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Row callbacks arrive through OutSideContentListener and pop-up submits through
 * KeyboradPop.OnSubmitListener; of these, only onFoodInfo does any work.
 */
public class SmartFoodActivity extends BaseActivity implements OutSideContentListener, KeyboradPop.OnSubmitListener {
	private ListView mListView;
	private ImageView mBack, mSX, mSubmit;
	public int fatherPosition = -1;
	public int childPosition = -1;
	/**
	 * onActivityResult matches this code to read the "crc" condition extra sent back by
	 * SmartFiltrationActivity.
	 */
	public static final int REQUEST_CODE_FILTRATION = 120;
	private static final int RESULT_CODE_SEARCH = 111;
	private Button smartBtn;
	private EditText editText;
	private SmartFoodAdapter mAdapter;
	SearchSmart searchadapter;
	/**
	 * All five handlers are built in initHandler on the thread that runs onCreate, so their
	 * handleMessage runs there and may touch views.
	 */
	private Handler mHandler, mSaveHandlerF, mSaveHandler, mGetUserHandler, mGetOneCleverHandler;
	private Food foo;
	/**
	 * Stays null until mGetUserHandler gets a message with what 0; showSaveDialog sends it as it
	 * is.
	 */
	private List<CleverList> mList;

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 点击事件处理实现
			switch (v.getId()) {
			case R.id.top_back:// 返回事件
				finish();
				break;
			case R.id.top_shaixuan:// 定制菜谱
				Intent intent = new Intent(SmartFoodActivity.this,
						SmartFiltrationActivity.class);
				startActivityForResult(intent, REQUEST_CODE_FILTRATION);
				break;
			case R.id.top_submit:// 保存菜谱
				showSaveDialog();
				break;
			case R.id.smart:
				showDialog();
				// A fresh, empty condition replaces any condition kept from the filter screen, so
				// this request carries only the typed ingredient text.
				cleverRecipesCondition = new CleverRecipesCondition();
				CleverRecipesConditonAdapt adapt = new CleverRecipesConditonAdapt();
				adapt.setRecipesCondition(cleverRecipesCondition);
				adapt.setRefrigeratorIngredients(editText.getText().toString());
				OraService.getInstance().cleverRecipesConditonAdapt(mHandler,
						adapt);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_smartfood);
		BEAppManager.getAppManager().addActivity(this);
		initViews();
		initListener();
		initHandler();
		mAdapter = new SmartFoodAdapter(this, this);
		searchadapter = new SearchSmart(this);
		// Looks the row up by position in searchadapter's list, which mHandler sets in the same
		// step that binds it to the ListView.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Food food = searchadapter.getmList().get(position);
				Intent intent = new Intent(getApplicationContext(),
						FoodInfoActivity.class);
				intent.putExtra("food", food);
				startActivity(intent);
			}
		});
	};

	@Override
	public void initViews() {
		mListView = (ListView) findViewById(R.id.food_list);
		mBack = (ImageView) findViewById(R.id.top_back);
		mSX = (ImageView) findViewById(R.id.top_shaixuan);
		mSubmit = (ImageView) findViewById(R.id.top_submit);
		smartBtn = (Button) findViewById(R.id.smart);
		editText = (EditText) findViewById(R.id.editText1);
		View view = findViewById(R.id.empty);
		// The ListView shows this view while it has no adapter or its adapter has no rows.
		mListView.setEmptyView(view);
	}

	@Override
	public void initListener() {
		// One listener serves all four views; onClick tells them apart by view id.
		mBack.setOnClickListener(clickListener);
		mSX.setOnClickListener(clickListener);
		mSubmit.setOnClickListener(clickListener);
		smartBtn.setOnClickListener(clickListener);
	}

	@Override
	public void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				// what 0 means success, with a List<Food> in obj; any other code closes the
				// progress dialog with a failure message.
				case 0:
					dismissDialog();
					List<Food> foods = (List<Food>) msg.obj;
					// randomFood empties the list it is given, so its returned list has to be
					// stored back on each food's mark.
					for (int j = 0; j < foods.size(); j++) {
						List<Nutrition> nutrients = foods.get(j).getFoodMark()
								.getNutriList();
						nutrients = randomFood(nutrients);
						foods.get(j).getFoodMark().setNutriList(nutrients);
					}
					// Setting the list before calling setAdapter means the adapter already has its
					// rows when it is bound; this also replaces mAdapter if that one was showing.
					searchadapter.setmList(foods);
					mListView.setAdapter(searchadapter);
					BELogger.i("", foods.toString());
					break;
				default:
					dismissDialogFodMessage("加载失败", "确定", 1);
					break;
				}
			}
		};
		mSaveHandlerF = new Handler() {
			public void handleMessage(Message msg) {
				BELogger.i("SmartFoodActivity", "s");
				super.handleMessage(msg);
				// Only the NOMAIL value is handled; any other code leaves the progress dialog
				// open.
				ExceptionEnum result = ExceptionEnum.getValue(msg.what);
				switch (result) {
				case NOMAIL:
					dismissDialog();
					CleverRecipes recipes = (CleverRecipes) msg.obj;
					insertDetail(recipes);
					break;
				}
			}
		};
		mSaveHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					dismissDialogFodMessage("保存成功", "确定", 2);
					break;
				default:
					dismissDialogFodMessage("保存失败", "确定", 1);
					break;
				}
			}
		};
		mGetUserHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					dismissDialog();
					// mList is assigned only here.
					mList = (List<CleverList>) msg.obj;
					mAdapter.setmList(mList);
					mListView.setAdapter(mAdapter);
					break;
				default:
					dismissDialog();
					break;
				}
			}
		};
		mGetOneCleverHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					CleverRecipes recipes = (CleverRecipes) msg.obj;
					// A null result is ignored and no toast is shown.
					if (recipes != null) {
						insertDetail(recipes);
					}
					break;
				default:
					showToast("error");
					break;
				}
			}
		};
	}

	public void insertDetail(CleverRecipes recipes) {
	}

	// 随机打乱列表顺序，原列表会被清空
	public static List<Nutrition> randomFood(List<Nutrition> nutrients) {
		if (nutrients == null || nutrients.size() == 0) {
			return nutrients;
		}
		List<Nutrition> shuffled = new ArrayList<Nutrition>(nutrients.size());
		do {
			Random random = new Random();
			// nextInt(size) returns a value from 0 to size-1, so the index is always valid for
			// remove on the current size.
			int index = Math.abs(random.nextInt(nutrients.size()));
			Nutrition nutrition = nutrients.remove(index);
			shuffled.add(nutrition);
		} while (nutrients.size() > 0);
		return shuffled;
	}

	@Override
	public void onFoodInfo(int fatherpostion, int postion) {
		// Walks mAdapter's list entry at fatherpostion, then its recipe at postion, then that
		// recipe's diet food, so mAdapter must already hold the list mGetUserHandler set.
		Food food = mAdapter.getmList().get(fatherpostion).getRecipes()
				.get(postion).getDiet().getCloudFood();
		Intent intent = new Intent(SmartFoodActivity.this,
				FoodInfoActivity.class);
		intent.putExtra("food", food);
		startActivity(intent);
	}

	@Override
	public void onFoodRefresh(int fatherpostion, int postion) {

	}

	public void showFiltrationDialog() {
		new SweetAlertDialog(this, 3)
				.setTitleText("制定菜谱")
				.setContentText("您还没有制定菜谱")
				.setCancelText("不制定了")
				.setConfirmText("现在就去")
				.showCancelButton(true)
				.setCancelClickListener(
						new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sDialog) {
								sDialog.dismiss();
							}
						})
				.setConfirmClickListener(
						new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog sweetAlertDialog) {
								sweetAlertDialog.dismiss();
								// This confirm button starts the same request as the toolbar
								// filter button, so its result also comes back through
								// onActivityResult.
								Intent intent = new Intent(
										SmartFoodActivity.this,
										SmartFiltrationActivity.class);
								startActivityForResult(intent,
										REQUEST_CODE_FILTRATION);
							}
						}).show();
	}

	public void showSaveDialog() {
		new SweetAlertDialog(this, 3)
				.setTitleText("保存菜谱").setContentText("保存当前的菜谱")
				.setCancelText("放弃").setConfirmText("保存").showCancelButton(true)
				.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sDialog) {
						sDialog.dismiss();
					}
				}).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
					@Override
					public void onClick(SweetAlertDialog sweetAlertDialog) {
						sweetAlertDialog.dismiss();
						// The progress dialog opened here is closed by mSaveHandler through
						// dismissDialogFodMessage.
						showDialog();
						// The result comes back on mSaveHandler. What is saved is whatever mList
						// holds, and only mGetUserHandler assigns it.
						OraService.getInstance().saveUserCleverRecipes(
								mSaveHandler, mList);
					}
				}).show();
	}

	@Override
	public void onDelect(int fatherpostion, int postion) {
	}

	public String getDate() {
		// Formats the current local time on a 24-hour clock, to the second.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	/**
	 * Holds the last condition sent, either the one from the filter screen or the empty one
	 * created by the smart button.
	 */
	CleverRecipesCondition cleverRecipesCondition;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A break falls through to the super call; a return skips it when there is no data or no
		// food.
		switch (requestCode) {
			case RESULT_CODE_SEARCH: {// 搜索返回
				if (data != null) {
					Food food = (Food) data.getSerializableExtra("food");
					if (food != null) {
						KeyboradPop pop = new KeyboradPop(this);
						pop.setOnSubmitListener(this);
						pop.setFood(food);
						// The pop-up is anchored at bottom centre of the root view R.id.father;
						// its submit comes back through onSubmit.
						pop.showAtLocation((View) findViewById(R.id.father),
								Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						break;
					}
				}
				return;
			}
			case REQUEST_CODE_FILTRATION: {// 筛选返回
				if (data != null) {
					showDialog();
					cleverRecipesCondition = (CleverRecipesCondition) data
							.getSerializableExtra("crc");
					CleverRecipesConditonAdapt adapt = new CleverRecipesConditonAdapt();
					adapt.setRecipesCondition(cleverRecipesCondition);
					// This mirrors the smart button: the filter screen's conditions go with an
					// empty ingredient string, while the button sends typed text with an empty
					// condition.
					adapt.setRefrigeratorIngredients("");
					OraService.getInstance().cleverRecipesConditonAdapt(mHandler,
							adapt);
					break;
				}
				return;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSubmit(NhDiet diet) {
	}

	@Override
	public void onFoodAdd(int position, int postion) {
	}

	@Override
	public void onSubmitChange(NhDiet diet, int posiont) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent onResume and onPause are called as a pair so the analytics library can
		// measure time spent on this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
