package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.galnonex.activity.FoodInfoActivity;
import com.galnonex.activity.FoodMarketActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodShopping;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.service.OraService;

/** The basket's rules: one row to buy per ingredient, what a recipe's removal leaves, a long list. */
public class ShopRulesTest extends AppTest {

	@Test
	public void removingAllOfOneRecipeKeepsTheOtherRecipesShare() throws Exception {
		MainActivity main = loginNewUser();
		FoodInfoActivity food = ShopTest.openFood(main, ShopTest.POTATO_PEPPER);
		ShopTest.addAll(food);
		food.finish();
		ShopTest.addAll(food = ShopTest.openFood(main, ShopTest.BEEF_STEW));
		food.finish();
		food = ShopTest.openFood(main, ShopTest.POTATO_PEPPER);
		ShopTest.addAll(food); // every ingredient is in the basket: add_all takes them out
		assertEquals("200.0", ShopTest.basket().get(ShopTest.POTATO));
		assertEquals(null, ShopTest.basket().get(ShopTest.PEPPER));
		food.finish();

		food = ShopTest.openFood(main, ShopTest.POTATO_PEPPER);
		assertFalse(ShopTest.ticked(food, ShopTest.POTATO));
		assertTrue(ShopTest.ticked(ShopTest.openFood(main, ShopTest.BEEF_STEW), ShopTest.POTATO));
	}

	@Test
	public void aBoughtRowTakenBackJoinsTheRowAddedMeanwhile() throws Exception {
		MainActivity main = loginNewUser();
		FoodInfoActivity food = ShopTest.openFood(main, ShopTest.POTATO_PEPPER);
		ShopTest.tick(food, ShopTest.POTATO);
		food.finish();
		FoodMarketActivity market = ShopTest.openMarket(main);
		ShopTest.row(market, "土豆").findViewById(R.id.buy).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		market.finish();
		food = ShopTest.openFood(main, ShopTest.BEEF_STEW);
		ShopTest.tick(food, ShopTest.POTATO);
		food.finish();

		market = ShopTest.openMarket(main);
		assertEquals("[蔬菜] 200.0克的土豆 土豆炖牛肉 | [已购买] 250.0克的土豆 青椒土豆丝", ShopTest.rows(market));
		ShopTest.row(market, "土豆").findViewById(R.id.buy).performClick(); // the bought one
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[蔬菜] 450.0克的土豆 土豆炖牛肉  青椒土豆丝", ShopTest.rows(market));
		assertEquals("450.0", ShopTest.basket().get(ShopTest.POTATO));
	}

	@Test
	public void aLongListOpensGrouped() throws Exception {
		MainActivity main = loginNewUser();
		List<FoodShopping> batch = new ArrayList<FoodShopping>();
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
		final boolean[] stored = new boolean[1];
		OraService.getInstance().batchProcessingFoodShopping(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				stored[0] = msg.what == 0;
			}
		}, batch, RuntimeEnvironment.getApplication());
		await(() -> stored[0]);

		String rows = ShopTest.rows(ShopTest.openMarket(main));
		assertTrue(rows, rows.startsWith("[谷物] "));
		assertEquals(rows, 3, rows.split("\\[").length - 1);
		assertTrue(rows, rows.indexOf("[其他] ") < rows.indexOf("[已购买] "));
	}
}
