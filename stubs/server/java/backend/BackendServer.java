/*
 * Stand-in for the app's backend (the oramirror_cloud server that tools/SychronizedWarm talks to),
 * which the project does not ship. A small working replacement on the JDK's HTTP server: accounts,
 * sessions, profiles, diets, sports, likes, collections and own dishes are kept in memory per user;
 * foods, ingredients, sports, collection types and app versions come from the seed file
 * stubs/server/seed.json (ingredients per 100 g, sports in kcal per unitValue units, ingredientType
 * and flaveor as IngredientTypeEnum and FlavorEnum ids). Food pictures are plain placeholders served
 * here. SMS codes are printed to stdout, standing in for the SMS gateway.
 * Run: java backend.BackendServer [port].
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

public class BackendServer {
	private static final String ROOT = "/oramirror_cloud/";
	private static final int PAGE_SIZE = 4;
	/** The FoodMark fields a search by mark may set; the app leaves the others null (not sent). */
	private static final String[] MARK_KEYS = { "isHomeDishes", "meatOrVegetables", "soup", "isFast", "isLucai",
			"isPickled", "isSteamed", "styleCook", "flavors1" };
	/** Calls that need a logged-in user (the JSESSIONID cookie); without one they answer -9. */
	private static final List<String> USER_CALLS = Arrays.asList("updateHealthUserDetail", "recommendedFood",
			"getCollectType", "getCollectionType", "saveUserCollection", "getUserCollectById", "deleteCollect",
			"getUserFood", "deleteUserFood", "saveUserFoodOne", "updatePraiseCountByUAF", "saveNhDiet",
			"updateNhDiet", "deleteNhDiet", "saveSport", "updateSport", "deleteSport");

	private static HttpServer server;
	private static int port;
	private static JSONObject seed;
	private static final Map<String, String> codes = new HashMap<String, String>();
	private static final List<User> users = new ArrayList<User>();
	private static final Map<String, User> sessions = new HashMap<String, User>();
	private static final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	private static final Random random = new Random();

	static class User {
		int id;
		String email = "", phone = "", password;
		JSONObject detail;
		Map<Long, JSONObject> diets = new LinkedHashMap<Long, JSONObject>();
		Map<Long, JSONObject> sports = new LinkedHashMap<Long, JSONObject>();
		Map<Long, JSONObject> foods = new LinkedHashMap<Long, JSONObject>();
		/** food id to collection type id */
		Map<Long, Long> collections = new LinkedHashMap<Long, Long>();
		/** "foodId day" of each like */
		Set<String> likes = new HashSet<String>();
	}

	public static synchronized void start(int listenPort) {
		if (server != null) {
			return;
		}
		try {
			port = listenPort;
			loadSeed("stubs/server/seed.json");
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", listenPort), 0);
			server.createContext("/", new HttpHandler() {
				@Override
				public void handle(HttpExchange ex) throws IOException {
					serve(ex);
				}
			});
			server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "backend");
					t.setDaemon(true);
					return t;
				}
			}));
			server.start();
		} catch (IOException e) {
			throw new IllegalStateException("backend cannot start on port " + listenPort, e);
		}
	}

	public static void main(String[] args) {
		int p = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(p);
		System.out.println("backend listening on http://127.0.0.1:" + p + ROOT);
	}

	/** The last SMS code sent to this phone (test plumbing for the SMS gateway this stands in for). */
	public static synchronized String lastCode(String phone) {
		return codes.get(phone);
	}

	/**
	 * Reads the seed, joins each food's ingredient rows to the ingredient they name, gives each food
	 * its placeholder pictures, and tags it (foodMark.foodMarkList) with the labels of its nutrients.
	 */
	private static void loadSeed(String path) throws IOException {
		seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
		Map<Long, JSONObject> byId = new HashMap<Long, JSONObject>();
		for (JSONObject in : list("ingredients")) {
			byId.put(in.getLong("id"), in);
		}
		for (JSONObject food : list("foods")) {
			for (Object row : food.getJSONArray("foodIngtedients")) {
				JSONObject r = (JSONObject) row;
				r.put("food_id", food.get("id"));
				r.put("ingredient", byId.get(r.getLong("ingredients_id")));
			}
			placeholderPictures(food);
			JSONObject mark = food.getJSONObject("foodMark");
			List<String> tags = new ArrayList<String>();
			for (Object n : mark.getJSONArray("nutriList")) {
				if (((JSONObject) n).getString("label") != null) {
					tags.add(((JSONObject) n).getString("label"));
				}
			}
			mark.put("foodMarkList", tags);
		}
	}

	private static List<JSONObject> list(String key) {
		return seed.getJSONArray(key).toJavaList(JSONObject.class);
	}

	private static void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
		String name = path.startsWith(ROOT) ? path.substring(ROOT.length()) : "";
		byte[] body = ex.getRequestBody().readAllBytes();
		Object reply = null;
		String type;
		byte[] out;
		synchronized (BackendServer.class) {
			try {
				if ("GET".equals(ex.getRequestMethod()) && name.equals("getDetail.do")) {
					reply = detailPage(query(ex.getRequestURI().getRawQuery()));
				} else if ("GET".equals(ex.getRequestMethod()) && name.startsWith("pic/")) {
					reply = picture(name.substring(4));
				} else if ("POST".equals(ex.getRequestMethod()) && name.endsWith(".do")) {
					reply = call(name.substring(0, name.length() - 3), ex, payload(ex, body));
				}
			} catch (RuntimeException e) {
				e.printStackTrace();
				reply = -3;
			}
			// a picture, the detail page, a code, not found, or data
			type = reply instanceof byte[] ? "image/png" : reply instanceof String ? "text/html;charset=UTF-8"
					: reply instanceof Integer || reply == null ? "text/plain;charset=UTF-8" : "application/json;charset=UTF-8";
			out = reply instanceof byte[] ? (byte[]) reply : (reply == null ? "not found"
					: reply instanceof Integer || reply instanceof String ? reply.toString() : JSON.toJSONString(reply)).getBytes("UTF-8");
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(reply == null ? 404 : 200, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/**
	 * The request's data: a JSON body (UTF-8), or the one JSON value of an urlencoded form whose
	 * values are UTF-8 whatever charset it declares; null when the request carries none.
	 */
	private static Object payload(HttpExchange ex, byte[] body) throws IOException {
		String text = new String(body, "UTF-8");
		String ct = ex.getRequestHeaders().getFirst("Content-Type");
		if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
			text = query(text).values().iterator().next();
		}
		return text.trim().isEmpty() ? null : JSON.parse(text);
	}

	private static Object call(String name, HttpExchange ex, Object in) {
		JSONObject o = in instanceof JSONObject ? (JSONObject) in : new JSONObject();
		switch (name) {
		case "healthUserRegister":
			return register(ex, o);
		case "healthUserLogin":
			return login(ex, o);
		case "healthPhoneLogin":
			return phoneLogin(ex, o);
		case "validatePhone":
			return sendCode(o.getString("phone"));
		case "queryMaxVerionHealth":
			return latestVersion();
		case "homePaging":
			return homePaging(o.getIntValue("page"));
		case "getFoodDetailVersion2": {
			JSONObject food = findFood(o.getLongValue("id"));
			return food == null ? Integer.valueOf(-3) : food;
		}
		case "getFoodByString":
			return byString(text(o, "foodName"), o.getLongValue("minId"));
		case "getFoodByMark":
			return byMark(o);
		case "updateFoodNameList":
			return foodNames(o.getLongValue("index"));
		case "getIngredients":
			return newer(list("ingredients"), "createDate", o.getLongValue("createDate"));
		case "getAllSportsHeat":
			return newer(list("sports"), "sqlExecDate", o.getLongValue("date"));
		case "cleverRecipesConditonAdapt":
			return smartMatch(o);
		}
		if (!USER_CALLS.contains(name)) {
			return null;
		}
		User u = user(ex);
		if (u == null) {
			return -9;
		}
		switch (name) {
		case "updateHealthUserDetail":
			// an avatar comes as its file name (url) and its Base64 bytes (urlContent)
			if (o.getString("urlContent") != null) {
				pictures.put(u.id + "/" + o.getString("url"), java.util.Base64.getMimeDecoder().decode(o.getString("urlContent")));
			}
			o.remove("urlContent");
			u.detail = o;
			return 0;
		case "recommendedFood":
			return recommended(u);
		case "getCollectType":
			return collectTypes(u);
		case "getCollectionType": {
			Long typeId = u.collections.get(o.getLongValue("id"));
			for (JSONObject t : list("collectionTypes")) {
				if (typeId != null && t.getLongValue("id") == typeId) {
					return t;
				}
			}
			return -3;
		}
		case "saveUserCollection":
			u.collections.put(o.getJSONObject("warmFood").getLongValue("id"), o.getLongValue("type_id"));
			return 0;
		case "getUserCollectById":
			return collected(u, o.getLongValue("typeId"));
		case "deleteCollect":
			return u.collections.remove(o.getLongValue("id")) != null ? 0 : -3;
		case "getUserFood":
			return new ArrayList<JSONObject>(u.foods.values());
		case "deleteUserFood":
			return u.foods.remove(o.getLongValue("id")) != null ? 0 : -3;
		case "saveUserFoodOne":
			return saveOwnFood(u, o);
		case "updatePraiseCountByUAF":
			return like(u, ((Number) in).longValue()); // the food id, a bare number
		case "saveNhDiet":
		case "updateNhDiet":
			u.diets.put(o.getLongValue("id"), o);
			return 0;
		case "deleteNhDiet":
			return u.diets.remove(o.getLongValue("id")) != null ? 0 : -3;
		case "saveSport":
		case "updateSport":
			u.sports.put(o.getLongValue("id"), o);
			return 0;
		case "deleteSport": // gone afterwards, also when its save has not arrived (the app sends both unawaited)
			u.sports.remove(o.getLongValue("id"));
			return 0;
		}
		return null;
	}

	// ------------------------------------------------------------------ accounts

	/** The session's user; the app sends its session as the only cookie. */
	private static User user(HttpExchange ex) {
		String cookie = ex.getRequestHeaders().getFirst("Cookie");
		return cookie != null && cookie.startsWith("JSESSIONID=") ? sessions.get(cookie.substring(11)) : null;
	}

	private static void openSession(HttpExchange ex, User u) {
		String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		sessions.put(id, u);
		ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
	}

	/** The account with this e-mail, or with this phone when no e-mail is given. */
	private static User account(String email, String phone) {
		for (User u : users) {
			if (email.length() > 0 ? email.equals(u.email) : phone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	private static User newUser(String email, String phone, String password) {
		User u = new User();
		u.id = users.size() + 1;
		u.email = email;
		u.phone = phone;
		u.password = password;
		users.add(u);
		return u;
	}

	private static String text(JSONObject o, String key) {
		String s = o.getString(key);
		return s == null ? "" : s.trim();
	}

	/** True when code is the one last sent to this phone; a code works once. */
	private static boolean takeCode(String phone, String code) {
		if (!code.equals(codes.get(phone))) {
			return false;
		}
		codes.remove(phone);
		return true;
	}

	private static Object register(HttpExchange ex, JSONObject o) {
		JSONObject info = o.getJSONObject("userInfo");
		String email = text(info, "email"), phone = text(info, "phone"), password = text(info, "password");
		if (account(email, phone) != null) {
			return -5;
		}
		if (email.length() == 0 && !takeCode(phone, text(o, "code"))) {
			return -14;
		}
		openSession(ex, newUser(email, phone, password));
		return 0;
	}

	private static Object login(HttpExchange ex, JSONObject o) {
		User u = account(text(o, "email"), text(o, "phone"));
		if (u == null) {
			return -7;
		}
		if (!u.password.equals(text(o, "password"))) {
			return -8;
		}
		openSession(ex, u);
		return profile(u);
	}

	/** Logs in by SMS code; a phone not seen before gets a new account (isNew 1). */
	private static Object phoneLogin(HttpExchange ex, JSONObject o) {
		JSONObject info = o.getJSONObject("userInfo");
		String phone = text(info, "phone");
		if (!takeCode(phone, text(o, "code"))) {
			return -14;
		}
		User u = account("", phone);
		if (u == null) {
			u = newUser("", phone, text(info, "password"));
		}
		openSession(ex, u);
		return profile(u);
	}

	/** The login reply: the stored profile with the account under "userInfo"; isNew 1 until one is stored. */
	private static JSONArray profile(User u) {
		JSONObject d = u.detail == null ? new JSONObject() : (JSONObject) u.detail.clone();
		d.put("id", u.id);
		d.put("userInfo_id", u.id);
		d.put("isNew", u.detail == null ? 1 : 0);
		if (pictures.containsKey(u.id + "/" + d.getString("url"))) {
			d.put("url", pictureUrl(u.id + "/" + d.getString("url")));
		}
		JSONObject info = new JSONObject();
		info.put("id", u.id);
		info.put("email", u.email);
		info.put("phone", u.phone);
		info.put("password", u.password);
		d.put("userInfo", info);
		JSONArray a = new JSONArray();
		a.add(d);
		return a;
	}

	private static JSONObject sendCode(String phone) {
		JSONObject r = new JSONObject();
		r.put("phone", phone);
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		System.out.println("[sms] to " + phone + ": code " + code);
		r.put("code", "000000");
		r.put("msg", "验证码已发送");
		return r;
	}

	private static JSONObject latestVersion() {
		JSONObject best = null;
		for (JSONObject v : list("appVersions")) {
			if (best == null || compareVersions(v.getString("update_version"), best.getString("update_version")) > 0) {
				best = v;
			}
		}
		return best;
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	// ------------------------------------------------------------------ foods

	/** A seed food or a user's own dish. */
	private static JSONObject findFood(long id) {
		for (JSONObject f : list("foods")) {
			if (f.getLongValue("id") == id) {
				return f;
			}
		}
		for (User u : users) {
			if (u.foods.containsKey(id)) {
				return u.foods.get(id);
			}
		}
		return null;
	}

	private static List<JSONObject> homePaging(int page) {
		List<JSONObject> foods = list("foods");
		int from = Math.min((page - 1) * PAGE_SIZE, foods.size());
		return foods.subList(from, Math.min(from + PAGE_SIZE, foods.size()));
	}

	private static Set<Long> ids(String commaList) {
		Set<Long> ids = new HashSet<Long>();
		for (String s : (commaList == null ? "" : commaList).split("[,，\\s]+")) {
			if (s.matches("\\d+")) {
				ids.add(Long.valueOf(s));
			}
		}
		return ids;
	}

	private static List<JSONObject> ingredientsOf(JSONObject food) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (Object row : food.getJSONArray("foodIngtedients")) {
			JSONObject in = ((JSONObject) row).getJSONObject("ingredient");
			if (in != null) {
				r.add(in);
			}
		}
		return r;
	}

	/** Sorts foods by score (highest first), then by likes. */
	private static List<JSONObject> ranked(final Map<JSONObject, Integer> scores) {
		List<JSONObject> r = new ArrayList<JSONObject>(scores.keySet());
		Collections.sort(r, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				int d = scores.get(b) - scores.get(a);
				return d != 0 ? d : b.getIntValue("praise_count") - a.getIntValue("praise_count");
			}
		});
		return r;
	}

	/**
	 * The shake: foods without the user's disliked ingredients (ids), those with more ingredients of
	 * the kinds the user likes (IngredientTypeEnum ids) first, then the most liked.
	 */
	private static List<JSONObject> recommended(User u) {
		Set<Long> love = ids(u.detail == null ? null : u.detail.getString("lovely_ingredients_type"));
		Set<Long> hate = ids(u.detail == null ? null : u.detail.getString("hately_ingedients"));
		Map<JSONObject, Integer> scores = new LinkedHashMap<JSONObject, Integer>();
		for (JSONObject f : list("foods")) {
			int score = 0;
			for (JSONObject in : ingredientsOf(f)) {
				score += hate.contains(in.getLong("id")) ? -1000 : love.contains(in.getLong("ingredientType")) ? 1 : 0;
			}
			if (score >= 0) {
				scores.put(f, score);
			}
		}
		return ranked(scores);
	}

	/** Foods after minId whose name, or one of whose ingredients' names, holds the text. */
	private static List<JSONObject> byString(String text, long minId) {
		String t = text == null ? "" : text.trim();
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject f : list("foods")) {
			boolean hit = f.getString("name").contains(t);
			for (JSONObject in : ingredientsOf(f)) {
				hit |= in.getString("name").contains(t);
			}
			if (hit && f.getLongValue("id") > minId) {
				r.add(f);
			}
		}
		return r;
	}

	/** Foods whose mark has the values of every filter the search set (see MARK_KEYS). */
	private static List<JSONObject> byMark(JSONObject want) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject f : list("foods")) {
			JSONObject mark = f.getJSONObject("foodMark");
			if (mark != null && markMatches(want, mark)) {
				r.add(f);
			}
		}
		return r;
	}

	private static boolean markMatches(JSONObject want, JSONObject mark) {
		for (String key : MARK_KEYS) {
			if (want.get(key) != null && !String.valueOf(want.get(key)).equals(String.valueOf(mark.get(key)))) {
				return false;
			}
		}
		return true;
	}

	private static List<JSONObject> foodNames(long after) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject f : list("foods")) {
			if (f.getLongValue("id") > after) {
				JSONObject n = new JSONObject();
				n.put("id", f.get("id"));
				n.put("name", f.get("name"));
				r.add(n);
			}
		}
		return r;
	}

	/** Rows whose epoch-ms date key is after the given time (the incremental syncs). */
	private static List<JSONObject> newer(List<JSONObject> rows, String key, long after) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject row : rows) {
			if (row.getLongValue(key) > after) {
				r.add(row);
			}
		}
		return r;
	}

	/**
	 * The smart match: foods without an avoided ingredient, of the asked style and taste, ranked by
	 * the match: the percentage of their ingredients the user has (named in the fridge text or
	 * havaIngredients, or liked by id; 100 when the user names none); when the user names any, only
	 * foods using one of them. dayNum days give three dishes a day; the match goes into sumPersonal.
	 */
	private static List<JSONObject> smartMatch(JSONObject adapt) {
		JSONObject c = adapt.getJSONObject("recipesCondition");
		List<String> have = new ArrayList<String>();
		for (String w : (text(adapt, "refrigeratorIngredients") + " " + text(c, "havaIngredients"))
				.split("[,，、;；\\s]+")) {
			if (w.length() > 0) {
				have.add(w);
			}
		}
		Set<Long> love = ids(c.getString("ingredientsId"));
		Set<Long> avoid = ids(c.getString("avoid"));
		Set<Long> tastes = ids(c.getString("taste"));
		boolean wantsSome = have.size() + love.size() > 0;
		Map<JSONObject, Integer> scores = new LinkedHashMap<JSONObject, Integer>();
		for (JSONObject f : list("foods")) {
			int score = 0;
			boolean avoided = false;
			for (JSONObject in : ingredientsOf(f)) {
				avoided |= avoid.contains(in.getLong("id"));
				boolean has = love.contains(in.getLong("id"));
				for (String w : have) {
					has |= in.getString("name").contains(w) || w.contains(in.getString("name"));
				}
				score += has ? 1 : 0;
			}
			boolean styleOk = c.getIntValue("style") == 0 || c.getIntValue("style") == f.getIntValue("style");
			boolean tasteOk = tastes.isEmpty() || tastes.contains(f.getJSONObject("foodMark").getLongValue("flavors1"));
			if (!avoided && styleOk && tasteOk && (score > 0 || !wantsSome)) {
				scores.put(f, wantsSome ? score * 100 / ingredientsOf(f).size() : 100);
			}
		}
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject f : ranked(scores)) {
			if (c.getIntValue("dayNum") > 0 && r.size() >= c.getIntValue("dayNum") * 3) {
				break;
			}
			JSONObject copy = (JSONObject) f.clone();
			copy.put("sumPersonal", scores.get(f));
			r.add(copy);
		}
		return r;
	}

	private static Object like(User u, long foodId) {
		JSONObject food = findFood(foodId);
		if (!u.likes.add(foodId + " " + new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) {
			return -13;
		}
		food.put("praise_count", food.getIntValue("praise_count") + 1);
		return 0;
	}

	/** The collection types, each with the number of the user's foods in it (num); type 119 holds own dishes. */
	private static List<JSONObject> collectTypes(User u) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject t : list("collectionTypes")) {
			JSONObject c = (JSONObject) t.clone();
			long id = t.getLongValue("id");
			c.put("num", id == 119 ? u.foods.size() : collected(u, id).size());
			r.add(c);
		}
		return r;
	}

	/** The foods the user collected under this type; the first type lists them all. */
	private static List<JSONObject> collected(User u, long typeId) {
		boolean all = list("collectionTypes").get(0).getLongValue("id") == typeId;
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (Map.Entry<Long, Long> e : u.collections.entrySet()) {
			JSONObject food = findFood(e.getKey());
			if (food != null && (all || e.getValue() == typeId)) {
				r.add(food);
			}
		}
		return r;
	}

	/** Stores an own dish. */
	private static Object saveOwnFood(User u, JSONObject food) {
		long id = food.getLongValue("id");
		food.put("userinfo_id", u.id);
		food.put("mark", "2");
		String petName = u.detail == null ? null : u.detail.getString("petName");
		food.put("username", petName != null ? petName : u.email.length() > 0 ? u.email : u.phone);
		placeholderPictures(food);
		food.put("foodMark", nutrition(food));
		u.foods.put(id, food);
		return 0;
	}

	/** desc, unit, the ingredient's key, the daily reference amount (NRV). */
	private static final Object[][] NUTRIENTS = { { "卡路里", "cal", "calorie", 2000 }, { "蛋白质", "克", "protein", 60 },
			{ "脂肪", "克", "fat", 60 }, { "碳水化合物", "克", "carbohydrate", 300 } };

	/** An own dish's mark: its nutrients summed over its ingredients, per dish and per 100 g of the dish. */
	private static JSONObject nutrition(JSONObject food) {
		JSONArray list = new JSONArray();
		for (Object[] n : NUTRIENTS) {
			double value = 0;
			for (Object row : food.getJSONArray("foodIngtedients")) {
				JSONObject r = (JSONObject) row, in = r.getJSONObject("ingredient");
				if (in != null && in.getDoubleValue("weight") > 0) {
					value += r.getDoubleValue("ingredients_weight") * in.getDoubleValue((String) n[2]) / in.getDoubleValue("weight");
				}
			}
			double weight = food.getDoubleValue("weight");
			double value100 = weight > 0 ? value * 100 / weight : 0;
			JSONObject e = new JSONObject();
			e.put("desc", n[0]);
			e.put("unit", n[1]);
			e.put("value", Math.round(value * 10) / 10.0);
			e.put("value100", Math.round(value100 * 10) / 10.0);
			e.put("value100NRV", Math.round(value100 * 1000 / (Integer) n[3]) / 10.0);
			list.add(e);
		}
		JSONObject mark = new JSONObject();
		mark.put("food_id", food.get("id"));
		mark.put("nutriList", list);
		return mark;
	}

	// ------------------------------------------------------------------ GET pages and pictures

	/** Drops a food's uploaded picture data and points its picture and its steps' at placeholders served here. */
	private static void placeholderPictures(JSONObject food) {
		long id = food.getLongValue("id");
		food.remove("picContent");
		food.put("pic_url", pictureUrl("food-" + id + ".png"));
		JSONArray steps = food.getJSONArray("foodCookList");
		for (int i = 0; i < steps.size(); i++) {
			steps.getJSONObject(i).remove("imgOneContent");
			steps.getJSONObject(i).put("imgOneURL", pictureUrl("food-" + id + "-step-" + (i + 1) + ".png"));
		}
	}

	private static String pictureUrl(String name) {
		return "http://127.0.0.1:" + port + ROOT + "pic/" + name;
	}

	/** A plain solid-colour placeholder picture, its light colour taken from the name. */
	private static byte[] picture(String name) {
		if (!pictures.containsKey(name)) {
			BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			int h = name.hashCode();
			Color c = new Color(150 + (h & 0x63), 150 + ((h >> 8) & 0x63), 150 + ((h >> 16) & 0x63));
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					img.setRGB(x, y, c.getRGB());
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				ImageIO.write(img, "png", out);
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			pictures.put(name, out.toByteArray());
		}
		return pictures.get(name);
	}

	private static String html(Object s) {
		return s == null ? "" : s.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;");
	}

	/** The food's page for the app's food-match web view and its share links. */
	private static String detailPage(Map<String, String> q) {
		JSONObject f = findFood(Long.parseLong(q.get("id")));
		if (f == null) {
			return null;
		}
		StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>")
				.append(html(f.get("name"))).append("</title></head><body><h1>").append(html(f.get("name")))
				.append("</h1><img src=\"").append(html(f.get("pic_url"))).append("\" width=\"200\"><p>")
				.append(html(f.get("foodContent"))).append("</p><p>").append(html(f.get("calorie")))
				.append(" 千卡 · ").append(html(f.get("cookMin"))).append(" 分钟 · ")
				.append(html(f.get("praise_count"))).append(" 赞</p><h2>食材</h2><ul>");
		for (Object row : f.getJSONArray("foodIngtedients")) {
			JSONObject r = (JSONObject) row;
			JSONObject in = r.getJSONObject("ingredient");
			b.append("<li>").append(html(in == null ? "" : in.get("name"))).append(" ")
					.append(html(r.get("ingredients_weight"))).append(" 克</li>");
		}
		b.append("</ul><h2>做法</h2><ol>");
		for (Object step : f.getJSONArray("foodCookList")) {
			b.append("<li>").append(html(((JSONObject) step).get("description"))).append("</li>");
		}
		b.append("</ol><h2>营养</h2><ul>");
		JSONArray nutri = f.getJSONObject("foodMark").getJSONArray("nutriList");
		for (int i = 0; i < nutri.size(); i++) {
			JSONObject n = nutri.getJSONObject(i);
			b.append("<li>").append(html(n.get("desc"))).append(" ").append(html(n.get("value")))
					.append(html(n.get("unit"))).append(n.get("label") != null ? " (" + html(n.get("label")) + ")" : "")
					.append("</li>");
		}
		return b.append("</ul></body></html>").toString();
	}

	// ------------------------------------------------------------------ plumbing

	private static Map<String, String> query(String raw) throws IOException {
		Map<String, String> m = new LinkedHashMap<String, String>();
		for (String pair : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			m.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		return m;
	}
}
