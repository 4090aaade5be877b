/*
 * Shows a swipeable set of day pages, one per date from Constant.initDate, each listing the diet
 * rows stored for that date, and lets the user add, edit, delete or inspect those rows. The first
 * time a page is built, its rows are fetched by date through OraService and cached in mNhDietMap
 * under the page index. Page indices 0 to 4 each have their own AddFoodadapter. The static
 * Positation names the page that later actions use. Adding goes from SearchActivity through
 * onActivityResult to a KeyboradPop whose submission reaches onSubmit. Saves, updates and deletes
 * reply to mHandler or mDelectHandler, which then adjust the affected list.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.activity.R;
import com.galnonex.adapter.AddFoodadapter;
import com.galnonex.inface.OutSideAddFoodListener;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.NhDiet;
import com.galnonex.pops.KeyboradPop;
import com.galnonex.service.OraService;
import com.galnonex.tools.CalendarTool;
import com.galnonex.util.Constant;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.SpringBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives KeyboradPop submissions and, through OutSideAddFoodListener, delete, change and info
 * requests that name a row by its index in the current page's list.
 */
public class AddFoodForDayActivity extends BaseActivity implements KeyboradPop.OnSubmitListener,OutSideAddFoodListener{
	private ImageView mBack;
	/**
	 * Index of the page that actions apply to. Because it is static it outlives the activity, so
	 * onDestroy resets it to 2, the page initViews opens first. The page-change listener and each
	 * page's add button overwrite it.
	 */
	public static int Positation = 2;
	/**
	 * One adapter per page index 0 to 4. Every switch on a page index picks among these, so a page
	 * past index 4 gets no adapter.
	 */
	private AddFoodadapter addFoodadapter0,addFoodadapter1,addFoodadapter2,addFoodadapter3,addFoodadapter4;
	/**
	 * Dates shown as tabs. The list size is the page count, and each page's date string is derived
	 * from its Calendar millis.
	 */
	List<Calendar> mDateList = Constant.initDate();
	/**
	 * Rows of each page keyed by page index. getViewForPage fills it on a page's first build, and
	 * each add or edit replaces it with the regrouped list.
	 */
	Map<Integer, List<NhDiet>> mNhDietMap = new HashMap<Integer, List<NhDiet>>();
	private IndicatorViewPager indicatorViewPager;
	private LayoutInflater inflate;
	public static final String TAG = AddFoodForDayActivity.class.getName();
    private static final int RESULT_CODE_SEARCH = 111;
	/**
	 * mHandler receives save and update replies and mDelectHandler receives delete replies.
	 */
	private Handler mHandler, mChangeHandler, mDelectHandler;
	/**
	 * Set by onChangeFood and cleared when a food comes back from search. A failed reply on
	 * mHandler therefore takes mSaving off the page after an add but not after an edit.
	 */
	public boolean isChanged = false;
	/**
	 * Row index and page saved by onDelectFood for mDelectHandler, so the removal lands on that
	 * page even if the user swipes before the delete reply arrives.
	 */
	public int position = -1; 
	private int delectPage;
	/** The new row last submitted, which mHandler takes off its page again if it was not stored. */
	private NhDiet mSaving;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_addfood_forday);
		BEAppManager.getAppManager().addActivity(this);
		
		initViews();
		initListener();
		initHandler();
		// ViewPager builds its pages on layout, after onCreate returns, and getViewForPage first
		// reads these adapters then.
		addFoodadapter0 = new AddFoodadapter(this, this);
		addFoodadapter1 = new AddFoodadapter(this, this);
		addFoodadapter2 = new AddFoodadapter(this, this);
		addFoodadapter3 = new AddFoodadapter(this, this);
		addFoodadapter4 = new AddFoodadapter(this, this);
	}
	
	@Override
	public void initViews() {
		ViewPager viewPager = (ViewPager) findViewById(R.id.spring_viewPager);
		Indicator indicator = (Indicator) findViewById(R.id.spring_indicator);
		mBack = (ImageView) findViewById(R.id.top_back);
		// Selected tab text is white and unselected tab text is light grey.
		int selectColorId = Color.parseColor("#ffffff");
		int unSelectColorId = Color.parseColor("#e5e5e5");
		indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColorId, unSelectColorId ));
		indicator.setScrollBar(new SpringBar(getApplicationContext(), Color.BLUE));
		// Keeps pages within five of the current one alive, so built pages and their list views
		// are not rebuilt while swiping.
		viewPager.setOffscreenPageLimit(5);
		indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
		inflate = LayoutInflater.from(getApplicationContext());
		indicatorViewPager.setAdapter(adapter);
		// Opens on the page held in Positation without animating.
		indicatorViewPager.setCurrentItem(Positation,false);

		indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
			
			@Override
			public void onIndicatorPageChange(int preItem, int currentItem) {
			   // Keeps Positation on the visible page, so later actions use that page's date,
			   // cached list and adapter.
			   Positation = currentItem;
			}
		});
		
	}

	@Override
	public void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initHandler() {
		// what 0 confirms a save or update. -1 and -3 both report failure.
		mHandler = new Handler(){
			 @Override
			
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 0:
						dismissDialogFodMessage("添加成功","确定",2);
						break;
					case -3:
					case -1:
						dismissDialogFodMessage("添加失败","确定",1);
						// A new row that was not stored leaves its page again.
						if(!isChanged && mNhDietMap.get(Positation).remove(mSaving)){
							// Puts the five adapters in an array and notifies the one at
							// Positation, the page whose cached list just lost the row.
							new AddFoodadapter[]{addFoodadapter0,addFoodadapter1,addFoodadapter2,addFoodadapter3,addFoodadapter4}[Positation].notifyDataSetChanged();
						}
						break;
					default:
						break;
					}
				};
		};
		
		this.mChangeHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				default:
					break;
				}
			}
		};
		
		// what 0 removes the row. Any other value only shows an error toast and leaves the list
		// unchanged.
		this.mDelectHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					showToast("success");
					// Removes the row at the index and from the page that onDelectFood stored.
					switch (delectPage) {
					case 0:
						addFoodadapter0.getmList().remove(position);
						addFoodadapter0.notifyDataSetChanged();
						break;
					case 1:
						addFoodadapter1.getmList().remove(position);
						addFoodadapter1.notifyDataSetChanged();
						break;
					case 2:
						addFoodadapter2.getmList().remove(position);
						addFoodadapter2.notifyDataSetChanged();
						break;
					case 3:
						addFoodadapter3.getmList().remove(position);
						addFoodadapter3.notifyDataSetChanged();
						break;
					case 4:
						addFoodadapter4.getmList().remove(position);
						addFoodadapter4.notifyDataSetChanged();
						break;
					}
					break;

				default:
					showToast("error");
					break;
				}
			}
		};
		
	}

	/**
	 * Builds one tab and one page for each date in mDateList.
	 */
	private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {
		@Override
		public int getCount() {
			return mDateList.size();
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = inflate.inflate(R.layout.tab_top2, container, false);
			}
			TextView textView = (TextView) convertView;
			// The tab label is the day of the month, for example 7 for the seventh.
			int date = mDateList.get(position).get(Calendar.DATE);
			
			textView.setText(date + "");
			
			return convertView;
		}

		@Override
		public View getViewForPage(final int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				convertView = inflate.inflate(R.layout.fragment_tabmain_item, container, false);
			}
			ListView listView = (ListView) convertView.findViewById(R.id.food_list);
			RelativeLayout mAdd = (RelativeLayout) convertView.findViewById(R.id.add_food_de);
			List<NhDiet> list;
			// Only a page's first build queries the store. Later rebuilds reuse the cached list,
			// so rows added or edited in memory stay.
			if(!mNhDietMap.containsKey(position)){
			    // The page's date string comes from its Calendar's millis, passed to CalendarTool
			    // as a string.
			    String date = CalendarTool.longDateTostr(mDateList.get(position).getTimeInMillis()+"");	
				// 获取当天数据并放入map
				list =OraService.getInstance().findByDate(date);
				BELogger.i(TAG, list.toString());
				mNhDietMap.put(position, list);
			}else {
				list = mNhDietMap.get(position);
			}
			// A page past index 4 matches no case, and its list view gets no adapter.
			switch (position) {
			case 0:
				addFoodadapter0.setmList(list);
				listView.setAdapter(addFoodadapter0);
				break;
			case 1:
				addFoodadapter1.setmList(list);
				 listView.setAdapter(addFoodadapter1);
				break;
			case 2:
				addFoodadapter2.setmList(list);
				 listView.setAdapter(addFoodadapter2);
				break;
			case 3:
				addFoodadapter3.setmList(list);
				 listView.setAdapter(addFoodadapter3);
				break;
			case 4:
				addFoodadapter4.setmList(list);
				 listView.setAdapter(addFoodadapter4);
				break;
			}
          
			mAdd.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
                    // Records which page the search result belongs to, since onSubmit adds to the
                    // list at Positation.
                    Positation = position;
				    Intent intent = new Intent(AddFoodForDayActivity.this, SearchActivity.class);
				    // Sets SearchActivity's static result code to 111, the value that
				    // onActivityResult matches.
				    SearchActivity.RESULT_CODE_SEARCH = 111; 
				    startActivityForResult(intent, 111);	
				}
			});

			return convertView;
		}
	};

	   @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case 111:
			if(data != null){
				Food food = (Food) (data.getSerializableExtra("food"));
				if(food != null){
					KeyboradPop keyborad = new KeyboradPop(this);
					keyborad.setOnSubmitListener(this);
					keyborad.setFood(food);
					keyborad.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
					// Marks the coming submission as an add, so a failed save reply removes the
					// new row.
					isChanged = false;
					break;
				}
			}
			return;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Returns a new list grouped by meal type: rows of type 1, then 2, then 3, each group keeping
	 * its input order. Rows of any other type are dropped, and the input list is left unchanged.
	 * For example, types [3,1,2,1] become [1,1,2,3].
	 */
	private List<NhDiet> getList(List<NhDiet> list){
		List<NhDiet> all = new ArrayList<NhDiet>();
		List<NhDiet> breakfirst = new ArrayList<NhDiet>();
		List<NhDiet> lunch = new ArrayList<NhDiet>();
		List<NhDiet> dinner = new ArrayList<NhDiet>();
		for (NhDiet nhDiet : list) {
			int id = nhDiet.getType_id();
			if(id == 1){
				breakfirst.add(nhDiet);
			}else if(id == 2){
				lunch.add(nhDiet);
			}else if(id == 3){
				dinner.add(nhDiet);
			}
		}
		all.addAll(breakfirst);
		all.addAll(lunch);
		all.addAll(dinner);
		
		return all;
	}
	   
	@Override
	protected void onDestroy() {
		Positation = 2;
		super.onDestroy();
	}
	@Override
	public void onSubmit(NhDiet bean) {
		BELogger.d("addfood", bean.getQty()+"----------------");
		showDialog();
		String date = CalendarTool.longDateTostr(mDateList.get(Positation).getTimeInMillis()+"");
		bean.setExecDate(date);
		// The save runs through mHandler, where what 0 shows the success dialog and -3 or -1 the
		// failure dialog.
		OraService.getInstance().saveDiet(mHandler, bean);
		// The row is added to the cached list and shown at once, before the save reply arrives. A
		// failed save shows the failure dialog and takes the row off again.
		mSaving = bean;
		List<NhDiet> list = mNhDietMap.get(Positation);
		list.add(bean);
		// Because regrouping follows the append, the new row lands at the end of its meal group.
		// For example, a lunch row added to [breakfast, dinner] gives [breakfast, lunch, dinner].
		list = getList(list);
		mNhDietMap.put(Positation, list);
		switch (Positation) {
		case 0:
			addFoodadapter0.setmList(list);
			addFoodadapter0.notifyDataSetChanged();
			break;
		case 1:
			addFoodadapter1.setmList(list);
			addFoodadapter1.notifyDataSetChanged();
			break;
		case 2:
			addFoodadapter2.setmList(list);
			addFoodadapter2.notifyDataSetChanged();
			break;
		case 3:
			addFoodadapter3.setmList(list);
			addFoodadapter3.notifyDataSetChanged();
			break;
		case 4:
			addFoodadapter4.setmList(list);
			addFoodadapter4.notifyDataSetChanged();
			break;
		}
	}
	@Override
	public void onDelectFood(int postions) {
		this.position = postions;
		this.delectPage = Positation;
		NhDiet diet;
		switch (Positation) {
		case 0:
			diet = (NhDiet) addFoodadapter0.getmList().get(postions);
			OraService.getInstance().deleteDiet(mDelectHandler, diet);
			break;
		case 1:
			diet = (NhDiet) addFoodadapter1.getmList().get(postions);
			OraService.getInstance().deleteDiet(mDelectHandler, diet);
			break;
		case 2:
			diet = (NhDiet) addFoodadapter2.getmList().get(postions);
			OraService.getInstance().deleteDiet(mDelectHandler, diet);
			break;
		case 3:
			diet = (NhDiet) addFoodadapter3.getmList().get(postions);
			OraService.getInstance().deleteDiet(mDelectHandler, diet);
			break;
		case 4:
			diet = (NhDiet) addFoodadapter4.getmList().get(postions);
			OraService.getInstance().deleteDiet(mDelectHandler, diet);
			break;
		}
	}
	
	@Override
	public void onChangeFood(int postions) {
		isChanged=true;
		NhDiet nhDiet = null;
		switch (Positation) {
		case 0:
			showToast(((NhDiet) addFoodadapter0.getmList().get(postions)).getFoodName());
			nhDiet = (NhDiet) addFoodadapter0.getmList().get(postions);
			break;
		case 1:
			showToast(((NhDiet) addFoodadapter1.getmList().get(postions)).getFoodName());
			nhDiet = (NhDiet) addFoodadapter1.getmList().get(postions);
			break;
		case 2:
			showToast(((NhDiet) addFoodadapter2.getmList().get(postions)).getFoodName());
			nhDiet = (NhDiet) addFoodadapter2.getmList().get(postions);
			break;
		case 3:
			showToast(((NhDiet) addFoodadapter3.getmList().get(postions)).getFoodName());
			nhDiet = (NhDiet) addFoodadapter3.getmList().get(postions);
			break;
		case 4:
			showToast(((NhDiet) addFoodadapter4.getmList().get(postions)).getFoodName());
			nhDiet = (NhDiet) addFoodadapter4.getmList().get(postions);
			break;
		}
		KeyboradPop keyborad = new KeyboradPop(this, nhDiet, true, postions);
		keyborad.setOnSubmitListener(this);
		// The pop's food is fetched again through OraService, using the row's cloud food as the
		// lookup key.
		keyborad.setFood(OraService.getInstance().getFoodById(nhDiet.getCloudFood()));
		keyborad.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
	}
	@Override
	public void onFindFoodInfo(int postions) {
		Food food = null;
		switch (Positation) {
		case 0:
			showToast(((NhDiet) addFoodadapter0.getmList().get(postions)).getFoodName());
			food = ((NhDiet) addFoodadapter0.getmList().get(postions)).getCloudFood();
			break;
		case 1:
			showToast(((NhDiet) addFoodadapter1.getmList().get(postions)).getFoodName());
			food = ((NhDiet) addFoodadapter1.getmList().get(postions)).getCloudFood();
			break;
		case 2:
			showToast(((NhDiet) addFoodadapter2.getmList().get(postions)).getFoodName());
			food = ((NhDiet) addFoodadapter2.getmList().get(postions)).getCloudFood();
			break;
		case 3:
			showToast(((NhDiet) addFoodadapter3.getmList().get(postions)).getFoodName());
			food = ((NhDiet) addFoodadapter3.getmList().get(postions)).getCloudFood();
			break;
		case 4:
			showToast(((NhDiet) addFoodadapter4.getmList().get(postions)).getFoodName());
			food = ((NhDiet) addFoodadapter4.getmList().get(postions)).getCloudFood();
			break;
		}
		
		Intent intent = new Intent(this, FoodInfoActivity.class);
		intent.putExtra("food", food);
		startActivity(intent);
		
	}
	
	@Override
	public void onSubmitChange(NhDiet bean, int posiont) {
		String date = CalendarTool.longDateTostr(mDateList.get(Positation).getTimeInMillis()+"");
		bean.setExecDate(date);
		showDialog();
		OraService.getInstance().updateDiet(mHandler, bean);
		List<NhDiet> list = mNhDietMap.get(Positation);
		// Removing and re-inserting at the same index keeps the edited row's place in its meal.
		list.remove(posiont);
		list.add(posiont, bean);
		// Regrouping moves the row if its meal type changed. For example, in [breakfast, lunch],
		// editing the row at index 0 to dinner gives [lunch, dinner].
		list = getList(list);
		mNhDietMap.put(Positation, list);
		switch (Positation) {
		case 0:
			addFoodadapter0.setmList(list);
			addFoodadapter0.notifyDataSetChanged();
			break;
		case 1:
			addFoodadapter1.setmList(list);
			addFoodadapter1.notifyDataSetChanged();
			break;
		case 2:
			addFoodadapter2.setmList(list);
			addFoodadapter2.notifyDataSetChanged();
			break;
		case 3:
			addFoodadapter3.setmList(list);
			addFoodadapter3.notifyDataSetChanged();
			break;
		case 4:
			addFoodadapter4.setmList(list);
			addFoodadapter4.notifyDataSetChanged();
			break;
		}
	}
	

}
