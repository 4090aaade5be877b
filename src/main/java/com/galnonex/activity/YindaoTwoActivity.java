/*
 * Guide screen that collects height, weight and waist on three vertical wheels, each listing
 * values from 1 upward. onCreate positions the wheels from the stored user info or from fixed
 * defaults. Next turns each wheel's index back into a value, writes all three into the user info
 * and opens YindaoThreeActiviy. Last goes back without saving.
 */
package com.galnonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import antistatic.spinnerwheel.WheelVerticalView;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.galnonex.nh.health.domain.SearchType;

import java.util.ArrayList;
import java.util.List;

/**
 * description:新手引导界面，初始化相关的标记信息
 * 
 **/
public class YindaoTwoActivity extends BaseActivity {

	WheelVerticalView mWheel_heigh;
	WheelVerticalView mwheel_weigh;
	WheelVerticalView mWheel_yaowei;
	private Button mNext;
	private Button mLast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BEAppManager.getAppManager().addActivity(this);
		setContentView(R.layout.layout_yindao2);
		// initListener installs the wheel adapters, so it must run before initWheel sets the
		// current items below.
		initViews();
		initListener();
		// Values are treated as unset only when all three are zero; the wheels then start at fixed
		// indexes. If any one is non-zero, the stored values select the wheels (a zero one is ignored).
		if (getSApplactions().getUserInfomation().getWeight() == 0
				&& getSApplactions().getUserInfomation().getHeight() == 0
				&& getSApplactions().getUserInfomation().getWaste() == 0) {
			// These are indexes, so the wheels open on 166cm, 51kg and 51cm.
			initWheel(165, 50, 50);
		} else {
			// The stored values are cast to int, so any fractional part is dropped; the wheels list
			// 1, 2, 3..., so a value's index is one less.
			initWheel((int) getSApplactions().getUserInfomation().getHeight() - 1,
					(int) getSApplactions().getUserInfomation().getWeight() - 1,
					(int) getSApplactions().getUserInfomation().getWaste() - 1);
		}
	}

	@Override
	public void initViews() {
		mWheel_heigh = (WheelVerticalView) findViewById(R.id.shengao);
		mwheel_weigh = (WheelVerticalView) findViewById(R.id.tizhong);
		mWheel_yaowei = (WheelVerticalView) findViewById(R.id.yaowei);

		mLast = (Button) findViewById(R.id.last);
		mNext = (Button) findViewById(R.id.next);

	}

	@Override
	public void initListener() {
		// Each wheel shows six rows at a time and gets its own adapter over a freshly built value
		// list.
		mWheel_heigh.setVisibleItems(6);
		mWheel_heigh.setViewAdapter(new WheelStringAdapter(this, getHeighList()));
		mwheel_weigh.setVisibleItems(6);
		mwheel_weigh.setViewAdapter(new WheelStringAdapter(this, getWeighList()));
		mWheel_yaowei.setVisibleItems(6);
		mWheel_yaowei.setViewAdapter(new WheelStringAdapter(this, getYaoweiList()));

		mLast.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		mNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adding one turns an index into its value because each list starts at 1; for
				// example, index 165 gives 166cm. The three values are written only here, on Next.
				int heigh = mWheel_heigh.getCurrentItem() + 1;
				int weigh = mwheel_weigh.getCurrentItem() + 1;
				int yaowei = mWheel_yaowei.getCurrentItem() + 1;
				getSApplactions().getUserInfomation().setHeight(heigh);
				getSApplactions().getUserInfomation().setWeight(weigh);
				getSApplactions().getUserInfomation().setWaste(yaowei);

				// This activity is not finished, so going back from the next screen returns here.
				Intent intent = new Intent(YindaoTwoActivity.this,
						YindaoThreeActiviy.class);
				startActivity(intent);

			}
		});

	}

	/**
	 * Takes wheel indexes, not values. The first is for height, the
	 * second for weight and the third for mWheel_yaowei.
	 */
	public void initWheel(int heightIndex, int weightIndex, int waistIndex) {

		mWheel_heigh.setCurrentItem(heightIndex);
		mwheel_weigh.setCurrentItem(weightIndex);

		mWheel_yaowei.setCurrentItem(waistIndex);

	}

	@Override
	public void initHandler() {

	}

	/**
	 * Builds 250 entries, 1cm to 250cm. Entry i sits at index i - 1, which the index arithmetic in
	 * onCreate and Next relies on.
	 */
	private List<SearchType> getHeighList() {
		List<SearchType> typeList = new ArrayList<SearchType>();
		for (int i = 1; i < 251; i++) {
			SearchType searchType = new SearchType(i + "cm", i);
			typeList.add(searchType);
		}
		return typeList;
	}

	/**
	 * 550 entries, 1kg to 550kg, at indexes 0 to 549.
	 */
	private List<SearchType> getWeighList() {
		List<SearchType> typeList = new ArrayList<SearchType>();
		for (int i = 1; i < 551; i++) {
			SearchType searchType = new SearchType(i + "kg", i);
			typeList.add(searchType);
		}
		return typeList;
	}

	/**
	 * 230 entries, 1cm to 230cm, for the waist wheel.
	 */
	private List<SearchType> getYaoweiList() {
		List<SearchType> typeList = new ArrayList<SearchType>();
		for (int i = 1; i < 231; i++) {
			SearchType searchType = new SearchType(i + "cm", i);
			typeList.add(searchType);
		}
		return typeList;
	}

	/**
	 * Wheel adapter that inflates yindao_item for each row and puts the entry's name, such as
	 * 166cm, into textView1. The numeric value held in each SearchType is not read here.
	 */
	public class WheelStringAdapter extends AbstractWheelTextAdapter {

		private List<SearchType> mList;

		protected WheelStringAdapter(Context context, List<SearchType> list) {
			super(context, R.layout.yindao_item, NO_RESOURCE);
			setItemTextResource(R.id.textView1);
			mList = list;
		}

		@Override
		public int getItemsCount() {
			return mList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return mList.get(index).getName();
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}

	}

}
