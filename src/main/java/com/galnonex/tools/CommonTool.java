/*
 * Loads food reference data from JSON text files and parses it with JsonTool. The parsed lists are
 * either returned, saved one by one through FoodCollectionTypeService, or written into one SQLite
 * transaction through IngredientsService. It also builds a size-to-centimetre table, removes
 * duplicates from a food name list in place, and sums a food's weight-scaled macronutrients into a
 * CleverRecipes. The only instance state is the collection-type service, used by
 * initFoodCollectiontype; every other method is static.
 */
package com.galnonex.tools;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.nh.health.domain.CleverRecipes;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodCollectionType;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.FoodNameIndex;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.nh.health.service.FoodCollectionTypeService;
import com.galnonex.nh.health.service.IngredientsService;
import com.galnonex.sqlite.CommonTools;
import com.galnonex.sqlite.CreateData;
import com.galnonex.user.domain.Centimetre;
import com.galnonex.user.domain.Size;
import com.galnonex.util.Constant;
import com.sina.weibo.sdk.utils.LogUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommonTool {

	private FoodCollectionTypeService collectionTypeService;

	/**
	 * Created on the first call and reused by every later call on the same CommonTool.
	 */
	private FoodCollectionTypeService getCollectionTypeService() {
		if (collectionTypeService == null) {
			collectionTypeService = new FoodCollectionTypeService();
		}
		return collectionTypeService;
	}

	/**
	 * Setup after registration only seeds the food collection types from assets into the service.
	 */
	public void RegisterSuccessInit(Context context) {
		initFoodCollectiontype(context);
	}

	/**
	 * @description 包份换算成厘米对照表
	 * @tag : CommonTool
	 */
	public static List<Size> CMTOSIZE() {
		List<Size> sizes = new ArrayList<Size>();
		// The value is a double, so begin * 1 / 3 never does integer division: begin 1.0 gives
		// 33.33… and begin 3.0 gives 100.0 before CommonTools.getTwoValue. The loop adds 0.1 to a
		// double, so the count of rows depends on how that sum rounds near 4.1.
		double begin = 1;
		do {
			Size size = new Size(
					CommonTools.getTwoValue(begin));
			List<Centimetre> centimetre = new ArrayList<Centimetre>();
			centimetre
					.add(new Centimetre(CommonTools
							.getTwoValue(begin * 1 / 3 * 100)));
			size.setCentimetre(centimetre);
			sizes.add(size);
			begin += 0.1;
		} while (begin <= 4.1);
		return sizes;
	}

	/**
	 * @description 获取分类
	 * @tag : CommonTool
	 * @return
	 * @returnType : List<FoodCollectionType>
	 */
	public static List<FoodCollectionType> query_FoodCollectionType(
			Context context) {
		// Reads the same asset as initFoodCollectiontype but only parses and returns it, without
		// saving.
		String json = Constant.getFromAssets("collection_type.txt", context);
		LogUtil.d("CommonTools",json);
		return JsonTool.parseArray(json,
				FoodCollectionType.class);
	}

	public static List<FoodNameIndex> query_FoodNameIndex(Context context) {
		/**
		 * 从assets读取
		 */
		String json = Constant.getFromAssets("foodNameLists.txt", context);
		return JsonTool.parseArray(json,
				FoodNameIndex.class);
	}

	 
	/**
	 * FileWriter opened without append truncates, so value replaces the whole file. createNewFile
	 * throws IOException when the parent directory does not exist.
	 */
	public static void OverridingFoodNameIndex(String url,String value) throws IOException{
		File file = new File(url);
		if (!file.exists()) {
			file.createNewFile();
		}
		BufferedWriter bw = new BufferedWriter(new FileWriter(file));
		bw.write(value);  
        bw.flush();
        bw.close();
	}

	/**
	 * @description 建立初始化食物分类
	 * @tag : CommonTool
	 * @param context
	 */
	public void initFoodCollectiontype(Context context) {
		LogUtil.d("CommonTools","cc");
		String json = Constant.getFromAssets("collection_type.txt", context);
		LogUtil.d("CommonTools",json);
		List<FoodCollectionType> foodcTypes = JsonTool.parseArray(json, FoodCollectionType.class);
		for (FoodCollectionType foodType : foodcTypes) {
			int num=getCollectionTypeService().save(foodType);
			LogUtil.d("CommonTools",num+"");
		}
	}

	
	/**
	 * @description : 读取Txt内容转成Data
	 */
	public static void queryTxtingredients(Context context) {
		
		
		// The SD card copy wins; the bundled asset is used only when getIngredientsFromSD returns
		// null.
		String json=Constant.getIngredientsFromSD("ingredients.txt",context);
		if(json==null){
			json = Constant.getFromAssets("ingredients.txt", context);

		}
		 BELogger.i("commontool queryTxtingre ", json);

		IngredientsService iService = new IngredientsService();
		SQLiteDatabase base = null;
		try {
			List<Ingredients> ingreds = JsonTool.parseArray(json,
					Ingredients.class);
			// All deletes and saves share one transaction. setTransactionSuccessful is reached
			// only if every record succeeds, so on any exception endTransaction in finally rolls
			// back the whole batch. The exception is printed and not rethrown, so the caller
			// cannot tell that nothing was stored.
			base = new CreateData(context).newDataBase(context);
			base.beginTransaction();
			for (Ingredients ingredients : ingreds) {
				BELogger.i("commontool queryTxtingredients", ingredients.getIngredientType() + "");
				// createDate arrives as epoch milliseconds in text form and is replaced by
				// CalendarTool's string form before saving. Text that is not numeric throws
				// NumberFormatException and rolls back the batch.
				ingredients.setCreateDate(CalendarTool.SQLToStr(new Timestamp(
						Long.valueOf(ingredients.getCreateDate()))));
				// Each record passes through downDelete and then downSave on the same database
				// handle inside the open transaction.
				iService.downDelete(ingredients, base);
				iService.downSave(ingredients, base);
			}
			base.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (base != null) {
				base.endTransaction();
			}
		}
	}

	/**
	 * 去除重复数据
	 */
	public static void cleanSameData(List<FoodNameIndex> foodNameIndexList) {

		// Duplicates are decided by FoodNameIndex equals and hashCode. On a repeat, the earlier
		// entry is removed and the later one appended, so [A, B, A'] with A equal to A' becomes
		// [B, A']. Each remove scans the list, so the cost can grow quadratically.
		Set<FoodNameIndex> seen = new HashSet<FoodNameIndex>();
		List<FoodNameIndex> newlist = new ArrayList<FoodNameIndex>();
		for (FoodNameIndex fix : foodNameIndexList) {
			if (seen.add(fix))// 添加成功
			{
				newlist.add(fix);
			} else {
				newlist.remove(fix);
				newlist.add(fix);
			}
		}
		// Clearing and refilling changes the caller's own list object instead of returning a new
		// one.
		foodNameIndexList.clear(); // 消除原来集合里的内容
		foodNameIndexList.addAll(newlist);
	}

	/*
	 * 根据食物获取营养提示ratio
	 */
	public static void setCleverRecipes(CleverRecipes recipes, Food food) {

		// 查询属性值
		double protein = 0; // 蛋白质
		double fat = 0;// 脂肪
		double cholesterol = 0; // 胆固醇
		double carbohydrate = 0;// 碳水化合物

		// food.getFoodIngtedients() must not be null. Ingredient values are per reference weight:
		// reference 100, protein 20 and a used weight of 50 give ratio 0.5 and add 10. A zero
		// reference weight gives ratio 0, and null ingredients are skipped.
		for (int m = 0; m < food.getFoodIngtedients().size(); m++) {

			FoodIngredients foodIngredients = food
					.getFoodIngtedients().get(m);

			double weight = foodIngredients.getIngredients_weight();

			if (foodIngredients.getIngredient() != null) {

				Ingredients ingredients = foodIngredients.getIngredient();

				double ratio = (ingredients.getWeight() == 0) ? 0 : weight
						/ ingredients.getWeight();

				protein += ingredients.getProtein() * ratio; // 蛋白质
				fat += ingredients.getFat() * ratio; // 脂肪
				cholesterol += ingredients.getCholesterol() * ratio; // 胆固醇
				carbohydrate += ingredients.getCarbohydrate() * ratio;// 碳水化合物
			}
		}
		// Sums are stored without rounding, and they overwrite any values already on recipes.
		recipes.setCarbohydrate(carbohydrate);
		recipes.setCholesterol(cholesterol);
		recipes.setFat(fat);
		recipes.setProtein(protein);

	}

}
