/*
 * Acts as a bound Android service that stands between the screens and the data layer for accounts,
 * recipes, diets, sports, favourites and shopping lists. Most operations either call a local
 * service, start a worker thread that calls a Sychronized* network client, or do both, then report
 * back through the caller's Handler. The Message's what carries an ExceptionEnum type or 0/-1, and
 * obj carries the result. Collaborators are created lazily in fields, some of them static, next to
 * static caches for ingredients, provinces and disease enums. A login or registration call has to
 * come first, because it picks the per-account database file that every later local call uses.
 */
package com.galnonex.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.enums.CalendarEnum;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.enums.Response;
import com.galnonex.nh.enums.DiseaseEnum;
import com.galnonex.nh.enums.MyConnectionException;
import com.galnonex.tools.AppUpdateVO;
import com.galnonex.nh.health.domain.CleverList;
import com.galnonex.nh.health.domain.CleverRecipes;
import com.galnonex.nh.health.domain.CleverRecipesCondition;
import com.galnonex.nh.health.domain.CleverRecipesConditonAdapt;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodCollectionType;
import com.galnonex.nh.health.domain.FoodMark;
import com.galnonex.nh.health.domain.FoodNameIndex;
import com.galnonex.nh.health.domain.FoodNameTransfer;
import com.galnonex.nh.health.domain.FoodShopping;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.nh.health.domain.LoveFilter;
import com.galnonex.nh.health.domain.NhDiet;
import com.galnonex.nh.health.domain.Nutrition;
import com.galnonex.nh.health.domain.Sports;
import com.galnonex.nh.health.domain.SportsHeat;
import com.galnonex.nh.health.domain.UserFoodCollection;
import com.galnonex.nh.health.service.FoodCleverRecipesService;
import com.galnonex.nh.health.service.FoodCollectionTypeService;
import com.galnonex.nh.health.service.FoodCookService;
import com.galnonex.nh.health.service.FoodService;
import com.galnonex.nh.health.service.FoodShoppingService;
import com.galnonex.nh.health.service.IngredientsService;
import com.galnonex.nh.health.service.NHDietService;
import com.galnonex.nh.health.service.SportsHeatService;
import com.galnonex.nh.health.service.SportsService;
import com.galnonex.nh.health.service.TemporaryDataService;
import com.galnonex.nh.health.service.UserFoodCollectionService;
import com.galnonex.nh.health.service.UserFoodService;
import com.galnonex.sqlite.BaseDaoTool;
import com.galnonex.sqlite.CommonTools;
import com.galnonex.sqlite.CreateData;
import com.galnonex.tools.CalendarTool;
import com.galnonex.tools.CommonTool;
import com.galnonex.tools.IOTool;
import com.galnonex.tools.JsonTool;
import com.galnonex.tools.Naming;
import com.galnonex.tools.SychronizedWarm;
import com.galnonex.tools.XMLRead;
import com.galnonex.user.domain.HealthUserinfoDetail;
import com.galnonex.user.domain.ModifyPwd;
import com.galnonex.user.domain.Province;
import com.galnonex.user.domain.UserInfo;
import com.galnonex.user.domain.ValidatePhone;
import com.galnonex.user.domain.ValidateUser;
import com.galnonex.user.service.UserInfoDetailService;
import com.galnonex.user.sychronized.SychronizedApp;
import com.galnonex.user.sychronized.SychronizedCleverRecipes;
import com.galnonex.user.sychronized.SychronizedCookFood;
import com.galnonex.user.sychronized.SychronizedFood;
import com.galnonex.user.sychronized.SychronizedFoodCollectionType;
import com.galnonex.user.sychronized.SychronizedFoodIngredients;
import com.galnonex.user.sychronized.SychronizedFoodShopping;
import com.galnonex.user.sychronized.SychronizedUser;
import com.galnonex.util.Constant;
import com.sina.weibo.sdk.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

/**
 * Callers usually reach it by binding and calling MyBinder.getService(), or through getInstance().
 * Status values flow only through Handler messages, so every asynchronous method needs a non-null
 * Handler.
 */
public class OraService extends Service{
	private SychronizedUser userWarm ;
	private UserInfoDetailService detailService ;
	private FoodCleverRecipesService cleverRecipesService ;
	/**
	 * Public cache of every DiseaseEnum value, filled on demand by diseaseEnums() and shared by
	 * all instances.
	 */
	public static List<DiseaseEnum> DISESASEENUMS = null ;
	private FoodCookService cookService ;
	private FoodService foodService ;
	/**
	 * The static fields here are shared by every OraService object, so the bound instance and the
	 * getInstance() instance see the same service, clients and caches.
	 */
	private static IngredientsService ingredientsService ;
	/**
	 * Ingredient cache. queryAllFoodIngredients() resets it to null during login, and
	 * getIngredients() reloads it from the database on the next read.
	 */
	private static List<Ingredients> INGREDINTS = null ;
	private static FoodCollectionTypeService typeService ;
	private static SychronizedFoodCollectionType sy_cotypes ;
	private static SychronizedCookFood sychCookFood ;
	private UserFoodService userfoodService  ;
	private static FoodShoppingService shoppingService ;
	private UserFoodCollectionService collectionService ;
	private SportsHeatService sportsHeatService ;
	private SportsService sportsService ;
	private SychronizedCleverRecipes sychronizedCleverRecipes ;
	private TemporaryDataService dataService ;
	private NHDietService dietService ;
	/**
	 * Province list read once from XML and kept for the life of the process.
	 */
	private static List<Province> provinces ;
	private UserFoodCollectionService ucService ;
	private SychronizedFoodShopping sy_foodShopping ;
	private SychronizedFoodCollectionType sycCollectionType;
	private SychronizedApp app ;
	
	/**
	 * Creates the client on first use and returns the same object afterwards, with no locking. The
	 * getters below follow the same lazy pattern.
	 */
	public SychronizedApp getApp() {
		if(app == null){
			app=new SychronizedApp() ;
		}
		return app;
	}

	/**
	 * This is a separate instance from the static sy_cotypes returned by getSy_cotypes().
	 * getCollectionType() uses this one, while the collection-type and favourite-food methods use
	 * the static one.
	 */
	public SychronizedFoodCollectionType getSycCollectionType() {
		if(sycCollectionType == null){
			sycCollectionType = new SychronizedFoodCollectionType() ;
		}
		return sycCollectionType;
	}

	public UserFoodService getUserfoodService() {
		if(userfoodService == null){
			userfoodService = new UserFoodService() ;
		}
		return userfoodService;
	}

	/**
	 * Builds its own UserFoodCollectionService, separate from the one getUcService() returns.
	 * deleteUserCollection() goes through this getter, while save and update go through
	 * getUcService().
	 */
	public UserFoodCollectionService getFoodCollectionService() {
		if(collectionService == null){
			collectionService = new UserFoodCollectionService() ;
		}
		return collectionService;
	}

	private SychronizedCleverRecipes getSychronizedCleverRecipes() {
		if(sychronizedCleverRecipes == null){
			sychronizedCleverRecipes = new SychronizedCleverRecipes() ;
		}
		return sychronizedCleverRecipes;
	}

	private SportsHeatService getSportsHeatService() {
		if(sportsHeatService == null){
			sportsHeatService = new SportsHeatService() ;
		}
		return sportsHeatService;
	}

	/**
	 * Static, so it can be called without a service instance. Only the Context from the first
	 * successful call is used; a null result makes the next call read the XML again.
	 */
	public static List<Province> query_provinces(Context context){
		if(provinces == null){
			provinces = XMLRead.queryProvinces(context) ;
		}
		return provinces;
	}
	
	public SportsService getSportsService() {
		if(sportsService == null){
			sportsService = new SportsService() ;
		}
		return sportsService;
	}

	public TemporaryDataService getDataService() {
		if(dataService == null){
			dataService = new TemporaryDataService() ;
		}
		return dataService;
	}

	public NHDietService getDietService() {
		if(dietService == null){
			dietService = new NHDietService() ;
		}
		return dietService;
	}

	/**
	 * Static, so the cooked-food client is shared by every instance.
	 */
	private static SychronizedCookFood getSychronizedCookFood() {
		if(sychCookFood == null){
			sychCookFood = new SychronizedCookFood() ;
		}
		return sychCookFood;
	}
	
	private FoodCollectionTypeService getCollectiontypeService() {
		if(typeService == null){
			typeService = new FoodCollectionTypeService() ;
		}
		return typeService;
	}

	private SychronizedFoodCollectionType getSy_cotypes() {
		if(sy_cotypes == null){
			sy_cotypes = new SychronizedFoodCollectionType() ;
		}
		return sy_cotypes;
	}


	private SychronizedFood syfood ;
	
	private SychronizedFood getSychronizedFood() {
		if(syfood == null){
			syfood = new SychronizedFood() ;
		}
		return syfood;
	}
	
	private SychronizedFoodIngredients sychFoodIngredients ;
	
	private SychronizedFoodIngredients getSychronizedFoodIngredients() {
		if(sychFoodIngredients == null){
			sychFoodIngredients = new SychronizedFoodIngredients() ;
		}
		return sychFoodIngredients;
	}

	/**
	 * Static, so getIngredients() can use it without an instance.
	 */
	private static IngredientsService getIngredientsService() {
		if(ingredientsService == null){
			ingredientsService = new IngredientsService() ;
		}
		return ingredientsService;
	}
	
	/**
	 * Reloads when the cache is null or empty. If the table is empty, each call queries it again.
	 */
	public static List<Ingredients> getIngredients(){
		if(INGREDINTS == null || INGREDINTS.size() == 0){
			INGREDINTS = getIngredientsService().queryAll() ;
		}
		return INGREDINTS;
	}
	
	
	private FoodCookService getCookService() {
		if(cookService == null){
			cookService = new FoodCookService() ;
		}
		return cookService;
	}
	
	private FoodService getFoodService() {
		if(foodService == null){
			foodService = new FoodService() ;
		}
		return foodService;
	}

	/**
	 * Handed out by onBind so bound clients can call this service's methods directly on the
	 * running instance.
	 */
	public class MyBinder extends Binder{
		public OraService getService(){
			return OraService.this;
		}
	}
	
	private static double latitude = 0.0;
	private static double longitude = 0.0;
	/**
	 * Singleton holder for getInstance(). It is separate from any instance Android creates when
	 * binding.
	 */
	private static OraService instance=null;
	/**
	 * Builds an OraService with new rather than through Android's service lifecycle. That object
	 * shares only the static fields with the bound service; its instance fields are its own.
	 */
	public static synchronized OraService getInstance() {
		if (instance == null) {
			instance =new OraService();
		}
		return instance;
	}
	/**
	 * Broadcast receiver registered in onBind.
	 */
	public SMS sms ;

	private SychronizedUser getUserWarm() {
		if(userWarm == null){
			userWarm = new SychronizedUser() ;
		}
		return userWarm;
	}

	private UserInfoDetailService getDetailService() {
		if(detailService == null){
			detailService = new UserInfoDetailService() ;
		}
		return detailService;
	}
	
	private FoodCleverRecipesService getCleverService() {
		if(cleverRecipesService == null){
			cleverRecipesService = new FoodCleverRecipesService() ;
		}
		return cleverRecipesService;
	}

	/**
	 * Creates the SMS receiver once, then registers it with a new empty IntentFilter on every bind
	 * before returning a new MyBinder. Repeated binds register the same receiver object again.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		if(sms == null){
			sms = new SMS() ;
		}
		IntentFilter intentFilter=new IntentFilter();
		registerReceiver(sms, intentFilter);
		return new MyBinder();
	}
	
	/**
	 * 查询用户资料信息
	 * @param context
	 * @return
	 */
	public HealthUserinfoDetail query_healthUserinfoDetail(Context context){
		// Uses a freshly built UserInfoDetailService, not the cached one from getDetailService().
		return new UserInfoDetailService().queryDetail(context) ; 
	}
	
	/**
	 * The database switch happens on the calling thread before the worker starts, so any local
	 * call made after this method returns already uses the account's file. Email wins over phone,
	 * and if both are null the previous DATABASE_NAME stays in force.
	 */
	public void loginIBind(final Handler handler,final UserInfo userInfo,final Context context){
		// Runs synchronously on the caller's thread before the database is switched.
		CommonTools.downFileToSDK() ;
		if(userInfo.getEmail() != null){
			CreateData.DATABASE_NAME = userInfo.getEmail() + ".db" ;
		}else if(userInfo.getPhone() != null){
			CreateData.DATABASE_NAME = userInfo.getPhone() + ".db" ;
		}
		// Both cached handles are cleared before getDatabase, otherwise getDatabase could hand
		// back the previous account's open database instead of opening the newly named file.
		CreateData.data = null ;
		BaseDaoTool.sqlite = null ;
		BaseDaoTool.getDatabase(context) ;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The message is taken before any work, so the finally block always has one to
				// send, whether login succeeds or throws.
				final Message message = handler.obtainMessage();
				// Gives the worker thread a Looper, which Android needs before a Handler can be
				// created on that thread. loop() is never run here.
				Looper.prepare();
				try {
					ExceptionEnum exc = getUserWarm().userlogin(userInfo,context);
					// The sync chain runs only when the login result type equals NOMAIL. Most
					// steps start their own threads, so the login message can reach the handler
					// before those downloads finish.
					if(exc.getType() == ExceptionEnum.NOMAIL.getType()){
						queryAllFoodIngredients(handler, context) ;
						new CommonTool().RegisterSuccessInit(context) ;
						updateFoodNameList(context);
						updateCookFoodByMyself() ;
						getAllHeat() ;
						CleverRecipesConditonAdapt adapt = new CleverRecipesConditonAdapt();
						adapt.setRefrigeratorIngredients("牛肉 猪肉 黄瓜");
					}
					// obj receives the ExceptionEnum whatever its type, so the caller decides
					// success by comparing it with NOMAIL.
					message.obj = exc;
				} catch (Exception e) {
					e.printStackTrace();
					message.obj = ExceptionEnum.RUNTIME_EXCEPTION;
				}finally{
					Log.i("login execute finish", "========");
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	/**
	 * Loads the current account's details from the server. Success gives what 0 with the
	 * HealthUserinfoDetail in obj; any exception gives what -1 with obj left unset.
	 */
	public void getUserDetail(final Handler handler,final Context context){
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				Looper.prepare();
				try {
					UserInfo userInfo = Constant.getUserInfo(context);
					HealthUserinfoDetail exc = getUserWarm().getUserDetail(context ,userInfo);
					message.obj = exc;
					message.what=0;
				} catch (Exception e) {
					message.what=-1;
				}finally{
					Log.i("login execute finish", "========");
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	/**
	 * Switches the database the same way as loginIBind. After phonelogin returns, the same sync
	 * chain runs without checking the returned int, which is passed back in obj with what 0.
	 */
	public void phoneLogin(final Handler handler,final ValidateUser vaUser,final Context context){
		CommonTools.downFileToSDK() ;
		UserInfo userInfo = vaUser.getUserInfo() ;
		if(userInfo.getEmail() != null){
			CreateData.DATABASE_NAME = userInfo.getEmail() + ".db" ;
		}else if(userInfo.getPhone() != null){
			CreateData.DATABASE_NAME = userInfo.getPhone() + ".db" ;
		}
		CreateData.data = null ;
		BaseDaoTool.sqlite = null ;
		BaseDaoTool.getDatabase(context) ;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				Looper.prepare();
				try {
					int what = getUserWarm().phonelogin(vaUser,context);
					queryAllFoodIngredients(handler, context) ;
					new CommonTool().RegisterSuccessInit(context) ;
					updateFoodNameList(context);
					updateCookFoodByMyself() ;
					getAllHeat() ;
					CleverRecipesConditonAdapt adapt = new CleverRecipesConditonAdapt();
					adapt.setRefrigeratorIngredients("牛肉 猪肉 黄瓜");
					message.obj = what;
					message.what = 0 ;
				} catch (MyConnectionException e) {
					// A MyConnectionException wraps an ExceptionEnum, and its type becomes what.
					// For example, a CONNECTION_EXCEPTION failure reports that enum's type.
					message.what = ((ExceptionEnum)e.getValue()).getType();
				}finally{
					Log.i("login execute finish", "========");
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	/**
	 * Registers on the server with the same database switch as the login methods. The result enum
	 * goes back in obj, or RUNTIME_EXCEPTION if an exception is thrown.
	 */
	public void regiest(final Handler handler,final ValidateUser user,final Context context){
		
		if(user.getUserInfo().getEmail() != null){
			CreateData.DATABASE_NAME = user.getUserInfo().getEmail() + ".db" ;
		}else if(user.getUserInfo().getPhone() != null){
			CreateData.DATABASE_NAME = user.getUserInfo().getPhone() + ".db" ;
		}
		// The database is opened under the new account's name before registering, after clearing
		// the cached handles as loginIBind does. Local setup runs only when registration returns
		// NOMAIL.
		CreateData.data = null ;
		BaseDaoTool.sqlite = null ;
		BaseDaoTool.getDatabase(context) ;
			new Thread(new Runnable() {
				@Override
				public void run() {
					final Message message = handler.obtainMessage();
					try {
						ExceptionEnum exc = getUserWarm().userInfoRegister(user);
						if(exc.getType() == ExceptionEnum.NOMAIL.getType()){
							new CommonTool().RegisterSuccessInit(context) ;
						}
						Log.i("register return ：", exc.getType()+"");
						message.obj = exc;
					} catch (Exception e) {
						e.printStackTrace();
						message.obj = ExceptionEnum.RUNTIME_EXCEPTION;
						// The return does not skip the finally block, so the handler still
						// receives the RUNTIME_EXCEPTION message.
						return ;
					}finally{
						handler.sendMessage(message);
					}
				}
			}).start();
	}
	
	/**
	 * Checks a phone number on the server. Success gives what 0 with the ValidatePhone in obj; a
	 * connection failure gives the wrapped enum's type in what.
	 */
	public void validatePhone(final Handler handler,final String phone,final Context context){
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				try {
					ValidatePhone exc = getUserWarm().validatePhone(phone) ;
					message.obj = exc;
					message.what =0;
				} catch (MyConnectionException e) {
					e.printStackTrace();
					message.what = ((ExceptionEnum)e.getValue()).getType();
				}finally{
					handler.sendMessage(message);
				}
			}
		}).start();
		
	}
	
	/**
	 * Turns the stored comma-separated ingredient ids into Ingredients objects, for example "3,7"
	 * becomes the ingredients with ids 3 and 7. Integer.parseInt throws on any entry that is not a
	 * whole number, such as "3, 7" with a space.
	 */
	public LoveFilter getUserFond(Context context){
		HealthUserinfoDetail detail = getDetailService().queryDetail(context) ;
		// An empty or missing list gives no ids.
		String[] loveArr  = detail.getLovely_ingredients_type() == null || detail.getLovely_ingredients_type().equals("") ? new String[0] : detail.getLovely_ingredients_type().split(",") ;
		List<Integer> loveLi = new ArrayList<Integer>();
		for (int i = 0; i < loveArr.length; i++) {
			loveLi.add(Integer.parseInt(loveArr[i]));
		}
		String[] hateArr = detail.getHately_ingedients() == null || detail.getHately_ingedients().equals("") ? new String[0] : detail.getHately_ingedients().split(",");
		List<Integer> hateLi = new ArrayList<Integer>() ;
		for (int i = 0; i < hateArr.length; i++) {
			hateLi.add(Integer.parseInt(hateArr[i])) ;
		}
		List<Ingredients> loveLyList = new ArrayList<Ingredients>() ;
		List<Ingredients> hateLyList = new ArrayList<Ingredients>();
		// The full ingredient scan is skipped when both stored strings are null or empty, leaving
		// both lists empty.
		if(detail.getHately_ingedients()!=null && !detail.getHately_ingedients().equals("")
		|| detail.getLovely_ingredients_type()!=null && !detail.getLovely_ingredients_type().equals("")){
			// getIngredients() loads the cache if a login sync has cleared it. Each matched id is
			// removed from its list so it is matched at most once.
			for(Ingredients ingr : getIngredients()){
				for (int i = 0; i < loveLi.size(); i++) {
					if(ingr.getId() == loveLi.get(i).intValue()){
						loveLyList.add(ingr) ;
						loveLi.remove(i) ;
					}
				}
				for (int i = 0; i < hateLi.size(); i++) {
					if(ingr.getId() == hateLi.get(i).intValue()){
						hateLyList.add(ingr) ;
						hateLi.remove(i) ;
					}
				}
			}
		}
		LoveFilter filter = new LoveFilter();
		filter.setLoveList(loveLyList);
		filter.setHateList(hateLyList) ;
		return filter ;
	}

	/**
	 * The local update runs on the caller's thread. The upload runs only if that update returns a
	 * non-negative count; a negative count sends RUNTIME_EXCEPTION and uploads nothing.
	 */
	public void updateUserDetail(final HealthUserinfoDetail detail,final Handler handler,final boolean b){
		// A null, empty or bare "00:00:00" birthday is cleared to null (none: age 0). A value with
		// no space gets a midnight time appended, so "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00:00".
		if(detail.getBorn_day() == null || detail.getBorn_day().replace("00:00:00", "").trim().isEmpty()){
			detail.setBorn_day(null) ;
		}
		if(detail.getBorn_day() != null && detail.getBorn_day().split(" ").length == 1){
			detail.setBorn_day(detail.getBorn_day()+" 00:00:00") ;
		}
		Log.i("OraService.updateUserDetail", detail.toString());
		// Taboos are rebuilt from the disease enum list on every update, so the string sent to the
		// database and server always matches getDiseaseEnums().
		if(detail != null){
			List<DiseaseEnum> enums = detail.getDiseaseEnums() ;
			detail.setTaboos(DiseaseEnum.ListTostr(enums)) ;
			
		}
		int num = getDetailService().update(detail) ;
		if(num < 0){
			final Message message = handler.obtainMessage();
			message.what = ExceptionEnum.RUNTIME_EXCEPTION.getType() ;
			handler.sendMessage(message);
		}else{
			// When b is true, the image file is read from its full path here, before the next step
			// replaces url with the bare file name. Reversing the two steps would make
			// fileToString get only the name.
			if(b){
				detail.setUrlContent(IOTool.fileToString(detail.getUrl())) ;
			}
			if(detail.getUrl() != null){
				// Only the last path part is kept, so "/sdcard/pics/me.jpg" is uploaded as
				// "me.jpg".
				File file = new File(detail.getUrl()) ;
				detail.setUrl(file.getName()) ;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
				
					Message message = null ;
					try {
						message = handler.obtainMessage();
						Response res = getUserWarm().updateUserDetail(detail) ;
						LogUtil.i("oraService updateDetail", res.getValue()) ;
						// The server's response value must be numeric. It becomes what directly,
						// and a non-numeric value throws NumberFormatException, which the catch
						// turns into RUNTIME_EXCEPTION.
						int state = Integer.parseInt(res.getValue());
						message.what=state;
					} catch (Exception e) {
						message.what=ExceptionEnum.RUNTIME_EXCEPTION.getType();
						e.printStackTrace() ;
					}finally{
						// message is assigned inside the try, so this check covers the case where
						// obtainMessage itself threw.
						if(message != null && handler != null){
							handler.sendMessage(message);
						}
					}
				}
			}).start();
		}
	}
	
	/**
	 * Reads the image file and uploads its content under imgName on a worker thread. It reports to
	 * no handler, and failures are only printed.
	 */
	public void savePic(final String imgurl,final String imgName){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String content = IOTool.fileToString(imgurl) ;
					getUserWarm().savePic(content,imgName) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Local steps run in order on the caller's thread: userCookInstall prepares the food, save
	 * stores it, and setBase64FoodUrl sets the image field used by the upload. The upload result
	 * enum, or RUNTIME_EXCEPTION, goes back in obj.
	 */
	public void saveUserCookFood(final Food food,final Handler handler){
		getCookService().userCookInstall(food) ;
		LogUtil.d("appfood", food.toString());
		getFoodService().save(food) ;
		getCookService().setBase64FoodUrl(food) ;
		LogUtil.d("warmfood", food.toString());
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				Looper.prepare();
				try {
					ExceptionEnum exc = getSychronizedFood().saveUserCookFood(food);
					message.obj = exc;
				} catch (Exception e) {
					e.printStackTrace();
					message.obj = ExceptionEnum.RUNTIME_EXCEPTION;
					// The finally block still runs after this return, so the RUNTIME_EXCEPTION
					// message is sent.
					return ;
				}finally{
					Log.i("login execute finish", "========");
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	/**
	 * Starts an incremental ingredient sync keyed on the newest local record. The handler argument
	 * is not used.
	 */
	public void queryAllFoodIngredients(final Handler handler,final Context context){
		LogUtil.d("OraService.queryAllFoodIngredients", "v");
		// Clearing the cache makes the next getIngredients() read the table again, so it sees what
		// this sync writes.
		INGREDINTS = null ;
		Ingredients ingredients = getIngredientsService().queryMaxDate() ;
		// With an empty table, the bundled text data is loaded first and the newest date is
		// queried again. If that still finds nothing, no sync thread starts.
		if(ingredients == null){
			CommonTool.queryTxtingredients(context);
			ingredients= getIngredientsService().queryMaxDate();
		}
		LogUtil.d("OraService.queryAllFoodIngredients", "s");
		if(ingredients != null){
			// The newest local createDate is what the sync is asked to update from.
			final String date = ingredients.getCreateDate()  ;
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						getSychronizedFoodIngredients().updateFoodIngredients(date,context) ;
					}catch (Exception e) {
						e.printStackTrace();
						return ;
					}finally{
						Log.i("login execute finish", "========");
					}
				}
			}).start();
		}
		
	}
	
	/**
	 * Sends the given enum back as obj from a worker thread. what stays at the value obtainMessage
	 * gave it.
	 */
	public void threadEnumMethod(final Handler handler ,final ExceptionEnum enums){
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				try {
					message.obj = enums;
					message.obj = enums ;
				} catch (Exception e) {
					e.printStackTrace();
					message.obj = enums;
					return ;
				}finally{
					Log.i("login execute finish", "========");
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Downloads the collection types, stores each one locally, and then copies imgId from the
	 * locally defined type with the same id. The local list is queried again for every downloaded
	 * type.
	 */
	public void countFoodCollectionType(final Handler handler,final Context context){
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				try {
					List<FoodCollectionType> list = getSy_cotypes().queryCollectionTypes() ;
					if(list != null){
						for (FoodCollectionType foodCollectionType : list) {
							getCollectiontypeService().saveOrUpdate(foodCollectionType);
							List<FoodCollectionType> footys = CommonTool.query_FoodCollectionType(context) ;
							for (FoodCollectionType foodCollectionType2 : footys) {
								if(foodCollectionType.getId() == foodCollectionType2.getId()){
									foodCollectionType.setImgId(foodCollectionType2.getImgId()) ;
								}
							}
						}
					}
					// The same list objects that were just stored are returned in obj, now
					// carrying imgId. A null server result gives null obj.
					message.obj = list ;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
					return ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Fetches the foods filed under one collection type. The list goes back in obj; a connection
	 * failure puts the wrapped enum's type in what.
	 */
	public void queryFoodByCollectionTypeId(final long collectionId ,final Handler handler){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare() ;
				final Message message = handler.obtainMessage();
				try {
					List<Food> foods = getSy_cotypes().queryFoodByCollectionTypeId(collectionId);
					message.obj = foods ;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
					return ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}

	/**
	 * Same download-and-store as countFoodCollectionType, with no image merge and no handler
	 * message. Failures are only logged.
	 */
	public void saveFoodCollectionType(final Handler handler,final Context context){
		LogUtil.d("OraService.saveFoodCollectionType", "scs");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare() ;
				try {
					List<FoodCollectionType> foodCollectionTypes = getSy_cotypes().queryCollectionTypes() ;
					if(foodCollectionTypes != null){
						for (FoodCollectionType foodCollectionType : foodCollectionTypes) {
							getCollectiontypeService().saveOrUpdate(foodCollectionType);
						}
					}
					LogUtil.d("foodColle", foodCollectionTypes + "");
				} catch (MyConnectionException e) {
					LogUtil.d("myc", e.getMessage());
				}
			}
		}).start();
	}
	
	/**
	 * The message is taken when the Runnable is built, on the caller's thread, as a field
	 * initializer. The worker fetches a JSON document from a fixed address and parses it into
	 * AppUpdateVO; success gives what 0, any failure -1.
	 */
	public void updateApp(final Handler handler){
		new Thread(new Runnable() {
			Message message = handler.obtainMessage() ;
			@Override
			public void run() {
				try {
					String c = SychronizedWarm.connectWarm("http://www.updates.example/demo/api.php", null, null) ;
					AppUpdateVO appUpdateVO = JsonTool.parseObject(c, AppUpdateVO.class) ;
					message.obj = appUpdateVO ;
					message.what=0;
				} catch (Exception e) {
					e.printStackTrace(); 
					message.what = -1;
				} finally{
					if(message != null && handler != null){
						handler.sendMessage(message) ;
					}
				}
			}
		}).start();
	}

	private UserFoodCollectionService getUcService() {
		if(ucService == null){
			ucService = new UserFoodCollectionService() ;
		}
		return ucService;
	}
	
	/**
	 * The favourite's id comes from the current time in milliseconds. warmFood is replaced by a
	 * new Food holding only the id and mark, so that reduced object is what gets saved and
	 * uploaded.
	 */
	public void saveUserCollectionFood(final Handler handler,final UserFoodCollection collectionFood){
		collectionFood.setId(Calendar.getInstance().getTimeInMillis()) ;
		Food f=new Food();
		f.setId(collectionFood.getWarmFood().getId());
		f.setMark(collectionFood.getWarmFood().getMark());
		collectionFood.setWarmFood(f);
		BELogger.i("oraservice savecoll ", collectionFood.getWarmFood().getMark());
		// The local save count is posted as what right away on the caller's thread, before any
		// upload. A later upload failure is only logged and never reaches the handler.
		int num = getUcService().save(collectionFood) ;
		Message message = handler.obtainMessage() ;
		message.what = num ;
		handler.sendMessage(message) ;
		// Uploads only after the local save returns a non-negative count. The handler already has
		// that count in what, once: a failed save's -1 is RUNTIME_EXCEPTION.
		if(num >= 0){
			new Thread(new Runnable() {
				@Override
				public void run() {	
					Looper.prepare();
					try {
						BELogger.i("oraService saveUserCollectionFood", collectionFood+"");
						LogUtil.d("OraService.saveUserCollectionFood", getSy_cotypes().saveUserFoodCollection(collectionFood).toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}
	
	/**
	 * userFood is set to the same object as warmFood before the local update. A non-negative count
	 * starts the upload, whose enum type becomes what; a negative count reports RUNTIME_EXCEPTION
	 * straight away.
	 */
	public void updateUserCollectionFood(final Handler handler,final UserFoodCollection collectionFood){
		collectionFood.setUserFood(collectionFood.getWarmFood()) ;
		int num = getUcService().update(collectionFood) ;
		// Obtained on the caller's thread and captured by the worker, so each branch sends exactly
		// this one message.
		final Message message = handler.obtainMessage() ;
		if(num >= 0){
			new Thread(new Runnable() {
				@Override
				public void run() {	
					Looper.prepare();
					try {
						ExceptionEnum enums = getSy_cotypes().updateUserFoodCollection(collectionFood) ;
						message.what = enums.getType() ;
						LogUtil.d("OraService.updateUserCollectionFood", enums.toString());
					} catch (Exception e) {
						e.printStackTrace();
						message.what = ExceptionEnum.RUNTIME_EXCEPTION.getType() ;
						return ;
					}finally{
						if(message != null && handler != null){
							handler.sendMessage(message) ;
						}
					}
				}
			}).start();
		}else{
			if(message != null && handler != null){
				message.what = ExceptionEnum.RUNTIME_EXCEPTION.getType() ;
				handler.sendMessage(message) ;
			}
		}
	}
	
	/**
	 * Downloads the user's own dishes and writes each one locally with deleteSave. The same list
	 * goes back in obj, while a connection failure gives the wrapped enum's type in what.
	 */
	public void queryCookFoodByMyself(final Handler handler){
		
		LogUtil.d("OraService.queryCookFoodByMyself", "begin@");
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				final Message message = handler.obtainMessage();
				try {
					List<Food> foods = getSychronizedCookFood().queryMyCookFood();
					if(foods != null){
						for (Food food : foods) {
							getFoodService().deleteSave(food);
						}
					}
					message.obj = foods;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType() ;
					return ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
		
	}
	
	/**
	 * Same download-and-store as queryCookFoodByMyself, with no handler. Connection failures are
	 * ignored.
	 */
	public void updateCookFoodByMyself(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare();
				try {
					List<Food> foods = getSychronizedCookFood().queryMyCookFood();
					if(foods != null){
						for (Food food : foods) {
							LogUtil.i("OraService.updateCookFoodByMyself", food.toString()) ;
							getFoodService().deleteSave(food);
						}
					}
				} catch (MyConnectionException e) {
				}
			}
		}).start();
	}
	
	/**
	 * 根据菜谱ID查询菜的信息
	 * @param handler
	 * @param food
	 */
	public void queryFoodById(final Handler handler ,final Food food,final CountDownLatch latch){
		LogUtil.d("OraService.queryFoodById", "asdasdasd") ;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				try {
					Food foodDetail = getSychronizedFood().query_food_by_id(food);
					message.obj = foodDetail ;
					message.what =0;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
					return ;
				}finally{
					if(message != null && handler != null){
						LogUtil.d("OraService.queryFoodById", "asdasdasd") ;
						handler.sendMessage(message);
					}
					if(latch != null){
						latch.countDown();
					}
				}
			}
		}).start();
	}
	
	/**
	 * 查询单个菜肴
	 * @param handler
	 * @param cleverRecipes
	 */
	public void getClever(final Handler handler ,final Food food,final CleverRecipes cleverRecipes){
		new Thread(new Runnable() {
			Message message = handler.obtainMessage();
			@Override
			public void run() {
				try {
					Food foodDetail = getSychronizedFood().query_food_by_id(food);
					CommonTool.setCleverRecipes(cleverRecipes, foodDetail);
					message.obj = cleverRecipes ;
					message.what =0;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
					return ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * 根据菜id判断是云菜谱或者用户菜谱
	 * @param food
	 * @return
	 */
	public Food getFoodById(Food food){
		BELogger.i("oraservice getfoodbyid", food.getId()+"");
		Food f=getFoodService().getfoodById(food);
		if(f == null){
			f=getFoodService().getUserfoodById(food);
		}
		return f;
	}

	
	/**
	 * 保存新的饮食记录
	 * @param diet
	 */
	public void saveDiet(final Handler handler,final NhDiet diet){//保存新建记录
		Calendar cal  = Calendar.getInstance() ;
		diet.setId(cal.getTimeInMillis()) ;
		diet.setRecordDate(CalendarTool.longDateTostr(cal.getTimeInMillis()+""));
		int state = getDietService().save(diet) ;

		// An attached cloud food is also stored locally, so the diet's food can be resolved
		// offline.
		if(diet.getCloudFood()!=null){
			getFoodService().saveWarmFood(diet.getCloudFood());
			BELogger.i("oraservice savediet", diet.getCloudFood().getFoodUnit()+"");
		}
		if(state < 0){
			Message message = handler.obtainMessage();
			message.what = ExceptionEnum.WARM_DATA_EXCEPTION.getType() ;
			handler.sendMessage(message);
		}else{
			final Message message = handler.obtainMessage();
			message.what = ExceptionEnum.NOMAIL.getType();
			handler.sendMessage(message);
		}
		getDietService().findById(diet.getId());
		
		// Uploads on a worker thread. The response and any exception never reach the handler.
		new Thread(new Runnable() {
			Response response = null ;
			@Override
			public void run() {
				try {
					response = getSychronizedFood().saveDiet(diet) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 更新饮食记录
	 * @param diet
	 */
	public void updateDiet(final Handler handler,final NhDiet diet){
		Calendar cal  = Calendar.getInstance() ;
		diet.setRecordDate(CalendarTool.longDateTostr(cal.getTimeInMillis()+""));
		int state = getDietService().update(diet);
		if(state < 0){
			Message message = handler.obtainMessage();
			message.what = ExceptionEnum.WARM_DATA_EXCEPTION.getType() ;
			handler.sendMessage(message);
		}else{
			final Message message = handler.obtainMessage();
			message.what = ExceptionEnum.NOMAIL.getType();
			handler.sendMessage(message);
		}
		getDietService().findById(diet.getId());
		
		new Thread(new Runnable() {
			Response response = null ;
			@Override
			public void run() {
				try {
					response = getSychronizedFood().updateDiet(diet) ;
				} catch (Exception e) {
					e.printStackTrace(); 
				}
			}
		}).start();
	}
	
	/**
	 * 删除饮食记录
	 * @param handler
	 * @param diet
	 */
	public void deleteDiet(final Handler handler,final NhDiet diet){
		LogUtil.i("oraservice delete ", diet.getId()+"");
		int state = getDietService().delete(diet) ;
		Message message = handler.obtainMessage();
		message.what = state ;
		handler.sendMessage(message);
		new Thread(new Runnable() {
			Response response = null ;
			@Override
			public void run() {
				try {
					response = getSychronizedFood().deleteDiet(diet) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * The local delete result is not checked. what comes from the server enum's type, or -1 on any
	 * exception.
	 */
	public void deleteSports(final Handler handler,final Sports sports){
		getSportsService().delete(sports) ;
		new Thread(new Runnable() {
			ExceptionEnum response = null ;
			Message message = handler.obtainMessage();
			@Override
			public void run() {
				try {
					response = getSychronizedFood().deleteSports(sports) ;
					message.what = response.getType();
				} catch (Exception e) {
					e.printStackTrace();
					message.what = -1;
				}finally{
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
	/**
	 * 根据日期查询饮食记录
	 * @param date
	 * @return
	 */
	public List<NhDiet> findByDate(String date){
		return getDietService().findByDate(date);
	}
	
	/**
	 * 连接异常枚举比较器
	 * @param a
	 * @return
	 */
	public  boolean   compare(int a) {
		return ( a==ExceptionEnum.CONNECTION_EXCEPTION.getType() || a== ExceptionEnum.NET_EXCEPTION.getType()
			   ||a== ExceptionEnum.WARM_DATA_EXCEPTION.getType() || a== ExceptionEnum.NO_LOGIN.getType()
				||a==ExceptionEnum.OTHER_LOGIN.getType()
				) ;
	}
	
	/**
	 * 饮食记录对象转成字符串
	 * @param diet
	 * @return
	 */
	public Object NHDietToJson(NhDiet diet){
		return JsonTool.toJSON_OBJECT(diet) ;
	}
	
	/**
	 * 购物清单对象转成Json字符串
	 * @param shop
	 * @return
	 */
	public Object shoppingToJson(FoodShopping shop){
		return JsonTool.toJSON_OBJECT(shop);
	}
	
	/**
	 * 收藏菜对象转成json字符串
	 * @param collection
	 * @return
	 */
	public Object collectionToJson(UserFoodCollection collection){
		return JsonTool.toJSON_OBJECT(collection);
	}
	
	/**
	 * execDate defaults to now only when it is unset, while recordDate is always set to now. The
	 * handler gets NOMAIL or WARM_DATA_EXCEPTION from the local save before the upload, whose
	 * outcome is not reported.
	 */
	public void saveSports(final Handler handler,final Sports sports){
		Calendar cal = Calendar.getInstance() ;
		if(sports.getExecDate() == null){
			sports.setExecDate(CalendarTool.longDateTostr(cal.getTimeInMillis()+""));
		}
		sports.setRecordDate(CalendarTool.longDateTostr(cal.getTimeInMillis()+""));
		int state = getSportsService().save(sports);
		if(state < 0){
			Message message = handler.obtainMessage();
			message.what = ExceptionEnum.WARM_DATA_EXCEPTION.getType() ;
			handler.sendMessage(message);
		}else{
			final Message message = handler.obtainMessage();
			message.what = ExceptionEnum.NOMAIL.getType();
			handler.sendMessage(message);
		}
		new Thread(new Runnable() {
			Response response = null ;
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				try {
					response = getSychronizedFood().saveSports(sports) ;
				} catch (Exception e) {
					message.what = -1 ;
				}
			}
		}).start();
	}
	
	/**
	 * Same date and status rules as saveSports, applied to a local update followed by an upload.
	 */
	public void updateSports(final Handler handler,final Sports sports){
		BELogger.i("oraservice updateSports", sports.getId()+"");
		Calendar cal = Calendar.getInstance() ;
		if(sports.getExecDate() == null){
			sports.setExecDate(CalendarTool.longDateTostr(cal.getTimeInMillis()+""));
		}
		sports.setRecordDate(CalendarTool.longDateTostr(cal.getTimeInMillis()+""));
		int state = getSportsService().update(sports);
		if(state < 0){
			Message message = handler.obtainMessage();
			message.what = ExceptionEnum.WARM_DATA_EXCEPTION.getType() ;
			handler.sendMessage(message);
		}else{
			final Message message = handler.obtainMessage();
			message.what = ExceptionEnum.NOMAIL.getType();
			handler.sendMessage(message);
		}
		new Thread(new Runnable() {
			Response response = null ;
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				try {
					response = getSychronizedFood().updateSports(sports) ;
				} catch (Exception e) {
					message.what = -1 ;
				}
			}
		}).start();
	}
	
	/**
	 * date has to match the full date-time pattern from getYNDHMSSimpleDateFormat; a date-only
	 * string fails to parse and returns an empty list. Any time of day is widened to that whole
	 * day, from getDayBeginTime to getDayEndTime.
	 */
	public List<Sports> findSportsByDate(String date){
		SimpleDateFormat yndhmsSimpleDateFormat = CalendarEnum.getYNDHMSSimpleDateFormat();
		Date dat = null ;
		try {
			dat = yndhmsSimpleDateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return new ArrayList<Sports>() ;
		}
		 Date beginDate = CalendarTool.getDayBeginTime(dat) ;
	 	 Date endDate = CalendarTool.getDayEndTime(dat);
	 	 CalendarEnum.getYNDSimpleDateFormat();
		return getSportsService().findSportsByDate(beginDate ,endDate) ;
	}
	
	/**
	 * 更新菜名列表
	 * @param context
	 */
	public void updateFoodNameList(final Context context){
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<FoodNameIndex> indexs = XMLRead.queryFoodNameList(context) ;
				long maxIndex = 0 ;
				if(indexs != null){
					for (FoodNameIndex index : indexs) {
						if(maxIndex <= index.getId()){
							maxIndex  = index.getId() ;
						}
					}
				}
				try {
					List<FoodNameIndex> foodNameIndex = getSychronizedFood().update_food_name_list(maxIndex) ;
					// The file is rewritten only when both the local and server lists exist. The
					// merged list is de-duplicated with cleanSameData and written as JSON to
					// foodNameLists.txt.
					if(indexs != null && foodNameIndex != null){
						indexs.addAll(foodNameIndex) ;
						CommonTool.cleanSameData(indexs) ;
						String value = JsonTool.javaBeanToJson(indexs);
						try {
							CommonTool.OverridingFoodNameIndex(Naming.USERINFO_TXT_PATH+"foodNameLists.txt" ,  value) ;
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				} catch (MyConnectionException e) {
					e.printStackTrace();
				}
			}
		}).start();
	
	}
	
	/**
	 * Searches foods by mark on the server and returns the list in obj, or the wrapped enum's type
	 * in what on failure.
	 */
	public void queryFoodByFoodMark(final Handler handler,final FoodMark foodMark){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare() ;
				final Message message = handler.obtainMessage();
				try {
					List<Food> foods = getSychronizedFood().queryFoodByFoodMark(foodMark);
					message.obj = foods ;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
					return ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * The server search runs first. The local user dishes matching the name then go first in the
	 * returned list, and the server results follow them.
	 */
	public void queryFoodByNameLike(final Handler handler,final FoodNameTransfer foodNameTransfer,final int type){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare() ;
				final Message message = handler.obtainMessage();
				try {
					List<Food> serverFoods = getSychronizedFood().queryFoodByString(foodNameTransfer);
					List<Food> foods = null ;
					
					if(foodNameTransfer != null){
						foods = getFoodService().queryUserFoodByName(foodNameTransfer.getFoodName());
					}
					if(serverFoods != null){
						foods.addAll(serverFoods) ;
					}
					message.obj = foods ;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
					return ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
		
	}
	
	/**
	 * Same merge as queryFoodByNameLike, keyed on the ingredient id: local user dishes first, then
	 * server results.
	 */
	public void getFoodByIngredientsId(final Handler handler,final FoodNameTransfer foodNameTransfer,final int type){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				Looper.prepare() ;
				final Message message = handler.obtainMessage() ;
				try {
					List<Food> serverFoods = getSychronizedFood().getFoodByIngredientsId(foodNameTransfer) ;
					List<Food> foods = null ;
					if(foodNameTransfer != null){
						foods = getFoodService().queryUserFoodByIngId(foodNameTransfer.getIngredId());
					}
					if(serverFoods != null){
						foods.addAll(serverFoods) ;
					}
					message.obj = foods ;
				}catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
					return ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Loads the first home-page list with what 0. homePaging and recommendedFood follow the same
	 * pattern with their own server calls.
	 */
	public void homePage(final Handler handler){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare() ;
				final Message message = handler.obtainMessage();
				try {
					List<Food> foods = getSychronizedFood().homePage();
					message.obj = foods ;
					message.what = 0 ;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
					return ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * The page string is passed to the server as given.
	 */
	public void homePaging(final Handler handler ,final String page){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare() ;
				final Message message = handler.obtainMessage();
				try {
					List<Food> foods = getSychronizedFood().homePaging(page);
					message.obj = foods ;
					message.what = 0 ;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
					return ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	public void recommendedFood(final Handler handler){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Looper.prepare() ;
				final Message message = handler.obtainMessage();
				try {
					List<Food> foods = getSychronizedFood().recommendedFood();
					message.obj = foods ;
					message.what = 0 ;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
					return ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Asks the server for sports heat data using the newest local date from getMaxDate. Failures
	 * are only printed.
	 */
	public void getAllHeat(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String sportsDate = getSportsHeatService().getMaxDate() ;
					getSychronizedFood().getAllSportsHeat(sportsDate) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Reads the sports heat table locally on the calling thread.
	 */
	public List<SportsHeat> findSportsHeat(){
		return getSportsHeatService().findSportsHeat();
	}
	
	/**
	 * Asks the server for recipe plans matching the condition. The lists go back in obj with what
	 * 0; a connection failure gives the wrapped enum's type.
	 */
	public void queryCleverRecipes(final Handler handler ,final CleverRecipesCondition condition){
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				try {
					final List<CleverList> cleverLists = getSychronizedCleverRecipes().queryCleverRecipes(condition);
					LogUtil.d("OraService.queryCleverRecipes", cleverLists.toString());
					message.obj = cleverLists ;
					message.what = 0 ;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Flattens the recipes of every CleverList, skipping lists with no recipes, and uploads them
	 * in one call.
	 */
	public void saveUserCleverRecipes(final Handler handler ,final List<CleverList> cleverRecipess){
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage() ;
				try {
					List<CleverRecipes> recipes = new ArrayList<CleverRecipes>() ;
					for (CleverList list : cleverRecipess) {
						List<CleverRecipes> cli = list.getRecipes() ;
						if(cli != null){
							recipes.addAll(cli) ;
						}
					}
					ExceptionEnum exc = getSychronizedCleverRecipes().saveUserCleverRecipes(recipes) ;
					message.obj = exc ;
					// If the server returns null, what keeps the 0 that obtainMessage set, so the
					// local save below still runs.
					if(exc != null){
						message.what = exc.getType() ;
					}
					// The recipes are stored locally only when the upload reports type 0.
					if(message.what == 0){
						getCleverService().saveCleverRecipes(recipes) ;
					}
				} catch (Exception e) {
					e.printStackTrace();
					message.obj = ExceptionEnum.RUNTIME_EXCEPTION ;
					message.what = ExceptionEnum.RUNTIME_EXCEPTION.getType() ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Updates one recipe on the server. The returned object goes back in obj with what 0, or the
	 * wrapped enum's type on failure.
	 */
	public void updateOneCleverRecipes(final Handler handler ,final CleverRecipes cleverRecipes){
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				try {
					CleverRecipes updated = getSychronizedCleverRecipes().updateOneCleverRecipes(cleverRecipes);
					LogUtil.d("OraService.updateOneCleverRecipes", updated.toString());
					message.obj = updated ;
					message.what = 0 ;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
					return ;
				}finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Uses the record date of the first recipe in the last local plan, or 0 when there is none, as
	 * the server query key. The local read runs outside the try.
	 */
	public void queryCleverRecipes(final Handler handler){
		new Thread(new Runnable() {
			@Override
			public void run() {
				FoodCleverRecipesService service = new FoodCleverRecipesService() ;
				List<CleverRecipes> recipes = service.queryLastPlan() ;
				long recordDate = 0  ;
				if(recipes != null && recipes.size()> 0){
					recordDate = recipes.get(0).getRecordDate() ;
				}
				LogUtil.d("OraService.queryCleverRecipes", recordDate+"") ;
				final Message message = handler.obtainMessage();
				try {
					List<CleverRecipes> cleverRecipes =	getSychronizedCleverRecipes().queryUserCleverRecipes(recordDate) ;
					// A null server answer falls back to the local plan. Either list is grouped
					// with sortCleverRecipes, saved locally, and returned in obj.
					cleverRecipes = cleverRecipes==null?recipes:cleverRecipes ;
					List<CleverList> cleList =  CommonTools.sortCleverRecipes(cleverRecipes) ;
					LogUtil.d("OraService.queryCleverRecipes",cleList.toString() ) ;
					getCleverService().saveCleverRecipes(cleverRecipes) ;
					message.obj = cleList ;
					message.what=0;
				} catch (MyConnectionException e) {
					e.printStackTrace();
					message.what=-1;
				} finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Removes the favourite locally first, then on the server. The server enum's type becomes
	 * what, or -1 on a connection failure.
	 */
	public void deleteUserCollection(final Handler handler,final Food food){
		getFoodCollectionService().delete(food) ;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				try {
					ExceptionEnum exc = getSychronizedFood().deleteCollection(food);
					message.what = exc.getType();
				} catch (MyConnectionException e) {
					e.printStackTrace();
					message.what = -1 ;
				} finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * 根据用户菜ID更新点赞数
	 * @param foodId
	 * @param handler
	 */
	public void updatePraiseCountByUAF(final long foodId,final Handler handler){
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				try {
					ExceptionEnum exc = getSychronizedFood().updatePraiseCountByUAF(foodId);
					message.what = exc.getType();
					message.obj=exc;
				} catch (MyConnectionException e) {
					e.printStackTrace();
					message.what = -1 ;
				} finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Deletes the user dish locally, then on the server. The result is reported the same way as in
	 * deleteUserCollection.
	 */
	public void deleteUserFood(final Handler handler , final Food food){
		getUserfoodService().delete(food) ;
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage();
				try {
					ExceptionEnum exc = getSychronizedFood().deleteUserFood(food);
					message.what = exc.getType();
				} catch (MyConnectionException e) {
					e.printStackTrace();
					message.what = -1 ;
				} finally{
					if(message != null && handler != null){
						handler.sendMessage(message);
					}
				}
			}
		}).start();
	}
	
	/**
	 * Static so the static shopping-list queries can use it without a service instance.
	 */
	private static FoodShoppingService getShoppingSevice(){
		if(shoppingService == null){
			shoppingService = new FoodShoppingService() ;
		}
		return shoppingService;
	}
	
	private SychronizedFoodShopping getSy_foodShopping() {
		if(sy_foodShopping == null){
			sy_foodShopping = new SychronizedFoodShopping() ;
		}
		return sy_foodShopping;
	}

	/**
	 * The new record's id is the current time in milliseconds, and setListToString prepares the
	 * record before the local save. Shopping lists are stored only locally here, and the handler
	 * gets NOMAIL or RUNTIME_EXCEPTION.
	 */
	public void addFoodShopping(final Handler handler ,final FoodShopping shopping){
		shopping.setId(System.currentTimeMillis()) ;
		getShoppingSevice().setListToString(shopping) ;
		int num =  getShoppingSevice().save(shopping);
		Message message = handler.obtainMessage() ;
		if(num >=0 ){
			message.what = ExceptionEnum.NOMAIL.getType() ;
			handler.sendMessage(message) ;
		}else{
			message.what = ExceptionEnum.RUNTIME_EXCEPTION.getType() ;
			handler.sendMessage(message) ;
		}
	}
	
	/**
	 * Same preparation and status mapping as addFoodShopping, applied to a local update.
	 */
	public void updateFoodShopping(final Handler handler ,final FoodShopping shopping){
		LogUtil.d("updateFoodShopping", "xxxxx");
		getShoppingSevice().setListToString(shopping) ;
		int num = getShoppingSevice().update(shopping) ;
		Message message = handler.obtainMessage() ;
		if(num >= 0){
			message.what = ExceptionEnum.NOMAIL.getType() ;
			handler.sendMessage(message); 
		}else{
			message.what = ExceptionEnum.RUNTIME_EXCEPTION.getType() ;
			handler.sendMessage(message);
		}
	}
	
	/**
	 * Returns the delete count directly, with no handler.
	 */
	public int deleteAllFoodShopping(){
		return getShoppingSevice().deleteALL();
	}
	
	/**
	 * Prepares the record with setListToString before deleting it. The status mapping is the same
	 * as add and update.
	 */
	public void deleteFoodShopping(final Handler handler ,final FoodShopping shopping){
		getShoppingSevice().setListToString(shopping) ;
		int num = getShoppingSevice().delete(shopping);
		Message message = handler.obtainMessage() ;
		if(num >= 0){
			message.what = ExceptionEnum.NOMAIL.getType() ;
			handler.sendMessage(message); 
		}else{
			message.what = ExceptionEnum.RUNTIME_EXCEPTION.getType() ;
			handler.sendMessage(message);
		}
	}
	
	public static List<FoodShopping> queryShoppingList(){
		return getShoppingSevice().queryFoodShopping();
	}
	
	/**
	 * Sorts the returned list in place by FoodShopping's natural order. The size check needs the
	 * query to return a non-null list.
	 */
	public static List<FoodShopping> querySortShoppingList(){
		List<FoodShopping> list = getShoppingSevice().queryFoodShopping() ;
		if(list.size() != 0){
			Collections.sort(list);
		}
		return list ;
	}
	
	/**
	 * Has no exception handling. A found type comes back in obj with what 0, and a null one gives
	 * what -1.
	 */
	public void getCollectionType(final Handler handler ,final Food food){
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Message message = handler.obtainMessage() ;
				FoodCollectionType type = getSycCollectionType().getCollectionType(food);
				BELogger.i("oraservice getcolltype", type+"");
				if(type != null){
					BELogger.i("oraservice getcolltype", type+"");
					message.obj = type;
					message.what = 0 ;
				}else{
					message.what = -1 ;
				}
				handler.sendMessage(message);
			}
		}).start();
	}
	
	/**
	 * Records with dataType 1 get a new id of start time plus their 1-based position in the whole
	 * list. For a start of 1000 and types [1, 2, 1], the first and third become 1001 and 1003. A
	 * null or empty list sends no message at all.
	 */
	public void batchProcessingFoodShopping(final Handler handler ,final List<FoodShopping> foodShopping,Context context){
		long id=System.currentTimeMillis();
		int k=0;
		if(foodShopping!=null&&foodShopping.size()>0){
			for(FoodShopping foodShopp:foodShopping){
				
				k++;
				if(foodShopp.getDataType()==1){foodShopp.setId(k+id);}
				getShoppingSevice().setListToString(foodShopp);
			}
			// One call saves, updates or deletes the whole batch. A true result gives NOMAIL, and
			// false gives RUNTIME_EXCEPTION.
			boolean flag=getShoppingSevice().SaveOrUpdateOrDelete(foodShopping,context);
			if(flag){
				final Message message = handler.obtainMessage();
				message.what = ExceptionEnum.NOMAIL.getType();
				handler.sendMessage(message);
			}else{
				Message message = handler.obtainMessage() ;
				message.what = ExceptionEnum.RUNTIME_EXCEPTION.getType() ;
				handler.sendMessage(message);
			}
		}
	}
	/**
	 * Copies DiseaseEnum.values() in declaration order into the shared list. The list is rebuilt
	 * if it has been cleared to empty.
	 */
	public static List<DiseaseEnum> diseaseEnums(){
		if(DISESASEENUMS == null || DISESASEENUMS.size() == 0){
			DISESASEENUMS = new ArrayList<DiseaseEnum>() ;
			for (int i = 0; i < DiseaseEnum.values().length; i++) {
				DISESASEENUMS.add(DiseaseEnum.values()[i]) ;
			}
		}
		return DISESASEENUMS;
	}
	
	/**
	 * For each food with a mark and a nutrition list, keeps one randomly chosen labelled nutrition
	 * entry. With 4 entries of which 3 are labelled, nextInt(3) picks index 0, 1 or 2 among those
	 * three.
	 */
	public void cleverRecipesConditonAdapt(final Handler handler,final CleverRecipesConditonAdapt adapt){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage() ;
				try {
					List<Food> foods = getSychronizedCleverRecipes().cleverRecipesConditonAdapt(adapt) ;
					if(foods != null){
						for (Food food : foods) {
							if(food.getFoodMark() != null){
								List<Nutrition> nutrs = food.getFoodMark().getNutriList() ;
								List<Nutrition> newNutrs = new ArrayList<Nutrition>();
								if(nutrs != null){
									Iterator<Nutrition> iters = nutrs.iterator();
									while (iters.hasNext()) {
										Nutrition nutrition = iters.next();
										if(nutrition.getLabel() != null){
											newNutrs.add(nutrition) ;
										}
									}
									// When no entry is labelled, newNutrs stays empty and the food
									// ends up with an empty nutrition list. Foods whose list is
									// null are left as they are.
									if(newNutrs.size() > 0){
										Random ran=new Random();
										int a=ran.nextInt(newNutrs.size());
										Nutrition ss=newNutrs.get(a);
										newNutrs.clear();
										newNutrs.add(ss);
									}
									
									food.getFoodMark().setNutriList(newNutrs) ;
								}
								
							}
						}
					}
					message.obj = foods ;
					message.what = ExceptionEnum.NOMAIL.getType() ;
				} catch (MyConnectionException e) {
					message.what = ((ExceptionEnum)e.getValue()).getType();
				}finally{
					if(message !=null && handler != null){
						handler.sendMessage(message) ;
					}
				}
			}
		}).start();
	}
	
	
	/**
	 * Has no try, so what is the type of whatever enum sendEmail returns. sendPhone and
	 * updatePassword below follow the same pattern.
	 */
	public void sendEmail(final Handler handler,final UserInfo userInfo){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				message.what = getUserWarm().sendEmail(userInfo).getType();
				handler.sendMessage(message);
			}
		}).start() ;
	}
	
	public void sendPhone(final Handler handler,final String phone){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage() ;
				message.what = getUserWarm().sendPhoneCode(phone).getType() ;
				handler.sendMessage(message) ;
			}
		}).start() ;
	}
	
	public void updatePassword(final Handler handler,final ModifyPwd modifyPwd){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message message = handler.obtainMessage();
				message.what = getUserWarm().updatePassword(modifyPwd).getType() ;
				handler.sendMessage(message) ;
			}
		}).start();
	}
	
	/**
	 * Checks the given version string with the server. The AppUpdateVO goes back with what 0, or
	 * what is -1 on any exception, and both branches send the message.
	 */
	public void getVersion(final Handler handler,final String version){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				final Message message = handler.obtainMessage() ;
				try {
					com.galnonex.tools.AppUpdateVO vo = getApp().getVersion(version) ;
					message.what=0;
					message.obj=vo;
					handler.sendMessage(message);
				} catch (Exception e) {
					message.what=-1;
					handler.sendMessage(message);
				}
			}
		}).start();
	}
	
}
