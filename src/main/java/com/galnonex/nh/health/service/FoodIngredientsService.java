/*
 * Inserts, deletes and updates rows of nh_Food_Ingredients on the shared database from
 * BaseDaoTool, one FoodIngredients at a time, binding every value as an argument. Only
 * ingredients_id is written for the ingredient. unit and unit_count are not in the column lists,
 * so they are not stored.
 */
package com.galnonex.nh.health.service;

import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.sqlite.BaseDaoTool;

/**
 * 食物配料表操作类
 */
public class FoodIngredientsService {
	  /**
     * 保存居民饮食的食物配料表
     * @param ingredients
     * @return
     */
    public int save(FoodIngredients ingredients) {
        // Returns 0 on success and -1 on any exception. Only save prints the stack trace; delete
        // and update fail silently.
        int flag = 0;
        // The ingredients column takes ingredients_id. The argument order below must follow this
        // column list.
        String sql = "insert into nh_Food_Ingredients(id,food_id,ingredients,ingredients_weight) values(?,?,?,?)";
        try {
            // getDatabase() is called inside the try, so a failure to obtain the database also
            // comes back as -1.
            BaseDaoTool.getDatabase().execSQL(sql,
                    new Object[]{ingredients.getId(), ingredients.getFood_id(), ingredients.getIngredients_id(),
                            ingredients.getIngredients_weight()});
        } catch (Exception e) {
            e.printStackTrace();
            flag = -1;
        }
        return flag;
    }
    /**
     * 删除 居民饮食的食物配料表 中数据
     * @param ingredients
     * @return int
     */
    public int delete(FoodIngredients ingredients) {
        int i = 0;
        // Removes only the row with this id; other rows of the same food stay.
        String sql = "delete from nh_Food_Ingredients where id=?";
        try {
            // An id with no matching row deletes nothing and still returns 0.
            BaseDaoTool.getDatabase().execSQL(sql, new Object[]{ingredients.getId()});
        } catch (Exception e) {
            i = -1;
        }
        return i;
    }

    /**
     * 更新食物配料表
     * @param ingredients
     * @return int
     */
    public int update(FoodIngredients ingredients) {
        int i = 0;
        // The id comes last in the argument array to match the where clause.
        String sql = "update nh_Food_Ingredients set food_id=?,ingredients=?,ingredients_weight=? where id=?";
        try {
            // An update that matches no row also returns 0, because execSQL reports no count of
            // changed rows.
            BaseDaoTool.getDatabase().execSQL(sql, new Object[] {ingredients.getFood_id(), ingredients.getIngredients_id(),
                    ingredients.getIngredients_weight(), ingredients.getId()});
        } catch (Exception e) {
            i = -1;
        }
        return i;
    }

}
