/*
 * Forwards saving, deleting and updating of food marks to a FoodMarkDao created on first use, and
 * returns its int result.
 */
package com.galnonex.nh.health.service;

import com.galnonex.nh.health.dao.FoodMarkDao;
import com.galnonex.nh.health.domain.FoodMark;

public class FoodMarkService {
	private FoodMarkDao markDao;

	public FoodMarkDao getMarkDao() {
		if (markDao == null) {
			markDao = new FoodMarkDao();
		}
		return markDao;
	}

	public int save(FoodMark mark) {
		return getMarkDao().save(mark);
	}

	public int delete(FoodMark mark) {
		return getMarkDao().delete(mark);
	}

	public int update(FoodMark mark) {
		return getMarkDao().update(mark);
	}
}
