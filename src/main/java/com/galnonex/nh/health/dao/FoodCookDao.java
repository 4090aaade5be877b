/*
 * Inserts, deletes and updates nh_FoodCook rows on the shared BaseDaoTool database, returning 0 on
 * success and -1 when the statement throws; only save prints the exception.
 */
package com.galnonex.nh.health.dao;

import com.galnonex.nh.health.domain.FoodCook;
import com.galnonex.sqlite.BaseDaoTool;

public class FoodCookDao
{
	public int save(FoodCook cook) 
	{
		try {
			String sql = "insert into nh_FoodCook(id,description,position,food_id,warmFoodId,imgOneURL,imgTwoURL,userinfo_id,execDate) values(?,?,?,?,?,?,?,?,?)";
			Object[] sqlArgs = {cook.getId(),cook.getDescription(),cook.getPosition(),cook.getFood_Id(),cook.getWarmFoodId(),cook.getImgOneURL(),cook.getImgTwoURL(),cook.getUserinfo_id(),cook.getExecDate()};
			BaseDaoTool.getDatabase().execSQL(sql,sqlArgs);
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
	}
	
	public int delete(FoodCook cook)
	{
		try {
			String sql = "delete from nh_FoodCook where id = ?";
			Object[] sqlArgs = {cook.getId()};
			BaseDaoTool.getDatabase().execSQL(sql,sqlArgs);
			return 0;
		} catch (Exception e) {
			return -1;
		}
		
	}
	
	public int update(FoodCook cook)
	{
		try {
			// Rewrites the cook's fields for the matching id but leaves userinfo_id unchanged,
			// unlike save, which writes it. The id is bound last to match the where clause.
			String sql = "update nh_FoodCook set description=?,position=?,food_id=?,warmFoodId=?,imgOneURL=?,imgTwoURL=?,execDate=? where id=?";
			Object[] sqlArgs = {cook.getDescription(),cook.getPosition(),cook.getFood_Id(),cook.getWarmFoodId(),cook.getImgOneURL(),cook.getImgTwoURL(),cook.getExecDate(),cook.getId()};
			BaseDaoTool.getDatabase().execSQL(sql,sqlArgs);
			return 0;
		} catch (Exception e) {
			return -1;
		}
		
	}

}
