/*
 * Passes food-collection saves, updates and id lookups to a lazily created UserFoodCollectionDao
 * and returns its results unchanged. Deletion differs from the rest: it takes a Food rather than a
 * UserFoodCollection, so callers pass the food itself.
 */
package com.galnonex.nh.health.service;

import com.galnonex.nh.health.dao.UserFoodCollectionDao;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.UserFoodCollection;

public class UserFoodCollectionService {
    private UserFoodCollectionDao collectionDao;

    public UserFoodCollectionDao getCollectionDao() {
        if(collectionDao==null){
        	collectionDao = new UserFoodCollectionDao();
        }
        return collectionDao;
    }

    public int save(UserFoodCollection col){
        return getCollectionDao().save(col);
    }

    public int delete(Food food){
        return getCollectionDao().delete(food);
    }

    public int update(UserFoodCollection col){
        return getCollectionDao().update(col);
    }

    public UserFoodCollection findById(long id){
        return  getCollectionDao().findById(id);
    }
}
