/*
 * Shows the shopping basket and writes each change the user makes back through OraService. refresh
 * loads the sorted list into mList and the adapter. Row callbacks from the adapter and saves from
 * the weight popup all pass mHandler to OraService, and the handler reloads the list when a reply
 * arrives. Positions reported by rows are indexes into mList, so mList must be the same list the
 * adapter shows.
 */
package com.galnonex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.galnonex.adapter.FoodMarketAdapter;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.inface.OutSideMarketListener;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodShopping;
import com.galnonex.pops.MarketChooseWeight;
import com.galnonex.service.OraService;
import com.galnonex.view.expandable.StickyListHeadersListView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Shopping list: the basket (nh_foodshopping) grouped by statusel, i.e. by ingredient type with
 * bought rows (-1) last. Rows can be marked bought and back, get a new weight, or be deleted;
 * top_del clears the list.
 */
public class FoodMarketActivity extends BaseActivity implements OutSideMarketListener,
		MarketChooseWeight.OnSaveListener {

	private View mBack, mDel;
	private StickyListHeadersListView mListView;
	private FoodMarketAdapter mAdapter;
	private List<FoodShopping> mList;
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_foodmarket);
		initViews();
		initHandler();
		initListener();
		// The adapter is created after initViews and before refresh, which fills it. Setting the
		// listener makes row taps call back into this activity.
		mAdapter = new FoodMarketAdapter(this);
		mAdapter.setmListener(this);
		refresh();
		mListView.setAdapter(mAdapter);
	}

	/**
	 * The same list object goes to the adapter and into mList, so a row's position indexes the row
	 * the user tapped.
	 */
	private void refresh() {
		mList = OraService.querySortShoppingList();
		mAdapter.setmFoodShoppings(mList);
		mAdapter.notifyDataSetChanged();
	}

	@Override
	public void initViews() {
		mBack = findViewById(R.id.top_back);
		mDel = findViewById(R.id.top_del);
		mListView = (StickyListHeadersListView) findViewById(R.id.marketlist);
	}

	@Override
	public void initListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// No handler is passed here, so the list is reloaded right after the call instead
				// of when a reply arrives.
				OraService.getInstance().deleteAllFoodShopping();
				refresh();
			}
		});
	}

	@Override
	public void initHandler() {
		// Every OraService reply ends here. Any what other than NOMAIL's type shows a failure
		// toast, and in both cases the list is reloaded so the screen matches what is stored.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				if (msg.what != ExceptionEnum.NOMAIL.getType()) {
					showToast("操作失败");
				}
				refresh();
			}
		};
	}

	@Override
	public void onBuyending(int position) {
		FoodShopping shopping = mList.get(position);
		// -1 is bought; a row taken back returns to its ingredient's type group.
		if (shopping.getStatusel() != -1) {
			shopping.setStatusel(-1);
		} else {
			shopping.setStatusel(shopping.getIngredient().getIngredientType().getId());
			// One row to buy per ingredient: a row taken back joins the one added meanwhile.
			for (FoodShopping other : mList) {
				if (other != shopping && other.getStatusel() != -1
						&& other.getIngredient().getId() == shopping.getIngredient().getId()) {
					// Example: taking back a 200 g row while a 150 g row of the same ingredient
					// waits to be bought leaves one 350 g row. Each food of the taken-back row is
					// added unless a food with the same id is already listed.
					other.setWeight(other.getWeight() + shopping.getWeight());
					for (Food food : shopping.getFoods()) {
						boolean listed = false;
						for (Food f : other.getFoods()) {
							listed |= f.getId() == food.getId();
						}
						if (!listed) {
							other.getFoods().add(food);
						}
					}
					// Both calls report to mHandler. The return keeps the deleted row from also
					// being updated below.
					OraService.getInstance().deleteFoodShopping(mHandler, shopping);
					OraService.getInstance().updateFoodShopping(mHandler, other);
					return;
				}
			}
		}
		// Reached when a row is marked bought, or when it is taken back and no other row of that
		// ingredient is waiting to be bought.
		OraService.getInstance().updateFoodShopping(mHandler, shopping);
	}

	@Override
	public void onChangeMarket(int position) {
		// The popup gets the row object itself, and its save callback is saveWeighAndPas.
		MarketChooseWeight pop = new MarketChooseWeight(this, mList.get(position));
		pop.setOnSaveListener(this);
		pop.showAtLocation(mListView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	@Override
	public void saveWeighAndPas(FoodShopping foodShopping) {
		// Stores the row the popup hands back. The handler then reloads the list.
		OraService.getInstance().updateFoodShopping(mHandler, foodShopping);
	}

	@Override
	public void onDelectMarket(int position) {
		OraService.getInstance().deleteFoodShopping(mHandler, mList.get(position));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause so the analytics library can time this screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
