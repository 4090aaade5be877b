/*
 * Keeps the tag record for a food in nh_foodmark, with insert, delete-by-id and update-by-id
 * statements run on the database handle from BaseDaoTool.getDatabase(). Each method maps a
 * FoodMark's getters by position onto placeholders. It returns 0 when the statement completes and
 * turns any exception into a -1 result.
 */
package com.galnonex.nh.health.dao;

import com.galnonex.nh.health.domain.FoodMark;
import com.galnonex.sqlite.BaseDaoTool;

/**
 * 食物标签Dao
 *
 */
public class FoodMarkDao {
	public int save(FoodMark foodMark) {
		int result = 0;
		// Twenty-four columns match twenty-four placeholders, written in groups of ten, ten and
		// four so the count is easy to check. The argument array below must follow the column
		// order exactly, ending with food_id.
		String sql = "insert into nh_foodmark(id,type,userfood_id,ingredientType,pregnantArea,piabetesMellitus," +
				"soup,steamedDishes,styleCook,nacl,translations,FatContent,calorieContent,healthLevel,favouriteIndex," +
				"flavors1,flavors2,isLucai,isPickled,isFast,isHomeDishes,isSteamed,meatOrVegetables,food_id) " +
				"values(?,?,?,?,?,?,?,?,?,?," +
				"?,?,?,?,?,?,?,?,?,?," +
				"?,?,?,?)";
		
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[] {foodMark.getId(), foodMark.getType(),
					foodMark.getUserfood_id(), foodMark.getIngredientType(),
					foodMark.getPregnantArea(), foodMark.getPiabetesMellitus(),
					foodMark.getSoup(), foodMark.getSteamedDishes(),
					foodMark.getStyleCook(), foodMark.getNacl(),
					foodMark.getTranslations(),foodMark.getFatContent(),
					foodMark.getCalorieContent(), foodMark.getHealthLevel(),
					foodMark.getFavouriteIndex(), foodMark.getFlavors1(),
					foodMark.getFlavors2(), foodMark.getIsLucai(),
					foodMark.getIsPickled(), foodMark.getIsFast(),
					foodMark.getIsHomeDishes(), foodMark.getIsSteamed(),
					foodMark.getMeatOrVegetables(), foodMark.getFood_id()
					});
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

	public int delete(FoodMark foodMark) {
		int result = 0;
		String sql = "delete from nh_foodmark where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[] { foodMark.getId() });

		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

	public int update(FoodMark foodMark) {
		int result = 0;
		// Every column except id is rewritten from the object, in the same order as the insert
		// minus id, and getId() goes last to fill the where clause. A partly filled FoodMark
		// therefore replaces the stored values with whatever its getters return.
		String sql = "update nh_foodmark set type=?,userfood_id=?,ingredientType=?," +
				"pregnantArea=?,piabetesMellitus=?,soup=?,steamedDishes=?,styleCook=?," +
				"nacl=?,translations=?,FatContent=?,calorieContent=?,healthLevel=?," +
				"favouriteIndex=?,flavors1=?,flavors2=?," +
				"isLucai=?,isPickled=?,isFast=?,isHomeDishes=?," +
				"isSteamed=?,meatOrVegetables=?,food_id=? where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[] { foodMark.getType(),
					foodMark.getUserfood_id(), foodMark.getIngredientType(),
					foodMark.getPregnantArea(), foodMark.getPiabetesMellitus(),
					foodMark.getSoup(), foodMark.getSteamedDishes(),
					foodMark.getStyleCook(), foodMark.getNacl(),
					foodMark.getTranslations(),foodMark.getFatContent(),
					foodMark.getCalorieContent(), foodMark.getHealthLevel(),
					foodMark.getFavouriteIndex(), foodMark.getFlavors1(),
					foodMark.getFlavors2(), foodMark.getIsLucai(),
					foodMark.getIsPickled(), foodMark.getIsFast(),
					foodMark.getIsHomeDishes(), foodMark.getIsSteamed(),
					foodMark.getMeatOrVegetables(), foodMark.getFood_id(), foodMark.getId()
							});
		} catch (Exception e) {
			result = -1;
		}
		return result;	
	}
}
