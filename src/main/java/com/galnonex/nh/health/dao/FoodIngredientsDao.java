/*
 * Inserts, deletes and updates nh_Food_Ingredients rows by binding a FoodIngredients object's
 * getters into parameterised SQL through BaseDaoTool.getDatabase(). Each method returns 0 when
 * execSQL completes and -1 when it throws.
 */
package com.galnonex.nh.health.dao;

import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.sqlite.BaseDaoTool;

public class FoodIngredientsDao {
	public int save(FoodIngredients foodIngredients) {
		int result = 0;
		// The ingredients column is filled from getIngredients_id(), so it holds the ingredient's
		// id value; the five values bind by position to the five placeholders.
		String sql = "insert into nh_Food_Ingredients(id,food_id,ingredients,ingredients_weight,unit) values(?,?,?,?,?)";
		try {
			BaseDaoTool.getDatabase().execSQL(
					sql,
					new Object[] { foodIngredients.getId(),
							foodIngredients.getFood_id(),
							foodIngredients.getIngredients_id(),
							foodIngredients.getIngredients_weight(),
							foodIngredients.getUnit() });

		} catch (Exception e) {

			result = -1;

		}
		return result;
	}

	public int delete(FoodIngredients foodIngredients) {
		int result = 0;
		String sql = "delete from nh_Food_Ingredients where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[] { foodIngredients.getId() });

		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

	public int update(FoodIngredients foodIngredients) {
		int result = 0;
		// id is bound last for the where clause, and the other four columns are overwritten with
		// the object's current values.
		String sql = "update nh_Food_Ingredients set food_id=?,ingredients=?,ingredients_weight=?,unit=? where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(
					sql,
					new Object[] { foodIngredients.getFood_id(),
							foodIngredients.getIngredients_id(),
							foodIngredients.getIngredients_weight(),
							foodIngredients.getUnit(), foodIngredients.getId() });
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}
}
