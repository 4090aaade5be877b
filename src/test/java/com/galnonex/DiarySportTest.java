package com.galnonex;

import static com.galnonex.DiaryFoodTest.day;
import static com.galnonex.DiaryFoodTest.keypad;
import static com.galnonex.DiaryFoodTest.list;
import static com.galnonex.DiaryFoodTest.menu;
import static com.galnonex.DiaryFoodTest.page;
import static com.galnonex.DiaryFoodTest.row;
import static com.galnonex.DiaryFoodTest.shown;
import static com.galnonex.DiaryFoodTest.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.galnonex.activity.AddSportForDayActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.R;
import com.galnonex.activity.SearchSportActivity;
import com.galnonex.nh.health.domain.Sports;
import com.galnonex.nh.health.domain.SportsHeat;
import com.galnonex.service.OraService;
import com.galnonex.tools.CalendarTool;

/** The sport diary: the sports the login fetched, and adding, changing and deleting sport done. */
public class DiarySportTest extends AppTest {

	@Test
	public void addSportDoneFromTheSportsTheLoginFetched() throws Exception {
		MainActivity main = loginNewUser();
		await(() -> OraService.getInstance().findSportsHeat().size() == 6);
		AddSportForDayActivity diary = openSportDiary(main);
		page(diary, 2).findViewById(R.id.add_food_de).performClick();
		SearchSportActivity search = next(SearchSportActivity.class);
		ListView sports = (ListView) search.findViewById(R.id.search_list);
		assertEquals(6, sports.getCount());
		((EditText) search.findViewById(R.id.search_text)).setText("跑");
		assertEquals(1, sports.getCount());
		sports.performItemClick(null, 0, 0);
		shadowOf(diary).receiveResult(new Intent(diary, SearchSportActivity.class), shadowOf(search).getResultCode(),
				shadowOf(search).getResultIntent());
		type(keypad(), R.id.key4, R.id.key5, R.id.key_submit);
		screen(diary, "diary-sport-added");
		assertEquals("慢跑", shown(row(diary, 2, 0), R.id.sport_name));

		AddSportForDayActivity again = openSportDiary(main);
		assertEquals("45.0分钟", shown(row(again, 2, 0), R.id.sport_time));
		assertEquals(45 * (255.0 / 30) + "Kcal", shown(row(again, 2, 0), R.id.sport_value));
	}

	@Test
	public void editAndDeleteSportEntry() throws Exception {
		MainActivity main = loginNewUser();
		await(() -> OraService.getInstance().findSportsHeat().size() == 6);
		final long id = store(OraService.getInstance().findSportsHeat().get(0), 30);
		AddSportForDayActivity diary = openSportDiary(main);
		menu(row(diary, 2, 0), R.id.mXiugai);
		type(keypad(), R.id.key6, R.id.key0, R.id.key_submit);
		assertEquals("60.0分钟", shown(row(diary, 2, 0), R.id.sport_time));
		Sports stored = (Sports) list(openSportDiary(main), 2).getItemAtPosition(0);
		assertEquals(id, stored.getId());
		assertEquals(60, stored.getQty(), 0.001);

		menu(row(diary, 2, 0), R.id.mDelect);
		await(() -> "success".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, list(diary, 2).getCount());
		assertEquals(0, list(openSportDiary(main), 2).getCount());
	}

	/** Stores, through the app's service, some minutes of a sport done today. */
	static long store(SportsHeat heat, double minutes) throws Exception {
		Sports sports = new Sports();
		sports.setSportsHeat(heat);
		sports.setQty(minutes);
		sports.setUnit("min");
		sports.setExecDate(CalendarTool.longDateTostr(day(0).getTimeInMillis() + ""));
		final int[] what = { 1 };
		OraService.getInstance().saveSports(new Handler(Looper.getMainLooper()) {
			public void handleMessage(android.os.Message msg) {
				what[0] = msg.what;
			}
		}, sports);
		await(() -> what[0] == 0);
		return sports.getId();
	}

	static AddSportForDayActivity openSportDiary(MainActivity main) throws Exception {
		main.findViewById(R.id.menu).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.input_sport).performClick();
		return next(AddSportForDayActivity.class);
	}
}
