/*
 * Collects recipe filter choices into a CleverRecipesCondition and returns it to the caller. The
 * two add buttons set type and open SearchMaterial; each ingredient that comes back joins either
 * the avoided list or the liked list, and that list's adapter is notified. The style labels and
 * three bottom pops set the remaining values. Submit packs both lists as id strings into the "crc"
 * extra and finishes.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.galnonex.adapter.SmartFiltrationAdapter;
import com.galnonex.inface.SmartFoodInterface;
import com.galnonex.nh.health.domain.CleverRecipesCondition;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.pops.SmartFoodDayPop;
import com.galnonex.pops.SmartFoodPeoplePop;
import com.galnonex.pops.SmartFoodPop;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SmartFiltrationActivity extends BaseActivity implements View.OnClickListener, SmartFiltrationAdapter.OnItemDelectClickListener,SmartFoodInterface {

	// Request Code
	public static int REQUEST_CODE_FILTRATION = 120;

	// 一些控件
	private SmartFiltrationAdapter mAdapter;
	private SmartFiltrationAdapter mLoveAdapter;
	/**
	 * Ingredients to avoid. mAdapter shows this same list object, so adding to it and then
	 * notifying updates the view.
	 */
	private List<Ingredients> mFoodIngredients = new ArrayList<Ingredients>();
	/**
	 * Liked ingredients, shown by mLoveAdapter in the same way.
	 */
	private List<Ingredients> mFoodLove = new ArrayList<Ingredients>();
	private SmartFoodDayPop mSmartFoodDayPop;
	private SmartFoodPeoplePop mSmartFoodPeoplePop;
	private SmartFoodPop mSmartFoodTimePop;

	private ImageView mTop_back;
	private ImageView mTop_submit;
	private TextView mEat_time;
	private TextView mEat_people;
	private TextView mEat_make_time;
	private TextView mAdd;
	private ListView mEat_list;
	private ListView mlove_list;
	private TextView mAddLove;
	/**
	 * Selects the list that the next search result joins: 0 for mFoodIngredients, 1 for mFoodLove.
	 * The add buttons set it just before opening the search.
	 */
	private int type = 0;
	/**
	 * Request code for SearchMaterial; onActivityResult switches on it.
	 */
	private static final int RESULT_CODE_SEARCH = 104;
	private TextView mZfood;
	private TextView mXfood;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_smart_filtration);
		BEAppManager.getAppManager().addActivity(this);

		// initViews has to come before initListener, which sets listeners on the views it looks
		// up.
		initViews();
		initListener();
		initHandler();

		mAdapter = new SmartFiltrationAdapter(this);
		mAdapter.setOnItemDelectClickListener(this);
		mAdapter.setmFoodIngredients(mFoodIngredients);
		mLoveAdapter = new SmartFiltrationAdapter(this);
		mLoveAdapter.setOnItemDelectClickListener(this);
		mLoveAdapter.setmFoodIngredients(mFoodLove);
		mEat_list.setAdapter(mAdapter);
		mlove_list.setAdapter(mLoveAdapter);
		
		//实例化pop
		mSmartFoodDayPop=new SmartFoodDayPop(this, this);
		mSmartFoodPeoplePop=new SmartFoodPeoplePop(this, this);
		// Each pop receives this activity for both arguments. The activity implements
		// SmartFoodInterface, and its onSmartFood callbacks below take the chosen value and
		// dismiss the matching pop.
		mSmartFoodTimePop=new SmartFoodPop(this, this);
	}

	/*
	 * 绑定控件 (non-Javadoc)
	 * 
	 * @see com.galnonex.activity.BaseActivity#initViews()
	 */
	@Override
	public void initViews() {
		mTop_back = (ImageView) findViewById(R.id.top_back);
		mTop_submit = (ImageView) findViewById(R.id.top_submit);
		mEat_time = (TextView) findViewById(R.id.eat_time);
		mEat_people = (TextView) findViewById(R.id.eat_people);
		mEat_make_time = (TextView) findViewById(R.id.eat_make_time);
		mAdd = (TextView) findViewById(R.id.add);
		mEat_list = (ListView) findViewById(R.id.eat_list);
		mlove_list = (ListView) findViewById(R.id.love_list);
		mAddLove = (TextView) findViewById(R.id.add_love);
		mZfood = (TextView) findViewById(R.id.eat_type_z);
		mXfood = (TextView) findViewById(R.id.eat_type_x);
	}

	/*
	 * 绑定监听
	 * 
	 * @see com.galnonex.activity.BaseActivity#initListener()
	 */
	@Override
	public void initListener() {
		mTop_back.setOnClickListener(this);
		mTop_submit.setOnClickListener(this);
		mEat_time.setOnClickListener(this);
		mEat_make_time.setOnClickListener(this);
		mEat_people.setOnClickListener(this);
		mAdd.setOnClickListener(this);
		mAddLove.setOnClickListener(this);
		mZfood.setOnClickListener(this);
		mXfood.setOnClickListener(this);
	}

	/*
	 * 绑定handler (non-Javadoc)
	 * 
	 * @see com.galnonex.activity.BaseActivity#initHandler()
	 */
	@Override
	public void initHandler() {

	}

	/*
	 * 接受数据处理 (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only the request code is checked, not resultCode. A SearchMaterial reply with a non-null
		// Intent has its "food" extra cast to Ingredients and added to the list that type selects.
		switch (requestCode) {
		case RESULT_CODE_SEARCH:
			if (data != null) {
				if (type == 0) {
					Ingredients ingredients = (Ingredients) data.getSerializableExtra("food");
					mFoodIngredients.add(ingredients);
					mAdapter.setmFoodIngredients(mFoodIngredients);
					mAdapter.notifyDataSetChanged();
				} else if (type == 1) {
					Ingredients ingredients = (Ingredients) data.getSerializableExtra("food");
					mFoodLove.add(ingredients);
					mLoveAdapter.setmFoodIngredients(mFoodLove);
					mLoveAdapter.notifyDataSetChanged();
				}
			} else {
				return;
			}
			break;

		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	// 创建一个数据对象
	CleverRecipesCondition cleverRecipesCondition = new CleverRecipesCondition();
	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.top_submit:
			// The avoided list, as held by mAdapter, becomes the avoid string and the liked list
			// becomes the ingredient id string, both built by getUnLikeFood.
			cleverRecipesCondition.setAvoid(getUnLikeFood(mAdapter.getmFoodIngredients()));
			cleverRecipesCondition.setIngredientsId(getUnLikeFood(mFoodLove));
			intent = new Intent();
			intent.putExtra("crc", cleverRecipesCondition);
			setResult(REQUEST_CODE_FILTRATION, intent);
			finish();
			break;
		case R.id.add:
			type = 0;
			intent = new Intent(this, SearchMaterial.class);
			startActivityForResult(intent, RESULT_CODE_SEARCH);
			break;
		case R.id.eat_type_z:
			// Style is 1 for eat_type_z and 2 for eat_type_x. The chosen label turns blue and the
			// other black, so only one looks selected.
			cleverRecipesCondition.setStyle(1);
			mXfood.setTextColor(getResources().getColor(R.color.black));
			mZfood.setTextColor(getResources().getColor(R.color.blue));
			break;
		case R.id.eat_type_x:
			cleverRecipesCondition.setStyle(2);
			mXfood.setTextColor(getResources().getColor(R.color.blue));
			mZfood.setTextColor(getResources().getColor(R.color.black));
			break;
		case R.id.eat_time:
			// Each pop opens at the bottom centre of the R.id.father view with no offset.
			mSmartFoodDayPop.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.eat_people:
			mSmartFoodPeoplePop.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.eat_make_time:
			mSmartFoodTimePop.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.add_love:
			type = 1;
			intent = new Intent(this, SearchMaterial.class);
			startActivityForResult(intent, RESULT_CODE_SEARCH);
			break;
		}

	}

	public String getDate() {
		// Gives the current time as year-month-day hour:minute:second on a 24-hour clock, in the
		// device's default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}

	/**
	 * Joins each ingredient id in list order with commas and no spaces, so ids 3, 7 and 12 give
	 * "3,7,12". A null or empty list gives an empty string.
	 */
	public String getUnLikeFood(List<Ingredients> list) {
		String unIngredients = "";
		if (list == null) {
			return unIngredients;
		} else {
			if (list.size() != 0) {
				for (int i = 0; i < list.size(); i++) {
					// The first id starts the string, and each later one is prefixed with a comma.
					if (unIngredients == "") {
						unIngredients = list.get(i).getId() + "";
					} else {
						unIngredients = unIngredients + "," + list.get(i).getId();
					}
				}
			}
		}
		return unIngredients;
	}

	@Override
	public void onDelectClick(int position) {

	}

	@Override
	public void onSmartFoodTime(int time) {
		// A choice of 30 shows as "30分钟".
		mEat_make_time.setText(time+"分钟");
		mSmartFoodTimePop.dismiss();
		
	}

	@Override
	public void onSmartFoodPeople(int time) {
		mEat_people.setText(time+"人");
		// Choosing 4 shows "4人" and stores 4 in the condition.
		cleverRecipesCondition.setPersonalNum(time);
		mSmartFoodPeoplePop.dismiss();
	}

	@Override
	public void onSmartFoodDay(int day) {
		mEat_time.setText(day+"天");
		// Choosing 3 days shows "3天" and stores 3 as the day count.
		cleverRecipesCondition.setDayNum(day);
		mSmartFoodDayPop.dismiss();
		
	}
	
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent records this screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
