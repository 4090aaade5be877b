/*
 * Stores plan entries in nh_foodPlan, each linking a food_id and a foodWarmID with two status
 * fields and an execution date. Insert, delete-by-id and update-by-id run through
 * BaseDaoTool.getDatabase(), and each returns 0 when execSQL completes and -1 if it throws.
 */
package com.galnonex.nh.health.dao;

import com.galnonex.nh.health.domain.FoodPlan;
import com.galnonex.sqlite.BaseDaoTool;

public class FoodPlanDao {
	public int save(FoodPlan foodPlan) {
		int result = 0;
		String sql = "insert into nh_foodPlan(id,food_id,foodWarmID,statusel,foodStatus,execDate) values(?,?,?,?,?,?)";
		try {
			BaseDaoTool.getDatabase().execSQL(
					sql,
					new Object[] { foodPlan.getId(), foodPlan.getFood_id(),
							foodPlan.getFoodWarmID(), foodPlan.getStatusel(),
							foodPlan.getFoodStatus(), foodPlan.getExecdate() });
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

	public int delete(FoodPlan foodPlan) {
		int result = 0;
		String sql = "delete from nh_foodPlan where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[] { foodPlan.getId() });

		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

	public int update(FoodPlan foodPlan) {
		int result = 0;
		// getId() is bound last to match the trailing where id=? placeholder, after the five set
		// columns in the order listed.
		String sql = "update nh_foodPlan set food_id=?,foodWarmID=?,statusel=?,foodStatus=?,execDate=? where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[] { foodPlan.getFood_id(),
					foodPlan.getFoodWarmID(), foodPlan.getStatusel(),
					foodPlan.getFoodStatus(), foodPlan.getExecdate(),
					foodPlan.getId() });
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

}
