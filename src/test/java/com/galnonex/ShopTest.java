/*
 * Drives the shopping basket through the app's screens and checks it two ways: by what the market
 * screen shows and by what OraService.queryShoppingList has stored. A recipe's ingredient tab
 * fills the basket by ticking single boxes or tapping add_all. The FoodMarketActivity list then
 * buys, reweighs, deletes and clears rows. Every tap that posts work is followed by idling the
 * main looper, so the screen and the store are settled before the next assertion reads them. The
 * static helpers at the end turn the list views into plain strings and maps so each state can be
 * compared in one assertion.
 */
package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import com.galnonex.activity.FoodInfoActivity;
import com.galnonex.activity.FoodMarketActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.R;
import com.galnonex.nh.enums.FlavorEnum;
import com.galnonex.nh.enums.IngredientTypeEnum;
import com.galnonex.nh.health.dao.IngredientsDao;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.FoodShopping;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.pops.MarketChooseWeight;
import com.galnonex.service.OraService;

/** The shopping basket from a recipe's ingredient tab, the shopping list screen, and the basket's rules. */
public class ShopTest extends AppTest {

	// Seed foods: 1 西红柿炒鸡蛋 (鸡蛋 120, 西红柿 200); 2 青椒土豆丝 (土豆 250, 青椒 80) and 5 土豆炖牛肉 (牛肉 300, 土豆 200) share the potato.
	static final long TOMATO_EGG = 1, POTATO_PEPPER = 2, BEEF_STEW = 5;
	/**
	 * Ingredient ids as they appear in the seed foods above; basket() keys its map by these ids.
	 */
	static final long POTATO = 3, PEPPER = 4, BEEF = 7;

	@Test
	public void basketFromRecipe() throws Exception {
		MainActivity main = loginNewUser();
		FoodInfoActivity food = openFood(main, POTATO_PEPPER);
		// Ticking one box adds that ingredient at this recipe's own weight, 250 g of potato.
		tick(food, POTATO);
		assertEquals("250.0", basket().get(POTATO));
		// add_all adds only what is still missing: the potato keeps its single 250 g row instead
		// of doubling to 500, and the pepper comes in at 80.
		addAll(food);
		assertEquals("250.0", basket().get(POTATO));
		assertEquals("80.0", basket().get(PEPPER));
		// Unticking removes the ingredient's row outright, so the basket gives null for it rather
		// than a zero weight.
		tick(food, PEPPER);
		assertEquals(null, basket().get(PEPPER));
		food.finish();

		// The ticks of a reopened recipe come from the stored basket, since the earlier activity
		// has finished.
		food = openFood(main, POTATO_PEPPER);
		assertTrue(ticked(food, POTATO));
		assertFalse(ticked(food, PEPPER));
		food.finish();

		// The stew also uses potato, and its 200 g merges into the existing row (250 + 200 = 450).
		// The basket therefore still has two rows, potato and beef, and basket() would fail on a
		// second potato row.
		food = openFood(main, BEEF_STEW);
		addAll(food);
		screen(food, "shop-1-ingredients");
		assertEquals(2, basket().size());
		assertEquals("450.0", basket().get(POTATO));
		assertEquals("300.0", basket().get(BEEF));
		food.finish();
		// The merged row still counts as the pepper dish's potato, so that dish's box stays
		// ticked.
		assertTrue(ticked(openFood(main, POTATO_PEPPER), POTATO));
	}

	@Test
	public void shoppingList() throws Exception {
		MainActivity main = loginNewUser();
		// Two recipes give four rows, which rows() prints grouped by type: the egg under 蛋类 and
		// the three vegetables under 蔬菜.
		addAllOf(main, TOMATO_EGG);
		addAllOf(main, POTATO_PEPPER);

		FoodMarketActivity market = openMarket(main);
		screen(market, "shop-2-list");
		assertEquals("[蛋类] 120.0克的鸡蛋 西红柿炒鸡蛋 | [蔬菜] 200.0克的西红柿 西红柿炒鸡蛋 | 250.0克的土豆 青椒土豆丝 "
				+ "| 80.0克的青椒 青椒土豆丝", rows(market));

		// Buying the tomato moves it to the end under 已购买, and the 蔬菜 header passes to the next
		// vegetable row, the potato.
		row(market, "西红柿").findViewById(R.id.buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		screen(market, "shop-3-bought");
		assertEquals("[蛋类] 120.0克的鸡蛋 西红柿炒鸡蛋 | [蔬菜] 250.0克的土豆 青椒土豆丝 | 80.0克的青椒 青椒土豆丝 "
				+ "| [已购买] 200.0克的西红柿 西红柿炒鸡蛋", rows(market));
		// Tapping buy again on the bought row takes it back. Its place among the vegetables is not
		// pinned, hence the startsWith and contains checks instead of one equality.
		row(market, "西红柿").findViewById(R.id.buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rows(market), rows(market).startsWith("[蛋类] 120.0克的鸡蛋 西红柿炒鸡蛋 | [蔬菜] "));
		assertTrue(rows(market), rows(market).contains("200.0克的西红柿 西红柿炒鸡蛋"));
		assertFalse(rows(market), rows(market).contains("已购买"));

		View potato = row(market, "土豆");
		((ViewGroup) potato.findViewById(R.id.first)).getChildAt(0).performClick();
		potato.findViewById(R.id.mXiugai).performClick();
		PopupWindow pop = popup();
		assertTrue(pop instanceof MarketChooseWeight);
		// Wheel row 299 saves the 300.0 g weight checked below.
		wheel(pop.getContentView(), R.id.pop_cook_time, 299);
		pop.getContentView().findViewById(R.id.save).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// mDelect removes the pepper row entirely, so no row text ends in 克的青椒.
		row(market, "青椒").findViewById(R.id.mDelect).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String changed = rows(market);
		assertTrue(changed, changed.contains("300.0克的土豆 青椒土豆丝"));
		assertFalse(changed, changed.contains("克的青椒"));
		market.finish();

		// A fresh market screen must read exactly as before, which shows the weight change and the
		// delete were stored and not only drawn.
		market = openMarket(main);
		assertEquals(changed, rows(market));
		// top_del clears the whole list, and the list is still empty after reopening the market.
		market.findViewById(R.id.top_del).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", rows(market));
		market.finish();
		assertEquals("", rows(openMarket(main)));
	}

	@Test
	public void removingAllOfOneRecipeKeepsTheOtherRecipesShare() throws Exception {
		MainActivity main = loginNewUser();
		addAllOf(main, POTATO_PEPPER);
		addAllOf(main, BEEF_STEW);
		addAllOf(main, POTATO_PEPPER); // every ingredient is in the basket: add_all takes them out
		// Taking the pepper dish's share out of the merged 450 g potato row leaves only the stew's
		// 200 g, and the pepper row goes.
		assertEquals("200.0", basket().get(POTATO));
		assertEquals(null, basket().get(PEPPER));

		// Ticks follow each recipe's share: the pepper dish's potato box is now clear, while the
		// stew's stays ticked.
		assertFalse(ticked(openFood(main, POTATO_PEPPER), POTATO));
		assertTrue(ticked(openFood(main, BEEF_STEW), POTATO));
	}

	@Test
	public void aBoughtRowTakenBackJoinsTheRowAddedMeanwhile() throws Exception {
		MainActivity main = loginNewUser();
		FoodInfoActivity food = openFood(main, POTATO_PEPPER);
		tick(food, POTATO);
		food.finish();
		FoodMarketActivity market = openMarket(main);
		// The 250 g potato is bought before the stew's 200 g is ticked, so the two do not merge:
		// one open row and one bought row.
		row(market, "土豆").findViewById(R.id.buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		market.finish();
		food = openFood(main, BEEF_STEW);
		tick(food, POTATO);
		food.finish();

		market = openMarket(main);
		assertEquals("[蔬菜] 200.0克的土豆 土豆炖牛肉 | [已购买] 250.0克的土豆 青椒土豆丝", rows(market));
		row(market, "土豆").findViewById(R.id.buy).performClick(); // the bought one
		shadowOf(Looper.getMainLooper()).idle();
		// Once taken back, the bought row joins the open potato row: 200 + 250 = 450 under both
		// recipes' names, and the basket again holds a single potato row.
		assertEquals("[蔬菜] 450.0克的土豆 土豆炖牛肉  青椒土豆丝", rows(market));
		assertEquals("450.0", basket().get(POTATO));
	}

	@Test
	public void aLongListOpensGrouped() throws Exception {
		MainActivity main = loginNewUser();
		List<FoodShopping> batch = new ArrayList<FoodShopping>();
		// 32 rows over ingredient ids 1 to 10 (i % 10 + 1), each 10 g. statusel cycles -1, 0, 1
		// through i % 3 - 1; for example, i = 4 gives id 5 and status 0.
		for (int i = 0; i < 32; i++) {
			FoodShopping s = new FoodShopping();
			Ingredients in = new Ingredients();
			in.setId(i % 10 + 1);
			s.setIngredient(in);
			s.setWeight(10);
			s.setStatusel(i % 3 - 1);
			s.setFoods(new ArrayList<Food>());
			s.setDataType(1);
			batch.add(s);
		}
		// The batch goes straight to OraService rather than through the screens, and the answer's
		// what must be 0.
		assertEquals(0, reply(h -> OraService.getInstance().batchProcessingFoodShopping(h, batch, app())).what);

		String rows = rows(openMarket(main));
		assertTrue(rows, rows.startsWith("[谷物] "));
		// Counting '[' counts group headers: exactly three, starting with 谷物, with 其他 ahead of
		// 已购买.
		assertEquals(rows, 3, rows.split("\\[").length - 1);
		assertTrue(rows, rows.indexOf("[其他] ") < rows.indexOf("[已购买] "));
	}

	@Test
	public void anIngredientKeepsItsTypeAndAFoodKeyEachId() throws Exception {
		loginNewUser();
		IngredientsDao dao = new IngredientsDao();
		Ingredients quail = new Ingredients();
		quail.setId(900);
		quail.setName("鹌鹑蛋");
		quail.setFlaveor(FlavorEnum.SWEET);
		quail.setIngredientType(IngredientTypeEnum.EGG);
		// Each check reads back through queryAll via stored(), so the type and flavour compared
		// come from the store, not from the object in hand.
		assertEquals(0, dao.save(quail));
		assertEquals(IngredientTypeEnum.EGG, stored(dao, 900).getIngredientType());
		assertEquals(FlavorEnum.SWEET, stored(dao, 900).getFlaveor());
		quail.setFlaveor(FlavorEnum.SALTY);
		quail.setIngredientType(IngredientTypeEnum.MEAT);
		assertEquals(0, dao.update(quail));
		assertEquals(IngredientTypeEnum.MEAT, stored(dao, 900).getIngredientType());
		assertEquals(FlavorEnum.SALTY, stored(dao, 900).getFlaveor());

		// The key must keep ids apart: foods 12 and 3 may not give the same string as foods 1 and
		// 23, as a plain join into 123 would.
		assertFalse(FoodShopping.getfoodstrs(Arrays.asList(new Food(12), new Food(3)))
				.equals(FoodShopping.getfoodstrs(Arrays.asList(new Food(1), new Food(23)))));
	}

	/**
	 * Linear search over queryAll that fails the test instead of returning null when the id is
	 * absent.
	 */
	private static Ingredients stored(IngredientsDao dao, long id) {
		for (Ingredients in : dao.queryAll()) {
			if (in.getId() == id) return in;
		}
		throw new AssertionError("no ingredient " + id);
	}

	/**
	 * Taps the main screen's market button and takes the FoodMarketActivity from next.
	 */
	static FoodMarketActivity openMarket(MainActivity main) throws Exception {
		main.findViewById(R.id.market).performClick();
		return next(FoodMarketActivity.class);
	}

	/** The shopping list as the user reads it: "[group] row text recipes | …". */
	static String rows(Activity market) {
		ListView list = (ListView) market.findViewById(R.id.marketlist);
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			b.append(i == 0 ? "" : " | ");
			TextView header = (TextView) row.findViewById(R.id.name);
			// Rows without a name view get no bracketed group; in the expected strings only a
			// group's first row has one.
			if (header != null) b.append("[").append(header.getText()).append("] ");
			b.append(((TextView) row.findViewById(R.id.header_text)).getText()).append(" ")
					.append(((TextView) row.findViewById(R.id.food_name)).getText().toString().trim());
		}
		return b.toString();
	}

	/** The last row of the ingredient on the shopping list. */
	static View row(Activity market, String ingredient) {
		ListView list = (ListView) market.findViewById(R.id.marketlist);
		// Scans from the end, so when an ingredient has an open row and a bought row at the
		// bottom, the bought one is found. Matching is by endsWith on texts such as 250.0克的土豆.
		for (int i = list.getAdapter().getCount() - 1; i >= 0; i--) {
			View row = row(list, i);
			if (((TextView) row.findViewById(R.id.header_text)).getText().toString().endsWith(ingredient)) return row;
		}
		throw new AssertionError("no row " + ingredient + " in " + rows(market));
	}

	/** The basket as ingredient id → weight, one entry a row (a second row of an ingredient fails). */
	static Map<Long, String> basket() {
		// put returns the earlier value for a repeated id, so a second row of the same ingredient
		// fails the assertion instead of overwriting the first. Weights are compared as
		// String.valueOf text such as 250.0.
		Map<Long, String> m = new HashMap<Long, String>();
		for (FoodShopping s : OraService.queryShoppingList()) {
			assertEquals(null, m.put(s.getIngredient().getId(), String.valueOf(s.getWeight())));
		}
		return m;
	}

	/** Taps a feed row of the main screen; returns the food's detail, loaded, on its ingredient tab. */
	static FoodInfoActivity openFood(MainActivity main, long id) throws Exception {
		final ListView list = (ListView) main.findViewById(R.id.foodList);
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		int i = position(list, id);
		if (i < 0) {
			// On the feed's next page: the user scrolls to the end of the list.
			final int shown = list.getAdapter().getCount();
			drag(list, 300, 50);
			// Waits until the adapter has grown past the rows already shown, then searches the
			// longer list again.
			await(() -> list.getAdapter().getCount() > shown);
			i = position(list, id);
		}
		list.performItemClick(null, i, i);
		FoodInfoActivity food = next(FoodInfoActivity.class);
		final ListView rows = (ListView) food.findViewById(R.id.cailiao_list);
		// The ingredient list needs its adapter before the shicai tab is tapped and the boxes are
		// looked up.
		await(() -> rows.getAdapter() != null);
		food.findViewById(R.id.shicai).performClick();
		return food;
	}

	/**
	 * Returns -1 when the food is on none of the pages loaded so far.
	 */
	private static int position(ListView feed, long food) {
		for (int i = 0; i < feed.getAdapter().getCount(); i++) {
			if (((Food) feed.getAdapter().getItem(i)).getId() == food) return i;
		}
		return -1;
	}

	/**
	 * Finds the row by its FoodIngredients item's ingredient id and returns that row's
	 * touchCheckBox1 view; it fails the test when the recipe lacks the ingredient.
	 */
	private static View box(Activity food, long ingredient) {
		ListView rows = (ListView) food.findViewById(R.id.cailiao_list);
		for (int i = 0; i < rows.getCount(); i++) {
			if (((FoodIngredients) rows.getItemAtPosition(i)).getIngredient().getId() == ingredient) {
				return row(rows, i).findViewById(R.id.touchCheckBox1);
			}
		}
		throw new AssertionError("no ingredient " + ingredient);
	}

	static void tick(Activity food, long ingredient) {
		box(food, ingredient).performClick();
		// Idles the main looper so work posted by the click has run before the caller reads the
		// basket.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void addAll(Activity food) {
		food.findViewById(R.id.add_all).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the food from the feed, taps its add_all and leaves it. */
	static void addAllOf(MainActivity main, long id) throws Exception {
		FoodInfoActivity food = openFood(main, id);
		addAll(food);
		food.finish();
	}

	static boolean ticked(Activity food, long ingredient) {
		// Reads the checkbox view's private mChecked field by reflection; the cast requires that
		// field to hold a Boolean.
		return (Boolean) ReflectionHelpers.getField(box(food, ingredient), "mChecked");
	}
}
