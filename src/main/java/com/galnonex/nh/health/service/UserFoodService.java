/*
 * Forwards Food saves, deletes and updates to a UserFoodDao that is created on the first call and
 * reused afterwards, returning the dao's int result unchanged.
 */
package com.galnonex.nh.health.service;

import com.galnonex.nh.health.dao.UserFoodDao;
import com.galnonex.nh.health.domain.Food;

/**
 * 食物service
 */
public class UserFoodService {
    private UserFoodDao foodDao;

    public UserFoodDao getFoodDao() {
        if(foodDao==null){
        	foodDao = new UserFoodDao();
        }
        return foodDao;
    }

    public int save(Food food){
        return getFoodDao().save(food);
    }

    public int delete(Food food){
        return getFoodDao().delete(food);
    }

    public int update(Food food){
        return getFoodDao().update(food);
    }
    
}
