/*
 * Saves, updates, deletes and loads rows of nh_UserFoodCollection, which tie an entry id and a
 * type_id to a food id. Writes return 0 on success and -1 after logging any exception.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;

import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.UserFoodCollection;
import com.galnonex.sqlite.BaseDaoTool;

public class UserFoodCollectionDao {
	public int save(UserFoodCollection col)
	{
		int iRet=0;
		// Only warmFoodId is written; an entry without a warm food throws a NullPointerException
		// inside the try, which gives -1.
		String sql="insert into nh_UserFoodCollection(id,warmFoodId,type_id) values(?,?,?)";
		
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[]{
					col.getId(),
					col.getWarmFood().getId(),col.getType_id()});
		} catch (Exception e) {
			e.printStackTrace();
			iRet=-1;
		}
		return iRet;
	}
	public  int  delete(Food food)
	{
		int iRet=0;
		// The CASE compares warmFoodId when it is set and otherwise userFoodId, so one food id
		// removes entries keyed by either column.
		String sql="delete from nh_UserFoodCollection where (case when warmFoodId is not null then warmFoodId when userFoodId is not null then  userFoodId end) =?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[]{food.getId()});
		} catch (Exception e) {
			e.printStackTrace();
			iRet=-1;
		}
		return iRet;
	}

	public  int  update(UserFoodCollection col)
	{
		int iRet=0;
		// A row changes only when both its id and warmFoodId match the given entry.
		String sql="update nh_UserFoodCollection set type_id=? where id=? and warmFoodId=?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[]{col.getType_id(),col.getId(),col.getWarmFood().getId()});
		} catch (Exception e) {
			e.printStackTrace();
			iRet=-1;
		}
		return iRet;
	}
	public UserFoodCollection findById(long id)
	{
		String sql="select * from nh_userfoodcollection where id=?";
		// Returns null when no row has this id; otherwise the last matching row becomes an entry
		// whose user food and warm food carry only their ids.
		Cursor cursor=BaseDaoTool.getDatabase().rawQuery(sql, new String[]{id+""});
		UserFoodCollection userFoodCollection=null;
		while (cursor.moveToNext()) {
			Food userfood=new Food();
			Food food=new Food();
			
			userFoodCollection=new UserFoodCollection();
			userFoodCollection.setId(cursor.getLong(cursor.getColumnIndex("id")));
			userFoodCollection.setType_id(cursor.getLong(cursor.getColumnIndex("type_id")));
			userfood.setId(cursor.getLong(cursor.getColumnIndex("userFoodId")));
			userFoodCollection.setUserFood(userfood);
			food.setId(cursor.getLong(cursor.getColumnIndex("warmFoodId")));
			userFoodCollection.setWarmFood(food);
		}
		cursor.close();
		return userFoodCollection;
	}
	
	
}
