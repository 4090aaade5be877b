/*
 * Builds an own recipe through its screens and checks what is stored locally and on the server.
 * The flow runs name screen, make screen, ChooseFoodActivity for ingredients and EditActivity for
 * step text. The child screens hand their results back through answer, and the step photo is
 * delivered as a pick result. Dish names carry System.nanoTime so each run's row can be found by
 * name in a shared database. Other tests cover ChooseFoodActivity on its own, an upload refused
 * for a stale JSESSIONID, and UserFoodDao reading a dish back by id.
 */
package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.galnonex.activity.ChooseFoodActivity;
import com.galnonex.activity.CollectioninfoActivity;
import com.galnonex.activity.EditActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.MakeFoodActivity;
import com.galnonex.activity.MakeFoodNameActivity;
import com.galnonex.activity.R;
import com.galnonex.nh.health.dao.UserFoodDao;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodCook;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.nh.health.domain.IngredientsList;
import com.galnonex.sqlite.BaseDaoTool;
import com.galnonex.tools.SychronizedWarm;

/** An own recipe: named, given ingredients, steps, a photo, time and method, saved and listed. */
public class RecipeTest extends AppTest {

	/** Types part of an ingredient's name, picks it from the search pop and chooses a weight on the wheel. */
	static void addIngredient(ChooseFoodActivity choose, String typed, int weightIndex) {
		((EditText) choose.findViewById(R.id.edit_input)).setText(typed);
		((ListView) popup().getContentView().findViewById(R.id.listView1)).performItemClick(null, 0, 0);
		// The item click replaces the search pop with the weight pop, so popup is called again to
		// get it.
		View weigh = popup().getContentView();
		wheel(weigh, R.id.pop_cook_time, weightIndex);
		// Save commits the weight chosen on the wheel and closes the pop.
		weigh.findViewById(R.id.save).performClick();
	}

	static MakeFoodNameActivity openNameScreen(MainActivity main) throws Exception {
		main.findViewById(R.id.menu).performClick();
		// The dish screens open from the quick menu's make_food shortcut.
		popup().getContentView().findViewById(R.id.make_food).performClick();
		return next(MakeFoodNameActivity.class);
	}

	@Test
	public void ownDishIsSavedWithItsCaloriesAndShowsInOwnDishes() throws Exception {
		MainActivity main = loginNewUser();
		MakeFoodNameActivity name = openNameScreen(main);
		String dish = "番茄蛋" + System.nanoTime();
		((EditText) name.findViewById(R.id.edit_foodname)).setText(dish);
		// nanoTime makes the name unique, so the database query below finds only this run's dish.
		name.findViewById(R.id.next).performClick();
		MakeFoodActivity make = next(MakeFoodActivity.class);
		assertEquals(dish, text(make, R.id.food_name));

		// first visit: 鸡蛋 150 g; second visit keeps it and adds 西红柿 200 g
		make.findViewById(R.id.add_cailiao).performClick();
		ChooseFoodActivity choose = next(ChooseFoodActivity.class);
		// On this wheel index 104 yields 150.0g and 109 yields 200.0g, as the row checks below
		// show.
		addIngredient(choose, "鸡", 104);
		choose.findViewById(R.id.top_submit).performClick();
		// answer returns ChooseFoodActivity's result to the make screen; the second visit starts
		// from the ingredients already chosen.
		answer(make, choose);
		make.findViewById(R.id.add_cailiao).performClick();
		choose = next(ChooseFoodActivity.class);
		addIngredient(choose, "西红", 109);
		choose.findViewById(R.id.top_submit).performClick();
		answer(make, choose);
		ListView ingredients = (ListView) make.findViewById(R.id.gv_cailiao);
		assertEquals(2, ingredients.getAdapter().getCount());
		assertEquals("150.0g", text(row(ingredients, 0), R.id.material_value));
		assertEquals("200.0g", text(row(ingredients, 1), R.id.material_value));

		// two steps, the second with a photo from the gallery
		make.findViewById(R.id.add_menu).performClick();
		// Each add_menu click appends one empty step row.
		make.findViewById(R.id.add_menu).performClick();
		ListView steps = (ListView) make.findViewById(R.id.cook_list);
		String[] texts = { "鸡蛋打散炒熟", "加西红柿翻炒" };
		for (int i = 0; i < 2; i++) {
			row(steps, i).findViewById(R.id.cook_info).performClick();
			EditActivity edit = next(EditActivity.class);
			((EditText) edit.findViewById(R.id.edit)).setText(texts[i]);
			edit.findViewById(R.id.top_submit).performClick();
			// Each step's text comes back from EditActivity through the same result path.
			answer(make, edit);
		}
		File photo = picture(new File(make.getFilesDir(), "step.png"));
		row(steps, 1).findViewById(R.id.cook_image).performClick();
		Intent pick = shadowOf(make).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The gallery pick is answered with a file URI; the step keeps its text and gains the
		// photo path.
		shadowOf(make).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertEquals("加西红柿翻炒", text(row(steps, 1), R.id.cook_info));

		// 20 minutes, 蒸
		make.findViewById(R.id.add_time).performClick();
		PopupWindow cook = popup();
		// Index 19 yields 20分钟 and index 1 of the method wheel yields 蒸, which is stored as
		// cookMain 2.
		wheel(cook.getContentView(), R.id.pop_cook_time, 19);
		wheel(cook.getContentView(), R.id.pop_cook_what, 1);
		cook.getContentView().findViewById(R.id.save).performClick();
		assertFalse(cook.isShowing());
		assertEquals("20分钟", text(make, R.id.food_time));
		assertEquals("蒸", text(make, R.id.food_make));
		screen(make, "recipe-make");

		make.findViewById(R.id.top_submit).performClick();
		// Saving uploads first, so the activity finishes only once that is done.
		await(() -> make.isFinishing());
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		// stored locally: 150 g egg (144 kcal/100 g) + 200 g tomato (19 kcal/100 g)
		Cursor c = BaseDaoTool.getDatabase().rawQuery(
				"select f.calorie,f.cookMin,f.cookMain,(select group_concat(ingredients) from nh_food_ingredients where food_id=f.id),"
						+ "(select imgOneURL from nh_foodcook where food_id=f.id and position=2) from nh_user_food f where f.name=?",
				new String[] { dish });
		assertTrue(c.moveToFirst());
		// 150 g × 144/100 = 216 kcal plus 200 g × 19/100 = 38 kcal gives 254.
		assertEquals(254.0, c.getDouble(0), 0.001);
		assertEquals(20, c.getInt(1));
		assertEquals(2, c.getInt(2));
		// group_concat lists the two stored ingredient ids, 1 and 2.
		assertEquals("1,2", c.getString(3));
		// The second step (position 2) keeps the photo's local file path.
		assertEquals(photo.getPath(), c.getString(4));
		c.close();

		// the backend has it: the drawer's own dishes
		main.findViewById(R.id.page_myfood).performClick();
		final CollectioninfoActivity own = next(CollectioninfoActivity.class);
		// A fresh user has exactly this one dish, so the count is 1 and the dish is the first
		// cell.
		await(() -> "1".equals(text(own, R.id.food_num)));
		assertEquals(dish, text(row((GridView) own.findViewById(R.id.coll_info_gv), 0), R.id.coll_name));
		screen(own, "recipe-own-dishes");
	}

	@Test
	public void anEmptyDishNameIsRefused() throws Exception {
		MakeFoodNameActivity name = openNameScreen(loginNewUser());
		// With no name typed, next is refused by toast and nothing else happens.
		name.findViewById(R.id.next).performClick();
		assertEquals("请输入食物名称", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app()).getNextStartedActivity());
		assertFalse(name.isFinishing());
	}

	@Test
	public void choosingFoodKeepsTheHandedIngredientsAndEditsAndRemovesThem() throws Exception {
		loginNewUser();
		Ingredients egg = new Ingredients();
		egg.setName("鸡蛋");
		egg.setUnit("克");
		Ingredients bun = new Ingredients();
		bun.setName("馒头");
		bun.setUnit("个");
		// Only the bun has a per-piece weight, 50 g; the egg is counted in grams.
		bun.setWeight(50);
		List<FoodIngredients> handed = new ArrayList<FoodIngredients>();
		for (Ingredients in : new Ingredients[] { egg, bun }) {
			FoodIngredients fi = new FoodIngredients();
			fi.setIngredient(in);
			fi.setIngredients_weight(100);
			handed.add(fi);
		}
		IngredientsList list = new IngredientsList();
		list.setmIngredients(handed);
		// The "foodlist" extra hands ChooseFoodActivity ingredients it already has.
		Intent intent = new Intent(app(), ChooseFoodActivity.class).putExtra("foodlist", list);
		ChooseFoodActivity choose = Robolectric.buildActivity(ChooseFoodActivity.class, intent).setup().get();
		ListView rows = (ListView) choose.findViewById(R.id.cailiao_list);
		assertEquals(2, rows.getAdapter().getCount());

		// 3 个 of a 50 g bun weigh 150 g
		rows.performItemClick(null, 1, 1);
		View weigh = popup().getContentView();
		assertEquals("馒头", text(weigh, R.id.title));
		// Index 2 on the amount wheel gives 3 pieces and index 1 on the unit wheel picks 个, so 3 ×
		// 50 = 150 g.
		wheel(weigh, R.id.pop_cook_time, 2);
		wheel(weigh, R.id.pop_cook_what, 1);
		weigh.findViewById(R.id.save).performClick();
		// Deleting row 0 removes the egg, leaving only the edited bun.
		row(rows, 0).findViewById(R.id.delect).performClick();
		choose.findViewById(R.id.top_submit).performClick();

		// The list goes back under this result code with the same "foodlist" key.
		assertEquals(0x68, shadowOf(choose).getResultCode());
		List<FoodIngredients> back = ((IngredientsList) shadowOf(choose).getResultIntent().getSerializableExtra("foodlist"))
				.getmIngredients();
		assertEquals(1, back.size());
		assertEquals("馒头", back.get(0).getIngredient().getName());
		assertEquals("个", back.get(0).getUnit());
		assertEquals(3, back.get(0).getUnit_count(), 0);
		assertEquals(150, back.get(0).getIngredients_weight(), 0);
	}

	@Test
	public void aFailedUploadKeepsTheStepPhotoAndTheRetryStoresTheDishOnce() throws Exception {
		MakeFoodNameActivity name = openNameScreen(loginNewUser());
		String dish = "蒸蛋" + System.nanoTime();
		((EditText) name.findViewById(R.id.edit_foodname)).setText(dish);
		name.findViewById(R.id.next).performClick();
		MakeFoodActivity make = next(MakeFoodActivity.class);
		make.findViewById(R.id.add_menu).performClick();
		File photo = picture(new File(make.getFilesDir(), "egg.png"));
		ListView steps = (ListView) make.findViewById(R.id.cook_list);
		row(steps, 0).findViewById(R.id.cook_image).performClick();
		shadowOf(make).receiveResult(shadowOf(make).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(photo)));

		// the server no longer knows the session: the upload is refused
		String session = SychronizedWarm.JSESSIONID;
		// An unknown session makes the server refuse the upload; the real one is kept to restore.
		SychronizedWarm.JSESSIONID = "expired";
		make.findViewById(R.id.top_submit).performClick();
		await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(make.isFinishing());
		// After the failure the step still holds the photo's local path, so the retry can upload
		// it.
		assertEquals(photo.getPath(), ((FoodCook) steps.getAdapter().getItem(0)).getImgOneURL());

		SychronizedWarm.JSESSIONID = session;
		make.findViewById(R.id.top_submit).performClick();
		await(() -> make.isFinishing());
		Cursor c = BaseDaoTool.getDatabase().rawQuery(
				"select count(*),(select imgOneURL from nh_foodcook where food_id=f.id) from nh_user_food f where f.name=?",
				new String[] { dish });
		assertTrue(c.moveToFirst());
		// Exactly one row for the name: the failed try left no second copy.
		assertEquals(1, c.getInt(0));
		assertEquals(photo.getPath(), c.getString(1));
		c.close();
	}

	@Test
	public void anOwnDishIsReadBackById() throws Exception {
		loginNewUser();
		Food dish = new Food(900);
		dish.setName("番茄蛋");
		// save returns 0 for this dish.
		assertEquals(0, new UserFoodDao().save(dish));
		// getFoodById looks the row up by the id of the Food it is given, 900 here.
		assertEquals("番茄蛋", new UserFoodDao().getFoodById(dish).getName());
	}
}
