/*
 * Static helpers shared by the screens, built on two SharedPreferences files: the login file holds
 * the last account and password, and the praise file records which foods were liked on which day.
 * Only prefs() stores the application context, so FindBest and AddBest need some earlier login
 * read or write in the same process. The remaining helpers build fixed category lists, read text
 * as UTF-8 and check foods against OraService's shopping list.
 */
package com.galnonex.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnonex.activity.R;
import com.galnonex.nh.enums.IngredientTypeEnum;
import com.galnonex.nh.enums.StyleCookEnum;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.FoodShopping;
import com.galnonex.nh.health.domain.SearchType;
import com.galnonex.service.OraService;
import com.galnonex.sqlite.CommonTools;
import com.galnonex.tools.Naming;
import com.galnonex.user.domain.UserInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * App-wide helpers: the saved login, account checks, bundled data, the diary days, the search and
 * cooking categories, the daily like limit and the shopping-basket lookups.
 */
public class Constant {

	/** The saved login, read by the splash and login screens. */
	public static LoginConfig config;

	/**
	 * These are the names of the two preference files; renaming one leaves the data saved earlier
	 * under the old name.
	 */
	private static final String LOGIN_PREFS = "login_config";
	private static final String PRAISE_PREFS = "praise";

	/** Application context kept by prefs(), for FindBest/AddBest (which are handed none). */
	private static Context appContext;

	public static class LoginConfig {
		private String username;
		private String password;

		public LoginConfig(String username, String password) {
			this.username = username;
			this.password = password;
		}

		public String getUsername() {
			return username;
		}

		public String getPassword() {
			return password;
		}
	}

	private static SharedPreferences prefs(Context context, String name) {
		// The application context is kept instead of the caller's, so this static field does not
		// hold on to a finished activity.
		appContext = context.getApplicationContext();
		return appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	/**
	 * The account and plain password saved by the last successful login; empty strings when none.
	 */
	public static LoginConfig getLoginConfig(Context context) {
		SharedPreferences sp = prefs(context, LOGIN_PREFS);
		// Missing keys default to the empty string, so a first start yields empty strings rather
		// than null.
		return new LoginConfig(sp.getString("username", ""), sp.getString("password", ""));
	}

	/**
	 * Saves the account and its plain password, so the next start logs in by itself.
	 */
	public static void setLoginName(Context context, String username, String password) {
		prefs(context, LOGIN_PREFS).edit().putString("username", username)
				.putString("password", password).commit();
	}

	/**
	 * The saved account as a UserInfo (email or phone) with the plain password.
	 */
	public static UserInfo getUserInfo(Context context) {
		LoginConfig login = getLoginConfig(context);
		UserInfo user = new UserInfo();
		// Any name that fails isEmail is taken as a phone number; isPhoneNum is not consulted
		// here.
		if (isEmail(login.getUsername())) {
			user.setEmail(login.getUsername());
		} else {
			user.setPhone(login.getUsername());
		}
		user.setPassword(login.getPassword());
		return user;
	}

	public static boolean isEmail(String str) {
		return CommonTools.isEmail(str);
	}

	/** An 11-digit mobile number starting with 1. */
	public static boolean isPhoneNum(String str) {
		// matches needs the whole string to fit: 13812345678 passes, 12812345678 fails on the
		// second digit, and 12 digits fail on length.
		return str.matches("1[3-9][0-9]{9}");
	}

	/** The whole asset as UTF-8 text, or null when it cannot be read. */
	public static String getFromAssets(String fileName, Context context) {
		try {
			return read(context.getAssets().open(fileName));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The copy of the file in the app's external-storage folder, or null when there is none. */
	public static String getIngredientsFromSD(String fileName, Context context) {
		File file = new File(Naming.USERINFO_TXT_PATH + fileName);
		// A missing file and a read error both give null, so callers cannot tell the two apart.
		if (!file.exists()) {
			return null;
		}
		try {
			return read(new FileInputStream(file));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * All bytes are collected before decoding, so a multi-byte UTF-8 character split across two
	 * 4096-byte reads still decodes whole.
	 */
	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return out.toString("UTF-8");
		} finally {
			// Closes the stream the caller opened, whether reading finished or threw.
			in.close();
		}
	}

	/**
	 * The five diary days: two days back, today (index 2, the page shown first) and two days on.
	 */
	public static List<Calendar> initDate() {
		List<Calendar> list = new ArrayList<Calendar>();
		// Each entry is a separate Calendar at the current time shifted by i days (i from -2 to
		// 2); add rolls over month and year ends.
		for (int i = -2; i <= 2; i++) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, i);
			list.add(cal);
		}
		return list;
	}

	/** Cuisines; the id is the StyleCookEnum id that the search sends. */
	public static List<SearchType> getCXList() {
		List<SearchType> list = new ArrayList<SearchType>();
		for (StyleCookEnum style : StyleCookEnum.values()) {
			// NORMAL is left out of the choices; the rest keep the enum's declaration order.
			if (style != StyleCookEnum.NORMAL) {
				list.add(new SearchType(style.getName(), style.getId()));
			}
		}
		return list;
	}

	/** Dish kinds; the ids are the cases of SearchActivity's gv_cp click (1 to 8). */
	public static List<SearchType> getCPList() {
		List<SearchType> list = new ArrayList<SearchType>();
		list.add(new SearchType("家常菜", 1));
		list.add(new SearchType("荤素搭配", 2));
		list.add(new SearchType("菜肴", 3));
		list.add(new SearchType("汤羹", 4));
		list.add(new SearchType("快手菜", 5));
		list.add(new SearchType("卤菜", 6));
		list.add(new SearchType("腌菜", 7));
		list.add(new SearchType("蒸菜", 8));
		return list;
	}

	/** Tastes; the id is the FlavorEnum id sent as flavors1. */
	public static List<SearchType> getKWList() {
		List<SearchType> list = new ArrayList<SearchType>();
		list.add(new SearchType("酸", 1));
		list.add(new SearchType("甜", 2));
		list.add(new SearchType("苦", 3));
		list.add(new SearchType("辣", 4));
		list.add(new SearchType("咸", 5));
		return list;
	}

	/** Cooking methods for the cooking pop's wheel. */
	public static List<SearchType> getMakeType() {
		List<SearchType> list = new ArrayList<SearchType>();
		String[] names = { "炒", "蒸", "煮", "炖", "烧", "煎", "炸", "烤", "凉拌" };
		for (int i = 0; i < names.length; i++) {
			// Ids follow array order from 1, so the first name gets 1 and the ninth gets 9;
			// inserting a name renumbers every later one.
			list.add(new SearchType(names[i], i + 1));
		}
		return list;
	}

	private static String today() {
		// Formatted in the default time zone, so the day changes at local midnight; two strings
		// are equal only on the same calendar day.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** True when the food has not been liked today. */
	public static boolean FindBest(long foodId) {
		// Keys are food ids as decimal text, and values are the day of the like; for example, key
		// 42 holding today's string means food 42 is already liked.
		SharedPreferences sp = appContext.getSharedPreferences(PRAISE_PREFS, Context.MODE_PRIVATE);
		// A missing entry gives null, which never equals today, so a food that has not been liked
		// returns true.
		return !today().equals(sp.getString(String.valueOf(foodId), null));
	}

	/** Records today's like of the food; likes of earlier days are dropped. */
	public static void AddBest(long foodId) {
		SharedPreferences sp = appContext.getSharedPreferences(PRAISE_PREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		// The day key tells which day the file holds; the first like of a new day clears
		// everything, the old day key included.
		if (!today().equals(sp.getString("day", null))) {
			editor.clear();
		}
		// For example, likes of foods 7 and 9 on one day leave the keys day, 7 and 9; a like of 7
		// the next day leaves only day and 7.
		editor.putString("day", today()).putString(String.valueOf(foodId), today()).commit();
	}

	/**
	 * True when a basket entry still to buy holds this ingredient and lists the food.
	 */
	public static boolean findIngredients(FoodIngredients foodIngredients, Food food) {
		// The basket is queried on every call, and findIngredientsAll calls this once per
		// ingredient, so n ingredients mean n queries.
		for (FoodShopping shopping : OraService.queryShoppingList()) {
			if (shopping.getStatusel() != -1
					&& shopping.getIngredient().getId() == foodIngredients.getIngredient().getId()) {
				for (Food f : shopping.getFoods()) {
					if (f.getId() == food.getId()) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** True when every ingredient of the list is in the basket for this food. */
	public static boolean findIngredientsAll(List<FoodIngredients> list, Food food) {
		for (FoodIngredients foodIngredients : list) {
			if (!findIngredients(foodIngredients, food)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The shopping list's group header for a statusel: type_id is the icon, name the text. -1 is
	 * the bought group; other values are IngredientTypeEnum ids.
	 */
	public static SearchType getImageId(int statusel) {
		// -1 is handled before the enum lookup, so it never reaches getValue.
		if (statusel == -1) {
			return new SearchType("已购买", R.drawable.buy_end);
		}
		IngredientTypeEnum type = IngredientTypeEnum.getValue(statusel);
		int image;
		// Types without an icon of their own, including any added to the enum later, get the
		// default icon.
		switch (type) {
		case GRAIN:
			image = R.drawable.guwu;
			break;
		case MEAT:
			image = R.drawable.roulei;
			break;
		case MILK:
			image = R.drawable.niunai;
			break;
		case VEGETABLE:
			image = R.drawable.shucai;
			break;
		case BEAN:
			image = R.drawable.doulei;
			break;
		case DRINK:
			image = R.drawable.yinliao;
			break;
		case SEASONING:
			image = R.drawable.tiaowei;
			break;
		default:
			image = R.drawable.qita;
			break;
		}
		// The header text is the enum's own name, and the second field carries the drawable id
		// chosen above.
		return new SearchType(type.getName(), image);
	}
}
