/*
 * Stores CleverRecipes rows in the cleverRecipes table of the shared BaseDaoTool database and
 * reads back the latest batch. Each row flattens a recipe with its NhDiet: the diet's cloud food
 * id, quantity, unit, unit value and calorie value sit beside the recipe's date, type, record date
 * and nutrient totals. Writes return 0, or -1 after printing any exception. queryLastCleverRecipes
 * joins each row to nh_warm_food and rebuilds the Food, NhDiet and CleverRecipes graph.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;

import com.galnonex.nh.health.domain.CleverRecipes;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.NhDiet;
import com.galnonex.sqlite.BaseDaoTool;
import com.sina.weibo.sdk.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FoodCleverRecipesDao {
	/**
	 * Overwrites every column except id for the row with this id. The diet and its cloud food must
	 * be set; otherwise the getter chain throws and the method returns -1. If no row has this id,
	 * nothing changes and the method still returns 0.
	 */
	public  int  update(CleverRecipes cleverRecipes) {
		try {
			String sql = "update "
					+ " cleverRecipes set food_id=?,execDate=?,dietType=?,allWeight=?,units=?,unit_value=?,calorie=?,recordDate=?,protein=?,fat=?,Cholesterol=?,Carbohydrate=? where id=?";
			Object[] sqlArgs = {cleverRecipes.getDiet().getCloudFood().getId(),cleverRecipes.getDate(),cleverRecipes.getType(),cleverRecipes.getDiet().getQty(),
					cleverRecipes.getDiet().getUnit(),cleverRecipes.getDiet().getUnitvalue(),cleverRecipes.getDiet().getValue(),cleverRecipes.getRecordDate(),
					cleverRecipes.getProtein(),cleverRecipes.getFat(),cleverRecipes.getCholesterol(),cleverRecipes.getCarbohydrate(),cleverRecipes.getId()};
			BaseDaoTool.getDatabase().execSQL(sql,sqlArgs);
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	/**
	 * Inserts with the id the caller supplies. Values are matched to the column list by position,
	 * so a new column needs its value at the same place in both lists.
	 */
	public int save(CleverRecipes cleverRecipes) 
	{
		try {
			String sql = "insert into cleverRecipes(id,food_id,execDate,dietType,allWeight,units,unit_value,calorie,recordDate,protein,fat,Cholesterol,Carbohydrate)"
					+ " values(?,?,?,?,?,?,?,?,?,?,?,?,?)";
			Object[] sqlArgs = {cleverRecipes.getId(),cleverRecipes.getDiet().getCloudFood().getId(),cleverRecipes.getDate(),cleverRecipes.getType(),cleverRecipes.getDiet().getQty(),
					cleverRecipes.getDiet().getUnit(),cleverRecipes.getDiet().getUnitvalue(),cleverRecipes.getDiet().getValue(),cleverRecipes.getRecordDate(),
					cleverRecipes.getProtein(),cleverRecipes.getFat(),cleverRecipes.getCholesterol(),cleverRecipes.getCarbohydrate()};
			BaseDaoTool.getDatabase().execSQL(sql,sqlArgs);
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	public int delete(CleverRecipes cleverRecipes) {
		try {
			String sql = "delete from cleverRecipes where id=?";
			Object[] sqlArgs = { cleverRecipes.getId() };
			BaseDaoTool.getDatabase().execSQL(sql, sqlArgs);
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}
	/**
	 * Selects every row that shares the greatest recordDate, which is the last saved batch, each
	 * left-joined to its nh_warm_food row. The a and b alias prefixes keep the two tables' id and
	 * calorie columns apart when they are read by name.
	 */
	public List<CleverRecipes> queryLastCleverRecipes() {
		String sql = "select  a.id as aid,a.food_id as afd,a.execDate as adate,a.dietType as adt,a.allWeight as aweight ,a.units as aunits,a.unit_value as aunitvalue,a.calorie as acal,a.recordDate as arecordDate,a.protein as aprotein,a.fat as afat,a.Cholesterol as acholes,a.carbohydrate as acarbohy,"
			+" b.id as bid,b.name as bname,b.pic_url as bpicurl,b.weight as bweight,b.calorie as bcal,b.cookDate as bcookdate,b.foodContent as bfc,b.cookMin as bcm ,b.unit_type bUT,"
				+"b.food_collection_type bfct,b.style bSty,b.type_id bTId"
			+" from CleverRecipes a  left join nh_warm_food b on a.food_id = b.id "
			+" where  a.recordDate in (select max(recordDate) from cleverRecipes) ";
		 LogUtil.d("FoodCleverRecipesDao", "BB");
		Cursor cursor = null;
		try {
			// If the query throws, cursor stays null and the method returns an empty list instead
			// of throwing.
			cursor = BaseDaoTool.getDatabase().rawQuery(sql, null);	
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		List<CleverRecipes> cleverRecipesList = new ArrayList<CleverRecipes>();
		if (cursor != null) {
			try {
			while (cursor.moveToNext()) {
				CleverRecipes cleverRecipe = new CleverRecipes();
				Food food = new Food();
				NhDiet diet=new NhDiet();
				//aid,afd,adate,adt,aweight ,aunits,aunitvalue,acal,arecordDate,aprotein,afat,acholes,acarbohy
				cleverRecipe.setId(cursor.getLong(cursor.getColumnIndex("aid")));
				cleverRecipe.setDate(cursor.getString(cursor.getColumnIndex("adate")));
				cleverRecipe.setType(cursor.getInt(cursor.getColumnIndex("adt")));
				diet.setQty(cursor.getDouble(cursor.getColumnIndex("aweight")));
				diet.setUnit(cursor.getString(cursor.getColumnIndex("aunits")));
				diet.setUnitvalue((cursor.getString(cursor.getColumnIndex("aunitvalue"))));
				diet.setValue(cursor.getDouble(cursor.getColumnIndex("acal")));
				cleverRecipe.setRecordDate(cursor.getLong(cursor.getColumnIndex("arecordDate")));
				cleverRecipe.setProtein(cursor.getDouble(cursor.getColumnIndex("aprotein")));
				cleverRecipe.setFat(cursor.getDouble(cursor.getColumnIndex("afat")));
				cleverRecipe.setCholesterol(cursor.getDouble(cursor.getColumnIndex("acholes")));
				cleverRecipe.setCarbohydrate(cursor.getDouble(cursor.getColumnIndex("acarbohy")));
				// Under the left join, the b columns are null when food_id matches no nh_warm_food
				// row.
				food.setId(cursor.getLong(cursor.getColumnIndex("bid")));
				food.setName(cursor.getString(cursor.getColumnIndex("bname")));
				food.setPic_url((cursor.getString(cursor.getColumnIndex("bpicurl"))));
				food.setWeight(cursor.getDouble(cursor.getColumnIndex("bweight")));
				food.setCalorie(cursor.getDouble(cursor.getColumnIndex("bcal")));
				food.setCookDate(cursor.getString(cursor.getColumnIndex("bcookdate")));
				food.setFoodContent(cursor.getString(cursor.getColumnIndex("bfc")));
				food.setCookMin(cursor.getDouble(cursor.getColumnIndex("bcm")));
				food.setCollectionType(cursor.getInt(cursor.getColumnIndex("bfct")));
				food.setUnit_type(cursor.getInt(cursor.getColumnIndex("bUT")));
				food.setStyle(cursor.getInt(cursor.getColumnIndex("bSty")));
				food.setType_id(cursor.getInt(cursor.getColumnIndex("bTId")));
				// The diet is attached to the recipe and given the food and its name, so each
				// returned recipe has the diet and cloud food that update and save dereference.
				cleverRecipe.setDiet(diet);
				diet.setCloudFood(food);
				diet.setFoodName(food.getName());
				cleverRecipesList.add(cleverRecipe);
				
			}
			} catch (Exception e) {
			  e.printStackTrace();
		   } finally {
			  cursor.close();
		   }
		}
		return cleverRecipesList;
	}
}
