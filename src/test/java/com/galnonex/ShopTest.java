package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import antistatic.spinnerwheel.AbstractWheel;

import com.galnonex.activity.FoodInfoActivity;
import com.galnonex.activity.FoodMarketActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.FoodShopping;
import com.galnonex.pops.MarketChooseWeight;
import com.galnonex.service.OraService;
import com.galnonex.view.listview.ZrcListView;

/** The shopping basket from a recipe's ingredient tab, and the shopping list screen. */
public class ShopTest extends AppTest {

	// Seed foods: 1 西红柿炒鸡蛋 (鸡蛋 120, 西红柿 200); 2 青椒土豆丝 (土豆 250, 青椒 80) and 5 土豆炖牛肉 (牛肉 300, 土豆 200) share the potato.
	static final long TOMATO_EGG = 1, POTATO_PEPPER = 2, BEEF_STEW = 5;
	static final long POTATO = 3, PEPPER = 4, BEEF = 7;

	@Test
	public void basketFromRecipe() throws Exception {
		MainActivity main = loginNewUser();
		FoodInfoActivity food = openFood(main, POTATO_PEPPER);
		tick(food, POTATO);
		assertEquals("250.0", basket().get(POTATO));
		addAll(food);
		assertEquals("250.0", basket().get(POTATO));
		assertEquals("80.0", basket().get(PEPPER));
		tick(food, PEPPER);
		assertEquals(null, basket().get(PEPPER));
		food.finish();

		food = openFood(main, POTATO_PEPPER);
		assertTrue(ticked(food, POTATO));
		assertFalse(ticked(food, PEPPER));
		food.finish();

		food = openFood(main, BEEF_STEW);
		addAll(food);
		screen(food, "shop-1-ingredients");
		assertEquals(2, basket().size());
		assertEquals("450.0", basket().get(POTATO));
		assertEquals("300.0", basket().get(BEEF));
		assertTrue(ticked(food, POTATO));
		food.finish();
		assertTrue(ticked(openFood(main, POTATO_PEPPER), POTATO));
	}

	@Test
	public void shoppingList() throws Exception {
		MainActivity main = loginNewUser();
		FoodInfoActivity food = openFood(main, TOMATO_EGG);
		addAll(food);
		food.finish();
		addAll(food = openFood(main, POTATO_PEPPER));
		food.finish();

		FoodMarketActivity market = openMarket(main);
		screen(market, "shop-2-list");
		assertEquals("[蛋类] 120.0克的鸡蛋 西红柿炒鸡蛋 | [蔬菜] 200.0克的西红柿 西红柿炒鸡蛋 | 250.0克的土豆 青椒土豆丝 "
				+ "| 80.0克的青椒 青椒土豆丝", rows(market));

		row(market, "西红柿").findViewById(R.id.buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		screen(market, "shop-3-bought");
		assertEquals("[蛋类] 120.0克的鸡蛋 西红柿炒鸡蛋 | [蔬菜] 250.0克的土豆 青椒土豆丝 | 80.0克的青椒 青椒土豆丝 "
				+ "| [已购买] 200.0克的西红柿 西红柿炒鸡蛋", rows(market));
		row(market, "西红柿").findViewById(R.id.buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rows(market), rows(market).startsWith("[蛋类] 120.0克的鸡蛋 西红柿炒鸡蛋 | [蔬菜] "));
		assertTrue(rows(market), rows(market).contains("200.0克的西红柿 西红柿炒鸡蛋"));
		assertFalse(rows(market), rows(market).contains("已购买"));

		View potato = row(market, "土豆");
		((ViewGroup) potato.findViewById(R.id.first)).getChildAt(0).performClick();
		potato.findViewById(R.id.mXiugai).performClick();
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop instanceof MarketChooseWeight);
		((AbstractWheel) pop.getContentView().findViewById(R.id.pop_cook_time)).setCurrentItem(299);
		pop.getContentView().findViewById(R.id.save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		row(market, "青椒").findViewById(R.id.mDelect).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String changed = rows(market);
		assertTrue(changed, changed.contains("300.0克的土豆"));
		assertFalse(changed, changed.contains("青椒"));
		market.finish();

		market = openMarket(main);
		assertEquals(changed, rows(market));
		market.findViewById(R.id.top_del).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", rows(market));
		market.finish();
		assertEquals("", rows(openMarket(main)));
	}

	static FoodMarketActivity openMarket(MainActivity main) throws Exception {
		main.findViewById(R.id.market).performClick();
		return next(FoodMarketActivity.class);
	}

	/** The shopping list as the user reads it: "[group] row text recipes | …". */
	static String rows(Activity market) {
		ListView list = (ListView) market.findViewById(R.id.marketlist);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			b.append(i == 0 ? "" : " | ");
			TextView header = (TextView) row.findViewById(R.id.name);
			if (header != null) b.append("[").append(header.getText()).append("] ");
			b.append(((TextView) row.findViewById(R.id.header_text)).getText()).append(" ")
					.append(((TextView) row.findViewById(R.id.food_name)).getText().toString().trim());
		}
		return b.toString();
	}

	/** The last row of the ingredient on the shopping list. */
	static View row(Activity market, String ingredient) {
		ListView list = (ListView) market.findViewById(R.id.marketlist);
		for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
			View row = list.getAdapter().getView(i, null, list);
			if (((TextView) row.findViewById(R.id.header_text)).getText().toString().endsWith(ingredient)) return row;
		}
		throw new AssertionError("no row " + ingredient + " in " + rows(market));
	}

	/** The basket as ingredient id → weight, one entry a row (a second row of an ingredient fails). */
	static Map<Long, String> basket() {
		Map<Long, String> m = new HashMap<Long, String>();
		for (FoodShopping s : OraService.queryShoppingList()) {
			assertEquals(null, m.put(s.getIngredient().getId(), String.valueOf(s.getWeight())));
		}
		return m;
	}

	/** Taps a feed row of the main screen; returns the food's detail, loaded, on its ingredient tab. */
	static FoodInfoActivity openFood(MainActivity main, long id) throws Exception {
		final ZrcListView list = (ZrcListView) main.findViewById(R.id.foodList);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		int i = position(list, id);
		if (i < 0) {
			// On the feed's next page: the user scrolls to the end of the (laid out) list.
			final int shown = list.getAdapter().getCount();
			screen(main, "shop-feed");
			list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
			await(() -> list.getAdapter().getCount() > shown);
			list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			i = position(list, id);
		}
		list.performItemClick(null, i, i);
		FoodInfoActivity food = next(FoodInfoActivity.class);
		final ListView rows = (ListView) food.findViewById(R.id.cailiao_list);
		await(() -> rows.getAdapter() != null);
		food.findViewById(R.id.shicai).performClick();
		return food;
	}

	private static int position(ListView feed, long food) {
		for (int i = 0; i < feed.getAdapter().getCount(); i++) {
			if (((Food) feed.getAdapter().getItem(i)).getId() == food) return i;
		}
		return -1;
	}

	private static View box(Activity food, long ingredient) {
		ListView rows = (ListView) food.findViewById(R.id.cailiao_list);
		ListAdapter a = rows.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (((FoodIngredients) a.getItem(i)).getIngredient().getId() == ingredient) {
				return a.getView(i, null, rows).findViewById(R.id.touchCheckBox1);
			}
		}
		throw new AssertionError("no ingredient " + ingredient);
	}

	static void tick(Activity food, long ingredient) {
		box(food, ingredient).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void addAll(Activity food) {
		food.findViewById(R.id.add_all).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean ticked(Activity food, long ingredient) {
		return (Boolean) ReflectionHelpers.getField(box(food, ingredient), "mChecked");
	}
}
