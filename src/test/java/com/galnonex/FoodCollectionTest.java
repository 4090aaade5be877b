package com.galnonex;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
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

/** The collection folders and the own dishes, from the main screen's drawer. */
public class FoodCollectionTest extends AppTest {

	/** The position of the folder with this name in the folder list. */
	static int folder(ListAdapter folders, String name) {
		for (int i = 0; i < folders.getCount(); i++) {
			if (FoodInfoTest.rowText(folders, i, R.id.type_name).equals(name)) return i;
		}
		throw new AssertionError("no folder " + name);
	}

	static CollectionActivity folders(MainActivity main) throws Exception {
		main.findViewById(R.id.page_collection).performClick();
		final CollectionActivity screen = next(CollectionActivity.class);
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
		info.findViewById(R.id.top_submit).performClick();
		View del = grid.getAdapter().getView(0, null, grid).findViewById(R.id.del);
		assertEquals(View.VISIBLE, del.getVisibility());
		del.performClick();
		await(() -> grid.getAdapter().getCount() == before - 1);
		assertEquals(String.valueOf(before - 1), text(info, R.id.food_num));
	}

	@Test
	public void foldersShowTheirFoodsWhichCanBeOpenedAndRemoved() throws Exception {
		MainActivity main = loginNewUser();
		FoodInfoActivity food = FoodInfoTest.openFirstFood(main);
		GridView pop = (GridView) FoodInfoTest.openCollect(food).getContentView().findViewById(R.id.coll_gridview);
		FoodInfoTest.collect(food, pop, 1);

		CollectionActivity screen = folders(main);
		ListView list = (ListView) screen.findViewById(R.id.collection);
		ListAdapter folders = list.getAdapter();
		screen(screen, "collection-folders");
		assertEquals(8, folders.getCount());
		assertEquals("1", FoodInfoTest.rowText(folders, folder(folders, "全部收藏"), R.id.type_num));
		assertEquals("1", FoodInfoTest.rowText(folders, folder(folders, "肉菜"), R.id.type_num));
		assertEquals("0", FoodInfoTest.rowText(folders, folder(folders, "素菜"), R.id.type_num));

		list.performItemClick(null, folder(folders, "肉菜"), 0);
		CollectioninfoActivity info = next(CollectioninfoActivity.class);
		GridView grid = grid(info);
		assertEquals("肉菜", text(info, R.id.coll_name));
		assertEquals("1", text(info, R.id.food_num));
		assertEquals("西红柿炒鸡蛋", FoodInfoTest.rowText(grid.getAdapter(), 0, R.id.coll_name));
		screen(info, "collection-folder");

		grid.performItemClick(null, 0, 0);
		assertEquals("西红柿炒鸡蛋", text(FoodInfoTest.loaded(next(FoodInfoActivity.class)), R.id.food_name));

		deleteFirst(info, grid);
		// the server forgot it too
		CollectioninfoActivity again = Robolectric.buildActivity(CollectioninfoActivity.class, info.getIntent()).setup().get();
		assertEquals(0, grid(again).getAdapter().getCount());
	}

	@Test
	public void ownDishesAreListedAndDeleted() throws Exception {
		MainActivity main = loginNewUser();
		// a dish saved as MakeFoodActivity saves one
		Ingredients egg = null;
		for (Ingredients in : OraService.getIngredients()) {
			if (in.getName().equals("鸡蛋")) egg = in;
		}
		FoodIngredients row = new FoodIngredients();
		row.setIngredient(egg);
		row.setIngredients_weight(150);
		row.setUnit("克");
		row.setUnit_count(150);
		FoodCook step = new FoodCook();
		step.setDescription("蒸十分钟。");
		step.setPosition(1);
		Food dish = new Food();
		dish.setId(System.currentTimeMillis());
		dish.setName("蒸蛋");
		dish.setFoodIngtedients(new ArrayList<FoodIngredients>());
		dish.getFoodIngtedients().add(row);
		dish.setFoodCookList(new ArrayList<FoodCook>());
		dish.getFoodCookList().add(step);
		final Object[] reply = new Object[1];
		OraService.getInstance().saveUserCookFood(dish, new Handler() {
			@Override
			public void handleMessage(Message msg) {
				reply[0] = msg.obj;
			}
		});
		await(() -> reply[0] != null);
		assertEquals(ExceptionEnum.NOMAIL, reply[0]);

		// the folder 我的菜谱 holds the own dishes
		ListView list = (ListView) folders(main).findViewById(R.id.collection);
		int mine = folder(list.getAdapter(), "我的菜谱");
		assertEquals("1", FoodInfoTest.rowText(list.getAdapter(), mine, R.id.type_num));
		list.performItemClick(null, mine, 0);
		assertEquals("蒸蛋", FoodInfoTest.rowText(grid(next(CollectioninfoActivity.class)).getAdapter(), 0, R.id.coll_name));

		main.findViewById(R.id.page_myfood).performClick();
		CollectioninfoActivity info = next(CollectioninfoActivity.class);
		GridView grid = grid(info);
		assertEquals("私房菜", text(info, R.id.coll_name));
		assertEquals("1", text(info, R.id.food_num));
		assertEquals("蒸蛋", FoodInfoTest.rowText(grid.getAdapter(), 0, R.id.coll_name));
		screen(info, "own-dishes");

		grid.performItemClick(null, 0, 0);
		FoodInfoActivity detail = FoodInfoTest.loaded(next(FoodInfoActivity.class));
		assertEquals("蒸蛋", text(detail, R.id.food_name));
		assertEquals("216.0", text(detail, R.id.yingyang_num));
		ListAdapter nutrition = ((ListView) detail.findViewById(R.id.element_list)).getAdapter();
		assertEquals("蛋白质", FoodInfoTest.rowText(nutrition, 1, R.id.name));
		assertEquals("13.3克", FoodInfoTest.rowText(nutrition, 1, R.id.value2));

		deleteFirst(info, grid);
		CollectioninfoActivity again = Robolectric.buildActivity(CollectioninfoActivity.class, info.getIntent()).setup().get();
		assertEquals(0, grid(again).getAdapter().getCount());
	}
}
