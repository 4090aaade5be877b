/*
 * Passes food collection types to a FoodCollectionTypeDao that is created with the service and
 * shared by every method.
 */
package com.galnonex.nh.health.service;

import com.galnonex.nh.health.dao.FoodCollectionTypeDao;
import com.galnonex.nh.health.domain.FoodCollectionType;

import java.util.List;

/**
 * <p>
 * Title:202客户端
 * </p>
 */
public class FoodCollectionTypeService {

	private FoodCollectionTypeDao dao = new FoodCollectionTypeDao();
	
	public int save(FoodCollectionType type) {
		return dao.save(type);
	}
	public int delete(FoodCollectionType type) {
		return dao.delete(type);
	}
	/**
	 * If a row with the same id exists, it is deleted and saved again, so the stored row is
	 * replaced as a whole. Null input does nothing, and no result is returned either way.
	 */
	public void saveOrUpdate(FoodCollectionType type){
		if(type!=null){
			long id = type.getId();
			if(dao.hasFoodCollectionTypeById(id)){
				dao.delete(type);
				dao.save(type);
			}else{
				dao.save(type);
			}
		}
	}
	public boolean hasFoodCollectionTypeById(long id) {
		return dao.hasFoodCollectionTypeById(id);
	}
	
	/**
	 * 缓存集合数目
	 * @return int
	 */
	public int canNotDelsize(){
		return dao.canNotDelsize();
	}
	
	public List<FoodCollectionType> queryAll(){
		return dao.queryAll();
	}
}
