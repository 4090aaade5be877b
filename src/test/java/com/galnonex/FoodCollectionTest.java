/*
 * Checks the collection folders and the own dishes against the backend, each test with a fresh
 * account. The helpers open the folder list or a folder's grid and wait for their adapters, which
 * are set only after a server answer. deleteFirst enters delete mode and waits for the grid to
 * shrink by one. Deletes are proven lasting by building the same screen again from its intent, and
 * proven correct under overlap by starting two deletes before either answer arrives.
 */
package com.galnonex;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.galnonex.activity.CollectionActivity;
import com.galnonex.activity.CollectioninfoActivity;
import com.galnonex.activity.FoodInfoActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.R;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodCook;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.service.OraService;
import com.galnonex.tools.SychronizedWarm;

/** The collection folders and the own dishes, from the main screen's drawer. */
public class FoodCollectionTest extends AppTest {

	/** The position of the folder with this name in the folder list. */
	static int folder(ListView folders, String name) {
		// Scans the rows by their type_name text and fails if no folder has the name.
		for (int i = 0; i < folders.getCount(); i++) {
			if (text(row(folders, i), R.id.type_name).equals(name)) return i;
		}
		throw new AssertionError("no folder " + name);
	}

	static CollectionActivity folders(MainActivity main) throws Exception {
		main.findViewById(R.id.page_collection).performClick();
		final CollectionActivity screen = next(CollectionActivity.class);
		// Reading rows before the adapter is set would fail, so the wait comes first.
		await(() -> ((ListView) screen.findViewById(R.id.collection)).getAdapter() != null);
		return screen;
	}

	static GridView grid(final CollectioninfoActivity info) throws Exception {
		final GridView grid = (GridView) info.findViewById(R.id.coll_info_gv);
		await(() -> grid.getAdapter() != null);
		return grid;
	}

	/** Delete mode, then the delete icon of the first cell; waits until the grid has lost it. */
	static void deleteFirst(CollectioninfoActivity info, final GridView grid) throws Exception {
		final int before = grid.getAdapter().getCount();
		// top_submit switches the grid into delete mode, which must show each cell's delete icon.
		info.findViewById(R.id.top_submit).performClick();
		View del = row(grid, 0).findViewById(R.id.del);
		assertEquals(View.VISIBLE, del.getVisibility());
		del.performClick();
		// Waits for exactly one cell fewer: with one dish, before is 1, so the wait ends at 0
		// cells and the count shows "0".
		await(() -> grid.getAdapter().getCount() == before - 1);
		assertEquals(String.valueOf(before - 1), text(info, R.id.food_num));
	}

	@Test
	public void foldersShowTheirFoodsWhichCanBeOpenedAndRemoved() throws Exception {
		MainActivity main = loginNewUser();
		FoodInfoActivity food = FoodInfoTest.openFirstFood(main);
		GridView pop = (GridView) FoodInfoTest.openCollect(food).getContentView().findViewById(R.id.coll_gridview);
		// Collects the first food into cell 1 of the collect popup's folder grid; the counts below
		// expect it in 肉菜.
		FoodInfoTest.collect(food, pop, 1);

		CollectionActivity screen = folders(main);
		ListView folders = (ListView) screen.findViewById(R.id.collection);
		screen(screen, "collection-folders");
		assertEquals(8, folders.getCount());
		// 全部收藏 counts the food as well as its own folder, while the other folders stay at 0.
		assertEquals("1", text(row(folders, folder(folders, "全部收藏")), R.id.type_num));
		assertEquals("1", text(row(folders, folder(folders, "肉菜")), R.id.type_num));
		assertEquals("0", text(row(folders, folder(folders, "素菜")), R.id.type_num));

		// The click uses the position found by name, so the folder order does not matter.
		folders.performItemClick(null, folder(folders, "肉菜"), 0);
		CollectioninfoActivity info = next(CollectioninfoActivity.class);
		GridView grid = grid(info);
		assertEquals("肉菜", text(info, R.id.coll_name));
		assertEquals("1", text(info, R.id.food_num));
		assertEquals("西红柿炒鸡蛋", text(row(grid, 0), R.id.coll_name));
		screen(info, "collection-folder");

		grid.performItemClick(null, 0, 0);
		assertEquals("西红柿炒鸡蛋", text(FoodInfoTest.loaded(next(FoodInfoActivity.class)), R.id.food_name));

		deleteFirst(info, grid);
		// the server forgot it too
		CollectioninfoActivity again = Robolectric.buildActivity(CollectioninfoActivity.class, info.getIntent()).setup().get();
		// The rebuilt screen reloads the folder, and its grid is empty.
		assertEquals(0, grid(again).getAdapter().getCount());
	}

	@Test
	public void ownDishesAreListedAndDeleted() throws Exception {
		MainActivity main = loginNewUser();
		// a dish saved as MakeFoodActivity saves one
		Ingredients egg = null;
		// Takes the ingredient named 鸡蛋 from the service's list; if several match, the last one
		// wins.
		for (Ingredients in : OraService.getIngredients()) {
			if (in.getName().equals("鸡蛋")) egg = in;
		}
		FoodIngredients part = new FoodIngredients();
		part.setIngredient(egg);
		part.setIngredients_weight(150);
		part.setUnit("克");
		part.setUnit_count(150);
		FoodCook step = new FoodCook();
		step.setDescription("蒸十分钟。");
		step.setPosition(1);
		Food dish = new Food();
		dish.setId(System.currentTimeMillis());
		dish.setName("蒸蛋");
		dish.setFoodIngtedients(new ArrayList<FoodIngredients>());
		dish.getFoodIngtedients().add(part);
		dish.setFoodCookList(new ArrayList<FoodCook>());
		dish.getFoodCookList().add(step);
		// The save must answer with NOMAIL in obj.
		assertEquals(ExceptionEnum.NOMAIL, reply(h -> OraService.getInstance().saveUserCookFood(dish, h)).obj);

		// the folder 我的菜谱 holds the own dishes
		ListView list = (ListView) folders(main).findViewById(R.id.collection);
		int mine = folder(list, "我的菜谱");
		assertEquals("1", text(row(list, mine), R.id.type_num));
		list.performItemClick(null, mine, 0);
		assertEquals("蒸蛋", text(row(grid(next(CollectioninfoActivity.class)), 0), R.id.coll_name));

		// page_myfood opens the own dishes as a collection grid titled 私房菜.
		main.findViewById(R.id.page_myfood).performClick();
		CollectioninfoActivity info = next(CollectioninfoActivity.class);
		GridView grid = grid(info);
		assertEquals("私房菜", text(info, R.id.coll_name));
		assertEquals("1", text(info, R.id.food_num));
		assertEquals("蒸蛋", text(row(grid, 0), R.id.coll_name));
		screen(info, "own-dishes");

		grid.performItemClick(null, 0, 0);
		FoodInfoActivity detail = FoodInfoTest.loaded(next(FoodInfoActivity.class));
		assertEquals("蒸蛋", text(detail, R.id.food_name));
		// For its single ingredient of 150 g, the detail is expected to show 216.0 and 13.3克 of
		// 蛋白质 in nutrition row 1.
		assertEquals("216.0", text(detail, R.id.yingyang_num));
		ListView nutrition = (ListView) detail.findViewById(R.id.element_list);
		assertEquals("蛋白质", text(row(nutrition, 1), R.id.name));
		assertEquals("13.3克", text(row(nutrition, 1), R.id.value2));

		deleteFirst(info, grid);
		// Rebuilt from the same intent, the grid reloads, and the dish must be gone.
		CollectioninfoActivity again = Robolectric.buildActivity(CollectioninfoActivity.class, info.getIntent()).setup().get();
		assertEquals(0, grid(again).getAdapter().getCount());
	}

	@Test
	public void twoDeletesBeforeTheirAnswersRemoveTheirOwnDishes() throws Exception {
		MainActivity main = loginNewUser();
		for (String name : new String[] { "蒸蛋", "炒蛋", "煮蛋" }) {
			Food dish = new Food();
			// nanoTime keeps the three ids distinct even within one millisecond.
			dish.setId(System.nanoTime());
			dish.setName(name);
			dish.setFoodIngtedients(new ArrayList<FoodIngredients>());
			dish.setFoodCookList(new ArrayList<FoodCook>());
			assertEquals(ExceptionEnum.NOMAIL, reply(h -> OraService.getInstance().saveUserCookFood(dish, h)).obj);
		}
		main.findViewById(R.id.page_myfood).performClick();
		final CollectioninfoActivity info = next(CollectioninfoActivity.class);
		GridView grid = grid(info);
		String kept = text(row(grid, 2), R.id.coll_name);
		info.findViewById(R.id.top_submit).performClick();
		// Two deletes start back to back, and each answer must remove its own dish, whatever sits
		// at the clicked position by then.
		row(grid, 0).findViewById(R.id.del).performClick();
		row(grid, 1).findViewById(R.id.del).performClick(); // before the first answer
		// Waits until the count shows one dish left; that dish must be the third.
		await(() -> "1".equals(text(info, R.id.food_num)));
		assertEquals(kept, text(row(grid, 0), R.id.coll_name));
	}

	@Test
	public void withoutASessionTheServersNotLoggedInCodeComesBack() throws Exception {
		loginNewUser();
		SychronizedWarm.JSESSIONID = null; // no session: the server answers -9 (not logged in)
		// Each of the three calls must reply with NO_LOGIN's code in what.
		int noLogin = ExceptionEnum.NO_LOGIN.getType();
		assertEquals(noLogin, reply(h -> OraService.getInstance().countFoodCollectionType(h, app())).what);
		assertEquals(noLogin, reply(h -> OraService.getInstance().queryFoodByCollectionTypeId(1, h)).what);
		assertEquals(noLogin, reply(h -> OraService.getInstance().queryCookFoodByMyself(h)).what);
	}
}
