/*
 * Stores and reads foods through two DAOs created on first use. User-created foods go through
 * UserFoodDao, while cloud foods and lookups by id go through FoodDao. The constructor builds the
 * cook, unit and ingredient services, which save the child rows that save and saveWarmFood write
 * before the food itself.
 */
package com.galnonex.nh.health.service;

import com.galnonex.nh.health.dao.FoodDao;
import com.galnonex.nh.health.dao.UserFoodDao;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodCook;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.FoodUnit;

import java.util.List;

public class FoodService {
    private FoodDao foodDao;

    private UserFoodDao userFoodDao;

    private FoodCookService cookService;

    private FoodUnitService foodUnitService;

    private FoodIngredientsService foodIngredientsService;

    public FoodService() {
        cookService = new FoodCookService();
        foodUnitService = new FoodUnitService();
        foodIngredientsService = new FoodIngredientsService();
    }

    public FoodDao getFoodDao() {
        if (foodDao == null) {
            foodDao = new FoodDao();
        }
        return foodDao;
    }

    public UserFoodDao getUserFoodDao() {
        if (userFoodDao == null) {
            userFoodDao = new UserFoodDao();
        }
        return userFoodDao;
    }

    /**
     * 保存droid_Food表(同时存储对应的做法表,配料表)
     *
     * @param food
     * @return
     */
    public int save(Food food) {
        // Cook steps and ingredients are saved first and their results ignored; only the
        // UserFoodDao result is returned.
        for (FoodCook cook : food.getFoodCookList()) {
            cookService.save(cook);
        }
        for (FoodIngredients fi : food.getFoodIngtedients()) {
            foodIngredientsService.save(fi);
        }
        return getUserFoodDao().save(food);
    }

    /**
     * 热启动安装 云,串入食物表(droid_food)
     * 此时调用了食物单位的方法,
     */
    public int saveWarmFood(Food food) {

        // A food that getFoodById already finds is left untouched and reported as 0; otherwise its
        // unit, if any, is tied to the food id and saved before the food.
        Food f = getFoodDao().getFoodById(food);

        if (f != null) {
            return 0;
        } else {
            FoodUnit unit = food.getFoodUnit();
            if (unit != null) {
                unit.setFood_id(food.getId());
                foodUnitService.save(unit);
            }
            return getFoodDao().save(food);
        }
    }

    public Food getfoodById(Food food) {
        return getFoodDao().getFoodById(food);
    }

    /**
     * 查询用户自建单个食物的详情,前提是已被保存
     * 此时不处理单位表
     *
     * @param food
     * @return Food
     */
    public Food getUserfoodById(Food food) {
        // Reads through FoodDao, not UserFoodDao, exactly like getfoodById.
        return getFoodDao().getFoodById(food);
    }

    /**
     * 删除droid_Food
     *
     * @param food
     * @return int
     */
    public int delete(Food food) {
        return getFoodDao().delete(food);
    }

    /**
     * 更新droid_Food
     *
     * @param food
     * @return int
     */
    public int update(Food food) {
        return getFoodDao().update(food);
    }

    public int deleteSave(Food food) {
        // Replaces the stored user food by deleting and saving it again, without rewriting its
        // cook steps or ingredients as save does. The result is 0 only when both calls return 0;
        // for example, delete 0 and save -1 gives -1.
        int k = getUserFoodDao().delete(food);
        int u = getUserFoodDao().save(food);
        return k == 0 && u == 0 ? 0 : -1;
    }

    /**
     * 根据食物名字模糊查询用户食物
     *
     * @param name
     * @return
     */
    public List<Food> queryUserFoodByName(String name) {
        return getUserFoodDao().queryUserFoodByName(name);
    }

    /**
     * 查询一个配料在所有食物中的使用情况(用户自己创建的食物)
     *
     * @param id
     * @return List<Food>
     */
    public List<Food> queryUserFoodByIngId(long id) {
        return getUserFoodDao().queryUserFoodByIngId(id);
    }

}
