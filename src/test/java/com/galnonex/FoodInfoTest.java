/*
 * Drives the food detail screen end to end through Robolectric, starting from a freshly logged-in
 * main screen or from a hand-built intent carrying a Food extra. openFirstFood and loaded are
 * shared entry points that the tests, and openFirstFood's overloads, chain: wait for the feed, tap
 * row 0, take the next started FoodInfoActivity, then poll until its name is filled. The tests
 * then read back the server's data, like counts, share requests handed to the WeChat and Weibo SDK
 * objects, the food-match web page and folder collections. Server-side effects are checked by
 * building a second FoodInfoActivity from the same intent.
 */
package com.galnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.galnonex.activity.FoodInfoActivity;
import com.galnonex.activity.FoodMatchWebViewActivity;
import com.galnonex.activity.MainActivity;
import com.galnonex.activity.R;
import com.galnonex.activity.WeiboRequestActivity;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.service.OraService;
import com.galnonex.sqlite.BaseDaoTool;
import com.galnonex.tools.MMUtils;
import com.galnonex.tools.NumberTool;
import com.galnonex.tools.WBUtils;
import com.galnonex.user.sychronized.SychronizedParents;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.WeiboShareAPIImpl;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIImpl;

/** A food's detail screen, opened from the feed: its data, like, share, food match and collecting. */
public class FoodInfoTest extends AppTest {

	/** Logs in, taps the first row of the feed and returns the detail screen once it has loaded. */
	static FoodInfoActivity openFirstFood() throws Exception {
		return openFirstFood(loginNewUser());
	}

	static FoodInfoActivity openFirstFood(MainActivity main) throws Exception {
		final ListView feed = (ListView) main.findViewById(R.id.foodList);
		// The feed fills asynchronously, so clicking before the adapter has a row would select
		// nothing; the null check covers the moment before any adapter is set.
		await(() -> feed.getAdapter() != null && feed.getAdapter().getCount() > 0);
		feed.performItemClick(null, 0, 0);
		// next returns the FoodInfoActivity the tap started, and loaded holds it back until its
		// data has arrived.
		return loaded(next(FoodInfoActivity.class));
	}

	static FoodInfoActivity loaded(final FoodInfoActivity info) throws Exception {
		// The name stays empty until the load answers, which is why an empty name marks "not
		// loaded yet"; a food that fails to load never passes this wait.
		await(() -> text(info, R.id.food_name).length() > 0);
		return info;
	}

	@Test
	public void detailShowsTheFoodAndItsThreeTabs() throws Exception {
		FoodInfoActivity info = openFirstFood();
		// the picture: the backend's pictures are 64 px wide
		final ImageView picture = (ImageView) info.findViewById(R.id.images);
		// Waiting for the 64 px bitmap proves the server's picture replaced whatever the view held
		// first; the screenshot is only taken once it has.
		await(() -> ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == 64);
		screen(info, "food-detail");
		assertEquals("西红柿炒鸡蛋", text(info, R.id.food_name));
		assertEquals("健康厨房", text(info, R.id.food_caixi));
		assertEquals("2", text(info, R.id.shicai_num));
		// The detail shows one decimal of the energy value, whereas the feed row of the same food
		// shows it rounded to 211.
		assertEquals("210.8", text(info, R.id.yingyang_num));
		assertEquals("10.0分钟", text(info, R.id.cook_time));
		assertEquals("酸甜可口的家常快手菜。", text(info, R.id.food_info));
		assertTrue(text(info, R.id.zan_num).matches("\\d+"));

		// Each tab click shows its own frame and hides the others, as the GONE check after the
		// second tab proves; the lists are read only after their tab is opened.
		info.findViewById(R.id.shicai).performClick();
		assertEquals(View.VISIBLE, info.findViewById(R.id.frame_shicai).getVisibility());
		ListView ingredients = (ListView) info.findViewById(R.id.cailiao_list);
		assertEquals(2, ingredients.getCount());
		assertEquals("鸡蛋", text(row(ingredients, 0), R.id.cl_name));
		assertEquals("120克", text(row(ingredients, 0), R.id.cl_num));

		info.findViewById(R.id.yingyang).performClick();
		assertEquals(View.GONE, info.findViewById(R.id.frame_shicai).getVisibility());
		assertEquals(View.VISIBLE, info.findViewById(R.id.frame_yingyang).getVisibility());
		ListView nutrition = (ListView) info.findViewById(R.id.element_list);
		assertEquals(4, nutrition.getCount());
		assertEquals("蛋白质", text(row(nutrition, 1), R.id.name));
		// Row 1 of the nutrient list carries both a percentage in value and an absolute amount in
		// value2.
		assertEquals("9.3%", text(row(nutrition, 1), R.id.value));
		assertEquals("5.6克", text(row(nutrition, 1), R.id.value2));

		info.findViewById(R.id.shijian).performClick();
		assertEquals(View.VISIBLE, info.findViewById(R.id.frame_make).getVisibility());
		ListView steps = (ListView) info.findViewById(R.id.make_listview);
		assertEquals(3, steps.getCount());
		// Step numbers are 1-based: row 1 shows "2".
		assertEquals("2", text(row(steps, 1), R.id.num));
		assertEquals("热油炒鸡蛋至凝固后盛出。", text(row(steps, 1), R.id.make_info));
		screen(info, "food-detail-steps");
	}

	@Test
	public void nutrientsOfAFoodWithAnIngredientWithoutReferenceWeight() throws Exception {
		// Builds the food by hand, with no server, so NumberTool works only on these fields.
		Food food = new Food();
		FoodIngredients[] used = { new FoodIngredients(), new FoodIngredients() };
		for (int i = 0; i < 2; i++) {
			Ingredients ingredient = new Ingredients();
			// i * 100 gives the first ingredient a weight of 0 and the second 100, both used at 50
			// g with calorie 150; the zero must neither throw nor shorten the result.
			ingredient.setWeight(i * 100);
			ingredient.setCalorie(150);
			used[i].setIngredient(ingredient);
			used[i].setIngredients_weight(50);
		}
		food.setFoodIngtedients(Arrays.asList(used));
		// Fifteen nutrient entries come back whether or not an ingredient has a weight.
		assertEquals(15, NumberTool.NutrientElementRatio(food).size());
	}

	@Test
	public void aFoodThatCannotBeLoadedShowsTheFailure() throws Exception {
		loginNewUser();
		Food gone = new Food();
		// An id the server does not know, so the load fails while the activity still has a Food
		// with an id.
		gone.setId(987654321L);
		Intent intent = new Intent(app(), FoodInfoActivity.class).putExtra("food", gone);
		FoodInfoActivity info = Robolectric.buildActivity(FoodInfoActivity.class, intent).setup().get();
		// The failure shows as a dialog whose title_text is polled, since the error arrives after
		// setup returns.
		await(() -> "糟糕,加载失败了".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title_text)).getText().toString()));
		// Nothing from the failed load reaches the screen: the name stays empty.
		assertEquals("", text(info, R.id.food_name));
		// food match still opens the food's page
		info.findViewById(R.id.food_collection).performClick();
		// food_collection needs only the id from the intent, so it works without loaded data.
		FoodMatchWebViewActivity match = next(FoodMatchWebViewActivity.class);
		assertTrue(shadowOf((WebView) match.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("getDetail.do?id=987654321"));
	}

	@Test
	public void aFoodIsLikedOnceADay() throws Exception {
		FoodInfoActivity info = openFirstFood();
		// The count is read, not fixed, since other tests may have liked the same food.
		int before = Integer.parseInt(text(info, R.id.zan_num));
		info.findViewById(R.id.real).performClick();
		// The first like goes to the server; the count rises only once its toast confirms success.
		await(() -> "点赞成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(String.valueOf(before + 1), text(info, R.id.zan_num));

		// A second tap the same day is refused at once with a toast and no change.
		info.findViewById(R.id.real).performClick();
		assertEquals("一天只能点一次赞哦~", ShadowToast.getTextOfLatestToast());
		assertEquals(String.valueOf(before + 1), text(info, R.id.zan_num));
		// the server counted the like once: a fresh load shows it
		FoodInfoActivity again = loaded(Robolectric.buildActivity(FoodInfoActivity.class, info.getIntent()).setup().get());
		// The fresh activity reloads from the server, so before + 1 proves the refused tap sent
		// nothing.
		assertEquals(String.valueOf(before + 1), text(again, R.id.zan_num));
	}

	private static View shareButton(FoodInfoActivity info, int id) {
		// Every call reopens the share pop, because choosing a target dismisses it.
		info.findViewById(R.id.top_share).performClick();
		return popup().getContentView().findViewById(id);
	}

	@Test
	public void aFoodIsSharedToWeChatAndWeibo() throws Exception {
		FoodInfoActivity info = openFirstFood();
		// The share link carries mark=1, unlike the plain detail URL the food-match page loads.
		String link = "http://www.foodshare.example/oramirror_cloud/getDetail.do?id=1&mark=1";

		shareButton(info, R.id.weixin).performClick();
		// The pop must close after a choice, so the next shareButton call opens a new one.
		assertTrue(!shadowOf(app()).getLatestPopupWindow().isShowing());
		// lastReq is read off the WXAPIImpl that MMUtils holds to inspect what was sent.
		SendMessageToWX.Req req = ((WXAPIImpl) MMUtils.getInstance().getmWXApi()).lastReq;
		assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
		assertEquals("我发现了【西红柿炒鸡蛋】 的营养真相", req.message.title);
		assertEquals(link, ((com.tencent.mm.sdk.modelmsg.WXWebpageObject) req.message.mediaObject).webpageUrl);
		// The description goes in as the assert message, so a failure prints the whole text.
		assertTrue(req.message.description, req.message.description.startsWith("热量:65.88千卡/百克"));
		assertNotNull(req.message.thumbData);

		shareButton(info, R.id.weixin_ring).performClick();
		// weixin shares to the chat session, weixin_ring to the timeline; only the scene differs.
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, ((WXAPIImpl) MMUtils.getInstance().getmWXApi()).lastReq.scene);

		shareButton(info, R.id.weibo).performClick();
		WeiboShareAPIImpl weibo = (WeiboShareAPIImpl) WBUtils.getInstance().getmWeiboShareAPI();
		assertEquals(link, weibo.lastRequest.multiMessage.mediaObject.actionUrl);
		assertEquals("我发现了【西红柿炒鸡蛋】 的营养真相", weibo.lastRequest.multiMessage.textObject.text);

		// Weibo answers through WeiboRequestActivity
		Intent answer = new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY")
				.setClass(info, WeiboRequestActivity.class).putExtra(BaseResponse.EXTRA_ERR_CODE, 0);
		// An error code of 0 in the answer intent is the success case that WeiboRequestActivity
		// shows on screen and as a toast.
		WeiboRequestActivity result = Robolectric.buildActivity(WeiboRequestActivity.class, answer).setup().get();
		assertEquals("分享成功!", text(result, R.id.textView1));
		assertEquals("分享成功!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void foodMatchOpensTheFoodsPage() throws Exception {
		FoodInfoActivity info = openFirstFood();
		info.findViewById(R.id.food_collection).performClick();
		FoodMatchWebViewActivity match = next(FoodMatchWebViewActivity.class);
		// The food-match URL is the server base plus the id alone, with no mark parameter.
		assertEquals(SychronizedParents.TOMCAT_PATH + "oramirror_cloud/getDetail.do?id=1",
				shadowOf((WebView) match.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	/** The folder grid of the collection pop, after a tap on top_collect. */
	static PopupWindow openCollect(FoodInfoActivity info) {
		info.findViewById(R.id.top_collect).performClick();
		// popup returns the latest pop window, the folder grid just opened.
		return popup();
	}

	static boolean marked(GridView grid, int position) {
		// A folder counts as marked when its imageView2 is visible.
		return row(grid, position).findViewById(R.id.imageView2).getVisibility() == View.VISIBLE;
	}

	/** Taps a folder of the food's collection pop; waits for 保存成功 and for the upload that follows it. */
	static void collect(FoodInfoActivity info, GridView grid, int position) throws Exception {
		grid.performItemClick(null, position, position);
		await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
		// Only the id is copied into a new Food, as that is what getCollectionType is asked about.
		final Food food = new Food(((Food) info.getIntent().getSerializableExtra("food")).getId());
		// The toast comes after the local save; polling the service until its reply has what 0
		// makes sure the upload finished before a test reloads.
		await(() -> reply(h -> OraService.getInstance().getCollectionType(h, food)).what == 0);
	}

	@Test
	public void aFoodIsCollectedIntoAFolder() throws Exception {
		FoodInfoActivity info = openFirstFood();
		PopupWindow pop = openCollect(info);
		GridView grid = (GridView) pop.getContentView().findViewById(R.id.coll_gridview);
		// Six folders; folder 1 starts unmarked for a new user.
		assertEquals(6, grid.getAdapter().getCount());
		assertEquals("肉菜", text(row(grid, 1), R.id.name));
		assertTrue(!marked(grid, 1));

		collect(info, grid, 1);
		// A successful collect dismisses the pop.
		assertTrue(!pop.isShowing());

		// the server keeps it: the food's pop, opened again, marks the folder
		final FoodInfoActivity again = loaded(Robolectric.buildActivity(FoodInfoActivity.class, info.getIntent()).setup().get());
		final GridView grid2 = (GridView) openCollect(again).getContentView().findViewById(R.id.coll_gridview);
		// The mark comes from the server's answer after the pop opens, so it is polled; folder 0
		// must stay unmarked, showing only the chosen folder was stored.
		await(() -> marked(grid2, 1));
		assertTrue(!marked(grid2, 0));
	}

	@Test
	public void aCollectThatCannotBeStoredSaysSo() throws Exception {
		FoodInfoActivity info = openFirstFood();
		// The trigger aborts every insert into nh_UserFoodCollection, making the local save fail.
		BaseDaoTool.getDatabase().execSQL("create trigger full before insert on nh_UserFoodCollection begin select raise(abort, 'disk full'); end");
		PopupWindow pop = openCollect(info);
		((GridView) pop.getContentView().findViewById(R.id.coll_gridview)).performItemClick(null, 1, 1);
		// The failed save shows its toast and keeps the pop open so another folder can be chosen.
		await(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(pop.isShowing());
	}
}
