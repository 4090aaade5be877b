/*
 * Forwards diet-record saves, updates and deletes to a lazily created HealthDietDao; saveDiet
 * returns the dao's long result, which its Javadoc describes as the new record's id, while the
 * others return the dao's int.
 */
package com.galnonex.nh.health.service;

import com.galnonex.nh.health.dao.HealthDietDao;
import com.galnonex.nh.health.domain.HealthDiet;

/**
 * 膳食记录
 */
public class HealthDietService {
	private HealthDietDao dietDao = null;

	private HealthDietDao getDietDao() {
		if (dietDao == null)
			dietDao = new HealthDietDao();
		return dietDao;
	}

	/**
	 * 存入该数据，然后返回id
	 * @param info 存入数据
	 * @return id
	 */
	public long saveDiet(HealthDiet info) {
		return getDietDao().save(info);
	}

	public int updateDiet(HealthDiet info) {
		return getDietDao().update(info);
	}

	public int deleteDiet(HealthDiet info) {
		return getDietDao().delete(info);
	}

}
