/*
 * Forwards saving, deleting and updating of food plans to a FoodPlanDao created on first use, and
 * returns its int result.
 */
package com.galnonex.nh.health.service;

import com.galnonex.nh.health.dao.FoodPlanDao;
import com.galnonex.nh.health.domain.FoodPlan;

public class FoodPlanService {
	private FoodPlanDao planDao;

	public FoodPlanDao getPlanDao() {
		if (planDao == null) {
			planDao = new FoodPlanDao();
		}
		return planDao;
	}

	public int save(FoodPlan plan) {
		return getPlanDao().save(plan);
	}

	public int delete(FoodPlan plan) {
		return getPlanDao().delete(plan);
	}

	public int update(FoodPlan plan) {
		return getPlanDao().update(plan);
	}
}
