/*
 * Drives the food and sport diaries end to end against the backend, each test with a fresh
 * account. Entries are stored through the app's service or typed on the keypad popup, then checked
 * on screen and again in a newly opened diary to prove they were kept. A diary is a pager of five
 * day pages under a tab strip, index 2 being today. The static helpers at the bottom find a day's
 * page by its laid-out position, then its list and a row, and drive the row menus and the keypad.
 * Some tests change the page before a delete's answer arrives, to check the answer hits its own
 * entry.
 */
package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.galnonex.activity.AddFoodForDayActivity;
import com.galnonex.activity.FoodInfoActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.R;
import com.galnonex.activity.SearchActivity;
import com.galnonex.activity.SearchSportActivity;
import com.galnonex.activity.AddSportForDayActivity;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodUnit;
import com.galnonex.nh.health.domain.NhDiet;
import com.galnonex.nh.health.domain.Sports;
import com.galnonex.nh.health.domain.SportsHeat;
import com.galnonex.nh.health.service.SportsHeatService;
import com.galnonex.service.OraService;
import com.galnonex.sqlite.BaseDaoTool;
import com.galnonex.tools.CalendarTool;
import com.shizhefei.view.indicator.Indicator;

/** The food and sport diaries: day tabs, food search, and adding, changing and deleting what was eaten and the sport done. */
public class DiaryTest extends AppTest {

	@Test
	public void dayTabsShowTheDaysAroundTodayEachWithItsEntries() throws Exception {
		MainActivity main = loginNewUser();
		// One lunch entry yesterday gives page 1 a row while today's page stays empty.
		store(day(-1), 2, 100);
		AddFoodForDayActivity diary = openFoodDiary(main);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) diary.findViewById(R.id.spring_indicator)).getChildAt(0);
		assertEquals(5, tabs.getChildCount());
		// Tab i shows the day of the month of today plus i minus 2, so the strip runs from two
		// days back to two ahead.
		for (int i = 0; i < 5; i++) {
			assertEquals(String.valueOf(day(i - 2).get(Calendar.DATE)), ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		assertEquals(2, pager(diary).getCurrentItem());
		assertEquals(2, ((Indicator) diary.findViewById(R.id.spring_indicator)).getCurrentItem());
		assertEquals(0, list(diary, 2).getCount());
		assertEquals(1, list(diary, 1).getCount());

		tabs.getChildAt(1).performClick();
		assertEquals(1, pager(diary).getCurrentItem());
		assertEquals("拍黄瓜", text(entry(diary, 1, 0), R.id.food_name));
		tabs.getChildAt(2).performClick(); // the shown day is a static that only onDestroy puts back
	}

	@Test
	public void searchFoodByNameListsOwnDishesFirstThenTheServers() throws Exception {
		MainActivity main = loginNewUser();
		// An own dish keyed by the current time and saved to the server, so the search can find
		// it.
		Food own = new Food(System.currentTimeMillis());
		own.setName("土豆泥");
		reply(h -> OraService.getInstance().saveUserCookFood(own, h));
		main.findViewById(R.id.sensor_btn).performClick();
		SearchActivity search = next(SearchActivity.class);

		ListView results = search(search, "土豆");
		screen(search, "diary-search-name");
		// Three results: the own dish first, then the two server dishes whose names contain the
		// search text.
		assertEquals(3, results.getCount());
		assertEquals("土豆泥", ((Food) results.getAdapter().getItem(0)).getName());
		assertEquals("青椒土豆丝", ((Food) results.getAdapter().getItem(1)).getName());
		assertEquals("土豆炖牛肉", ((Food) results.getAdapter().getItem(2)).getName());

		// Clears earlier toasts so only the toast of the empty search can satisfy the wait.
		ShadowToast.reset();
		search(search, "巧克力");
		await(() -> "没有发现您要搜索的食物".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void browseFoodByCategoryQueriesEachGrid() throws Exception {
		loginNewUser().findViewById(R.id.sensor_btn).performClick();
		SearchActivity search = next(SearchActivity.class);
		ListView results = (ListView) search.findViewById(R.id.food_listview);
		int[][] picks = { { R.id.gv_cp, 3 }, { R.id.gv_cx, 0 }, { R.id.gv_kw, 3 } }; // 汤羹, 川菜, 辣
		String[] found = { "紫菜蛋花汤", "麻婆豆腐", "麻婆豆腐" };
		for (int i = 0; i < picks.length; i++) {
			GridView grid = (GridView) search.findViewById(picks[i][0]);
			// Position and id are both the cell index taken from the pair.
			grid.performItemClick(null, picks[i][1], picks[i][1]);
			// The result list becomes visible only when the server's answer arrives.
			await(() -> results.getVisibility() == View.VISIBLE);
			assertEquals(1, results.getCount());
			assertEquals(found[i], ((Food) results.getAdapter().getItem(0)).getName());
			search.findViewById(R.id.top_back).performClick();
			assertEquals(View.VISIBLE, search.findViewById(R.id.search_none).getVisibility());
		}
	}

	@Test
	public void addFoodEatenStoresItWithItsKcal() throws Exception {
		MainActivity main = loginNewUser();
		AddFoodForDayActivity diary = openFoodDiary(main);
		View keys = pickFood(diary, "土豆");
		// Cell 1 of the keypad's unit grid is expected to be the 小碗 unit; its parent view is the
		// clickable cell.
		TextView bowl = (TextView) ((GridView) keys.findViewById(R.id.gridview)).getAdapter().getView(1, null, null)
				.findViewById(R.id.unit);
		assertEquals("小碗", bowl.getText().toString());
		((View) bowl.getParent()).performClick();
		// Two units, then the lunch key and submit; the entry is later read back with type_id 2.
		type(keys, R.id.key2, R.id.key_lunch, R.id.key_submit);
		await(() -> "添加成功".equals(dialogTitle()));
		screen(diary, "diary-food-added");
		assertEquals("青椒土豆丝", text(entry(diary, 2, 0), R.id.food_name));
		// Keys 1, 0, 0 type 100 for breakfast.
		type(pickFood(diary, "黄瓜"), R.id.key1, R.id.key0, R.id.key0, R.id.key_breakfrist, R.id.key_submit);
		assertEquals("拍黄瓜", text(entry(diary, 2, 0), R.id.food_name)); // grouped by meal

		AddFoodForDayActivity again = openFoodDiary(main);
		// Position 1 is the lunch entry, since the breakfast entry now comes first.
		NhDiet stored = (NhDiet) list(again, 2).getItemAtPosition(1);
		assertEquals(300, stored.getQty(), 0.001); // two small bowls of 150 g
		assertEquals("小碗", stored.getUnit());
		assertEquals(2, stored.getType_id());
		// The expected label is a double computed the same way and joined with kcal, so the label
		// must use Java's default double formatting.
		assertEquals(300 * (210.1 / 330) + "kcal", text(entry(again, 2, 1), R.id.food_value));
	}

	@Test
	public void editFoodEntryChangesTheStoredEntry() throws Exception {
		MainActivity main = loginNewUser();
		// A meal 3 entry of 100 g; its id is kept to show that the edit updates this entry instead
		// of adding one.
		long id = store(day(0), 3, 100);
		AddFoodForDayActivity diary = openFoodDiary(main);
		menu(entry(diary, 2, 0), R.id.mXiugai);
		View keys = keypad();
		// For a meal 3 entry, the dinner key's text is expected in the gray colour.
		assertEquals(diary.getResources().getColor(R.color.backgrond_gray),
				((Button) keys.findViewById(R.id.key_dinner)).getCurrentTextColor());
		// Typing 3, 0, 0 replaces the amount with 300.
		type(keys, R.id.key3, R.id.key0, R.id.key0, R.id.key_submit);
		await(() -> "添加成功".equals(dialogTitle()));

		NhDiet stored = (NhDiet) list(openFoodDiary(main), 2).getItemAtPosition(0);
		assertEquals(id, stored.getId());
		assertEquals(300, stored.getQty(), 0.001);
		assertEquals(3, stored.getType_id());
	}

	@Test
	public void deleteFoodEntryStaysDeletedAndItsFoodOpens() throws Exception {
		MainActivity main = loginNewUser();
		store(day(0), 1, 100);
		AddFoodForDayActivity diary = openFoodDiary(main);
		menu(entry(diary, 2, 0), R.id.mInfo);
		// The info item passes the entry's food in the serializable extra food; store always uses
		// food 4.
		Food food = (Food) next(FoodInfoActivity.class).getIntent().getSerializableExtra("food");
		assertEquals(4, food.getId());

		menu(entry(diary, 2, 0), R.id.mDelect);
		// The success toast marks the server's answer; the row must then be gone both here and in
		// a newly opened diary.
		await(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list(diary, 2).getCount());
		assertEquals(0, list(openFoodDiary(main), 2).getCount());
	}

	@Test
	public void aDeleteAnsweredAfterASwipeRemovesItsOwnDaysEntry() throws Exception {
		MainActivity main = loginNewUser();
		// One entry yesterday and one today, so a delete applied to the wrong page would remove
		// the wrong row.
		store(day(-1), 2, 100);
		store(day(0), 1, 100);
		AddFoodForDayActivity diary = openFoodDiary(main);
		menu(entry(diary, 2, 0), R.id.mDelect);
		ViewGroup tabs = (ViewGroup) ((ViewGroup) diary.findViewById(R.id.spring_indicator)).getChildAt(0);
		tabs.getChildAt(1).performClick(); // before the delete's answer
		await(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
		// After the answer, yesterday's row remains and today's list is empty.
		assertEquals(1, list(diary, 1).getCount());
		assertEquals(0, list(diary, 2).getCount());
		tabs.getChildAt(2).performClick();
	}

	@Test
	public void editingWithoutTypingKeepsTheAmount() throws Exception {
		MainActivity main = loginNewUser();
		// Stored at 100 g, so its value is 100 times 45 over 300, which is 15.
		store(day(0), 2, 100);
		menu(entry(openFoodDiary(main), 2, 0), R.id.mXiugai);
		// Submitting without any digit keeps the stored amount.
		type(keypad(), R.id.key_submit);
		await(() -> "添加成功".equals(dialogTitle()));
		NhDiet diet = (NhDiet) list(openFoodDiary(main), 2).getItemAtPosition(0);
		assertEquals(100, diet.getQty(), 0.001);
		assertEquals(15, diet.getValue(), 0.001);

		// The sports list fills after login; all six are awaited before one is picked.
		await(() -> OraService.getInstance().findSportsHeat().size() == 6);
		storeSport(OraService.getInstance().findSportsHeat().get(0), 30);
		AddSportForDayActivity sport = openSportDiary(main);
		menu(entry(sport, 2, 0), R.id.mXiugai);
		type(keypad(), R.id.key_submit);
		// The minutes print as a double, so 30 shows as 30.0.
		assertEquals("30.0分钟", text(entry(sport, 2, 0), R.id.sport_time));
		assertEquals(30, ((Sports) list(openSportDiary(main), 2).getItemAtPosition(0)).getQty(), 0.001);
	}

	@Test
	public void aFailedSaveShowsTheFailure() throws Exception {
		AddFoodForDayActivity diary = openFoodDiary(loginNewUser());
		// An SQLite trigger makes every insert into nh_diet abort, so the local save fails.
		BaseDaoTool.getDatabase().execSQL("create trigger full before insert on nh_diet begin select raise(abort, 'disk full'); end");
		type(pickFood(diary, "黄瓜"), R.id.key1, R.id.key_submit);
		await(() -> "添加失败".equals(dialogTitle()));
	}

	@Test
	public void addSportDoneFromTheSportsTheLoginFetched() throws Exception {
		MainActivity main = loginNewUser();
		// Waits for the six sports fetched after login, which the search lists.
		await(() -> OraService.getInstance().findSportsHeat().size() == 6);
		AddSportForDayActivity diary = openSportDiary(main);
		page(diary, 2).findViewById(R.id.add_food_de).performClick();
		SearchSportActivity search = next(SearchSportActivity.class);
		ListView sports = (ListView) search.findViewById(R.id.search_list);
		assertEquals(6, sports.getCount());
		((EditText) search.findViewById(R.id.search_text)).setText("跑");
		assertEquals(1, sports.getCount());
		sports.performItemClick(null, 0, 0);
		// Hands the search's pick back to the diary, which then opens the keypad.
		answer(diary, search);
		type(keypad(), R.id.key4, R.id.key5, R.id.key_submit);
		screen(diary, "diary-sport-added");
		assertEquals("慢跑", text(entry(diary, 2, 0), R.id.sport_name));

		AddSportForDayActivity again = openSportDiary(main);
		assertEquals("45.0分钟", text(entry(again, 2, 0), R.id.sport_time));
		// The expected label is 45 times 255.0 over 30, which is 382.5, with Kcal appended.
		assertEquals(45 * (255.0 / 30) + "Kcal", text(entry(again, 2, 0), R.id.sport_value));
	}

	@Test
	public void editAndDeleteSportEntry() throws Exception {
		MainActivity main = loginNewUser();
		await(() -> OraService.getInstance().findSportsHeat().size() == 6);
		final long id = storeSport(OraService.getInstance().findSportsHeat().get(0), 30);
		AddSportForDayActivity diary = openSportDiary(main);
		menu(entry(diary, 2, 0), R.id.mXiugai);
		// The row is checked right after submit with no wait, so the shown list must change at
		// once.
		type(keypad(), R.id.key6, R.id.key0, R.id.key_submit);
		assertEquals("60.0分钟", text(entry(diary, 2, 0), R.id.sport_time));
		Sports stored = (Sports) list(openSportDiary(main), 2).getItemAtPosition(0);
		assertEquals(id, stored.getId());
		assertEquals(60, stored.getQty(), 0.001);

		menu(entry(diary, 2, 0), R.id.mDelect);
		await(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list(diary, 2).getCount());
		assertEquals(0, list(openSportDiary(main), 2).getCount());
	}

	@Test
	public void clearingTheSportsLeavesNone() throws Exception {
		loginNewUser();
		await(() -> OraService.getInstance().findSportsHeat().size() == 6);
		// The six sports were present before the call, so the empty list afterwards comes from
		// deleteAll; its return value is expected to be 0.
		assertEquals(0, new SportsHeatService().deleteAll());
		assertEquals(0, OraService.getInstance().findSportsHeat().size());
	}

	/** Stores, through the app's service, some minutes of a sport done today. */
	static long storeSport(SportsHeat heat, double minutes) throws Exception {
		Sports sports = new Sports();
		sports.setSportsHeat(heat);
		sports.setQty(minutes);
		sports.setUnit("min");
		// CalendarTool turns the day's milliseconds, passed as a string, into the exec date.
		sports.setExecDate(CalendarTool.longDateTostr(day(0).getTimeInMillis() + ""));
		// A reply whose what is 0 counts as saved.
		assertEquals(0, reply(h -> OraService.getInstance().saveSports(h, sports)).what);
		// The id is read from the object after the save; editAndDeleteSportEntry compares it with
		// the id of the stored entry.
		return sports.getId();
	}

	static AddSportForDayActivity openSportDiary(MainActivity main) throws Exception {
		main.findViewById(R.id.menu).performClick();
		popup().getContentView().findViewById(R.id.input_sport).performClick();
		return next(AddSportForDayActivity.class);
	}

	/** Stores, through the app's service, an entry of 拍黄瓜 (food 4) on the day given. */
	static long store(Calendar day, int meal, double grams) throws Exception {
		// Food 4 is given calorie 45 for weight 300, so the value below is grams times 45 over
		// 300: 100 g gives 15.
		Food food = new Food(4);
		food.setName("拍黄瓜");
		food.setWeight(300);
		food.setCalorie(45);
		food.setFoodUnit(new FoodUnit());
		NhDiet diet = new NhDiet();
		diet.setCloudFood(food);
		diet.setFoodName(food.getName());
		diet.setType_id(meal);
		diet.setQty(grams);
		diet.setUnit("克");
		diet.setValue(grams * 45 / 300);
		// The date comes from the given day, so day(-1) puts the entry on yesterday's page.
		diet.setExecDate(CalendarTool.longDateTostr(day.getTimeInMillis() + ""));
		assertEquals(0, reply(h -> OraService.getInstance().saveDiet(h, diet)).what);
		return diet.getId();
	}

	static Calendar day(int offset) {
		Calendar day = Calendar.getInstance();
		// Calendar.add rolls over months and years, so offsets at a month's edge still give the
		// neighbouring days.
		day.add(Calendar.DATE, offset);
		return day;
	}

	static AddFoodForDayActivity openFoodDiary(MainActivity main) throws Exception {
		main.findViewById(R.id.menu).performClick();
		// The menu button opens a popup whose input_food item starts the food diary.
		popup().getContentView().findViewById(R.id.input_food).performClick();
		return next(AddFoodForDayActivity.class);
	}

	/** Adds on today's page: the search, its first result, and the keypad that the result opens. */
	static View pickFood(AddFoodForDayActivity diary, String name) throws Exception {
		page(diary, 2).findViewById(R.id.add_food_de).performClick();
		SearchActivity search = next(SearchActivity.class);
		search(search, name).performItemClick(null, 0, 0);
		// Picking a result must finish the search.
		assertTrue(search.isFinishing());
		// The diary opens the keypad only once it receives the search's result.
		answer(diary, search);
		return keypad();
	}

	static ListView search(SearchActivity search, String name) throws Exception {
		EditText field = (EditText) search.findViewById(R.id.foods);
		field.setText(name);
		// The keyboard's done action starts the search.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		// The list is read only once the latest dialog is no longer showing.
		await(() -> !ShadowDialog.getLatestDialog().isShowing());
		return (ListView) search.findViewById(R.id.food_listview);
	}

	static ViewPager pager(Activity diary) {
		return (ViewPager) diary.findViewById(R.id.spring_viewPager);
	}

	/** The pager's page of day index i (the pager keeps all five built). */
	static View page(Activity diary, int i) {
		// Laying out the window places the pager's built pages side by side at their offsets.
		layout(diary.getWindow().getDecorView());
		ViewPager pager = pager(diary);
		for (int c = 0; c < pager.getChildCount(); c++) {
			// Page i starts at i times the pager's width: with width w, today's page 2 has its
			// left edge at 2w.
			if (pager.getChildAt(c).getLeft() == i * pager.getWidth()) return pager.getChildAt(c);
		}
		throw new AssertionError("no page " + i);
	}

	static ListView list(Activity diary, int i) {
		return (ListView) page(diary, i).findViewById(R.id.food_list);
	}

	/** Entry r of day i's list, as the list shows it. */
	static View entry(Activity diary, int i, int r) {
		// getChildAt counts laid-out rows, which exist because page lays the window out first.
		return list(diary, i).getChildAt(r);
	}

	/** Opens a row's menu (a tap on its header) and taps an item of it. */
	static void menu(View row, int item) {
		// The header tap shows the row's menu; the item is then found within the same row.
		row.findViewById(R.id.item).performClick();
		row.findViewById(item).performClick();
	}

	static View keypad() {
		return popup().getContentView();
	}

	static void type(View keys, int... ids) {
		for (int id : ids) keys.findViewById(id).performClick();
	}

	static String dialogTitle() {
		android.app.Dialog d = ShadowDialog.getLatestDialog();
		// Null until any dialog has been shown, so an await on the title can poll before one
		// exists.
		return d == null ? null : ((TextView) d.findViewById(R.id.title_text)).getText().toString();
	}
}
