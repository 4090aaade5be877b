/*
 * Passes FoodUnit saves, deletes and updates straight to a FoodUnitDao that is created on first
 * use and then reused, returning the dao's int result unchanged.
 */
package com.galnonex.nh.health.service;

import com.galnonex.nh.health.dao.FoodUnitDao;
import com.galnonex.nh.health.domain.FoodUnit;

/**
 * 食物单位service
 */
public class FoodUnitService {
    private FoodUnitDao unitDao;

    public FoodUnitDao getUnitDao() {
        if(unitDao==null){
        	unitDao = new FoodUnitDao();
        }
        return unitDao;
    }

    public int save(FoodUnit foodUnit){
        return getUnitDao().save(foodUnit);
    }

    public int delete(FoodUnit foodUnit){
        return getUnitDao().delete(foodUnit);
    }

    public int update(FoodUnit foodUnit){
        return getUnitDao().update(foodUnit);
    }
    
}
