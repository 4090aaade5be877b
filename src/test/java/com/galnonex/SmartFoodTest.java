/*
 * Exercises the smart-recipe screens. Text typed into the fridge box plus a tap on smart fills
 * food_list with matching foods, each shown with its match percentage and one nutrition label. The
 * filter screen collects avoided and liked ingredients from SearchMaterial and wheel values from
 * popups, then hands its result back so the list is rebuilt. rows() flattens the list into
 * "name|match|label;" text so each state is compared in one string. The last test checks only
 * CleverRecipes' ordering, with no screen.
 */
package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.galnonex.activity.FoodInfoActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.R;
import com.galnonex.activity.SearchMaterial;
import com.galnonex.activity.SmartFiltrationActivity;
import com.galnonex.activity.SmartFoodActivity;
import com.galnonex.nh.health.domain.CleverRecipes;
import com.galnonex.nh.health.domain.Food;


/** Smart recipes: from what is in the fridge, and by conditions. */
public class SmartFoodTest extends AppTest {

	/**
	 * Each test starts with a newly logged-in user and opens the smart screen from the main
	 * screen's smartfood button.
	 */
	private static SmartFoodActivity openSmartFood() throws Exception {
		MainActivity main = loginNewUser();
		main.findViewById(R.id.smartfood).performClick();
		return next(SmartFoodActivity.class);
	}

	/** Waits for the smart list's answer and returns its rows as "name|match|label". */
	private static String rows(final SmartFoodActivity smart) throws Exception {
		final ListView list = (ListView) smart.findViewById(R.id.food_list);
		await(() -> list.getAdapter() != null);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getCount(); i++) {
			View row = row(list, i);
			// Every row ends in ';', so an empty list gives an empty string.
			s.append(text(row, R.id.name)).append('|').append(text(row, R.id.num)).append('|')
					.append(text(row, R.id.value)).append(';');
		}
		return s.toString();
	}

	@Test
	public void fromTheFridgeListsTheMatchingFoodsAndOpensOne() throws Exception {
		SmartFoodActivity smart = openSmartFood();
		((TextView) smart.findViewById(R.id.editText1)).setText("土豆 牛肉");
		smart.findViewById(R.id.smart).performClick();
		// The label is matched as alternatives below because the test does not fix which nutrient
		// label a row shows.
		String rows = rows(smart);
		screen(smart, "smart-fridge");
		// 土豆炖牛肉 has both, 青椒土豆丝 one of its two ingredients; each row shows one nutrition label.
		assertTrue(rows, rows.matches("土豆炖牛肉\\|100\\.0\\|(高蛋白|低脂);青椒土豆丝\\|50\\.0\\|(低热量|低脂|高碳水);"));

		// empty stays hidden while there are rows. After 榴莲, an ingredient no food uses, the list
		// drains to zero and empty shows.
		assertEquals(View.GONE, smart.findViewById(R.id.empty).getVisibility());
		final ListView list = (ListView) smart.findViewById(R.id.food_list);
		// Row 1 is 青椒土豆丝 in the order checked above, and it reaches FoodInfoActivity as the
		// Serializable extra food.
		list.performItemClick(row(list, 1), 1, 1);
		FoodInfoActivity info = next(FoodInfoActivity.class);
		assertEquals("青椒土豆丝", ((Food) info.getIntent().getSerializableExtra("food")).getName());

		((TextView) smart.findViewById(R.id.editText1)).setText("榴莲");
		smart.findViewById(R.id.smart).performClick();
		// await polls until the new answer has replaced the old rows.
		await(() -> list.getAdapter().getCount() == 0);
		assertEquals(View.VISIBLE, smart.findViewById(R.id.empty).getVisibility());
	}

	@Test
	public void aRowWithoutNutritionShowsNoLabelAndSubmitOffersToSave() throws Exception {
		SmartFoodActivity smart = openSmartFood();
		((TextView) smart.findViewById(R.id.editText1)).setText("土豆 牛肉");
		smart.findViewById(R.id.smart).performClick();
		rows(smart);
		ListView list = (ListView) smart.findViewById(R.id.food_list);
		// Row 0's view is handed back to getView for row 1. After row 1's nutriList is emptied,
		// the adapter must clear the label left over from the recycled view.
		View recycled = row(list, 0);
		assertTrue(text(recycled, R.id.value).length() > 0);
		((Food) list.getAdapter().getItem(1)).getFoodMark().getNutriList().clear();
		assertEquals("", text(list.getAdapter().getView(1, recycled, list), R.id.value));

		// top_submit opens a dialog whose title_text reads 保存菜谱.
		smart.findViewById(R.id.top_submit).performClick();
		assertEquals("保存菜谱", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText().toString());
	}

	private static SmartFiltrationActivity openFilter(SmartFoodActivity smart) throws Exception {
		smart.findViewById(R.id.top_shaixuan).performClick();
		return next(SmartFiltrationActivity.class);
	}

	/** Picks the ingredient named so in SearchMaterial, started by the filter screen's button. */
	private static void pick(SmartFiltrationActivity filter, int button, String name) throws Exception {
		// The typed name must narrow search_list to exactly one ingredient, and tapping that
		// ingredient must finish SearchMaterial. answer then passes SearchMaterial's result to the
		// filter.
		filter.findViewById(button).performClick();
		SearchMaterial search = next(SearchMaterial.class);
		((TextView) search.findViewById(R.id.search_text)).setText(name);
		ListView list = (ListView) search.findViewById(R.id.search_list);
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(row(list, 0), 0, 0);
		assertTrue(search.isFinishing());
		answer(filter, search);
	}

	/** Turns the wheel of the popup that the view opens to the given row and saves. */
	private static void pickOnWheel(Activity a, int view, int row) {
		a.findViewById(view).performClick();
		PopupWindow pop = popup();
		wheel(pop.getContentView(), R.id.pop_cook_time, row);
		pop.getContentView().findViewById(R.id.save).performClick();
		// Saving must also dismiss the popup.
		assertTrue(!pop.isShowing());
	}

	@Test
	public void byConditionsListsTheFoodsThatMatchTheFilter() throws Exception {
		SmartFoodActivity smart = openSmartFood();
		SmartFiltrationActivity filter = openFilter(smart);
		// add puts 牛肉 on the avoided list (eat_list), and add_love puts 土豆 and 鸡蛋 on the liked
		// list (love_list).
		pick(filter, R.id.add, "牛肉");
		pick(filter, R.id.add_love, "土豆");
		pick(filter, R.id.add_love, "鸡蛋");
		filter.findViewById(R.id.eat_type_z).performClick();
		// Wheel rows count from zero: row 0 reads 1天, row 2 reads 3人 and row 29 reads 30分钟.
		pickOnWheel(filter, R.id.eat_time, 0);
		pickOnWheel(filter, R.id.eat_people, 2);
		pickOnWheel(filter, R.id.eat_make_time, 29);
		assertEquals("1天", text(filter, R.id.eat_time));
		assertEquals("3人", text(filter, R.id.eat_people));
		assertEquals("30分钟", text(filter, R.id.eat_make_time));
		screen(filter, "smart-filter");
		filter.findViewById(R.id.top_submit).performClick();
		// The filter finishes with REQUEST_CODE_FILTRATION as its result code, and answer delivers
		// that result to SmartFoodActivity.
		assertEquals(SmartFoodActivity.REQUEST_CODE_FILTRATION, shadowOf(filter).getResultCode());
		answer(smart, filter);

		// Beef is avoided (土豆炖牛肉 out); the foods with the liked potato or egg stay, each half matched.
		String rows = rows(smart);
		screen(smart, "smart-filtered");
		// Strips each row's label after the second '|' and sorts, so neither the row order nor the
		// label shown affects the comparison.
		List<String> found = new ArrayList<String>(Arrays.asList(rows.replaceAll("\\|[^|;]+;", ";").split(";")));
		Collections.sort(found);
		assertEquals("[紫菜蛋花汤|50.0, 西红柿炒鸡蛋|50.0, 青椒土豆丝|50.0]", found.toString());
	}

	@Test
	public void aDeletedPickOrALeftPickerAddsNothingToTheCondition() throws Exception {
		SmartFoodActivity smart = openSmartFood();
		SmartFiltrationActivity filter = openFilter(smart);
		pick(filter, R.id.add_love, "黄瓜");
		pick(filter, R.id.add_love, "鲈鱼");
		ListView love = (ListView) filter.findViewById(R.id.love_list);
		// Deleting the first liked pick leaves one in love_list, and that remaining pick alone
		// decides the result checked at the end.
		row(love, 0).findViewById(R.id.delect).performClick();
		assertEquals(1, love.getAdapter().getCount());
		filter.findViewById(R.id.add).performClick();
		SearchMaterial search = next(SearchMaterial.class);
		// Leaving SearchMaterial by top_back must add nothing to eat_list.
		search.findViewById(R.id.top_back).performClick();
		answer(filter, search);
		assertEquals(0, ((ListView) filter.findViewById(R.id.eat_list)).getAdapter().getCount());
		filter.findViewById(R.id.top_submit).performClick();
		answer(smart, filter);
		// The regex cuts the label off the single row, leaving name and match: only 清蒸鲈鱼 remains,
		// fully matched at 100.0.
		assertEquals("清蒸鲈鱼|100.0|", rows(smart).replaceAll("[^|;]+;$", ""));
	}

	@Test
	public void aWeeksPlanSortsByDayThenByType() {
		List<CleverRecipes> plan = new ArrayList<CleverRecipes>();
		// Types 5 down to 0 are added for each of days 1 to 7, 42 entries in reverse type order,
		// so the sort must reorder by type within a day. For example, i = 13 after sorting must be
		// day 3 (13 / 6 + 1), type 1 (13 % 6).
		for (int type = 5; type >= 0; type--) {
			for (int day = 1; day <= 7; day++) {
				CleverRecipes r = new CleverRecipes();
				r.setDate("2024-05-0" + day + " 00:00:00");
				r.setType(type);
				plan.add(r);
			}
		}
		Collections.sort(plan);
		for (int i = 0; i < plan.size(); i++) {
			assertEquals("2024-05-0" + (i / 6 + 1) + " 00:00:00", plan.get(i).getDate());
			assertEquals(i % 6, plan.get(i).getType());
		}
	}
}
