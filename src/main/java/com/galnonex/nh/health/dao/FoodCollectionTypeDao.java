/*
 * Reads and writes nh_food_collection_type rows, each holding an id, name, image id and canDel
 * flag, on the shared BaseDaoTool database. save and delete return 0 or -1. The query methods open
 * a cursor, read it and close it in a finally block.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;

import com.galnonex.nh.health.domain.FoodCollectionType;
import com.galnonex.sqlite.BaseDaoTool;

import java.util.ArrayList;
import java.util.List;

public class FoodCollectionTypeDao {
	public int save(FoodCollectionType foodType) {
		try {
			String sql = "insert into nh_food_collection_type(id,name,imgId,canDel) values(?,?,?,?)";
			Object[] sqlArgs = { foodType.getId(), foodType.getName(),
					foodType.getImgId(), foodType.getCanDel()};
			BaseDaoTool.getDatabase().execSQL(sql, sqlArgs);
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	public int delete(FoodCollectionType foodType) {
		try {
			String sql = "delete from  nh_food_collection_type where id=?";
			Object[] sqlArgs = { foodType.getId() };
			BaseDaoTool.getDatabase().execSQL(sql, sqlArgs);
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
	}

	/**
	 * Returns true once one row matches the id, which is bound as a string. A read error is
	 * printed and the method falls through to false.
	 */
	public boolean hasFoodCollectionTypeById(long id) {
		String sql = "select id from nh_food_collection_type where id=?";
		Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql,
				new String[] { id + "" });
		boolean exists = false;
		try {
			if (cursor.moveToNext()) {
				exists = true;
				return exists;
			}
			return exists;

		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			cursor.close();
		}

		return false;
	}

	/**
	 * Counts the rows whose canDel equals the value delete_true(false) produces, bound as text.
	 * Returns 0 if reading fails.
	 */
	public int canNotDelsize() {
		String sql = "select count(*) from nh_food_collection_type where canDel=?";
		Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql,
				new String[] { FoodCollectionType.delete_true(false) + "" });
		int size = 0;
		try {
			// the query returns one row holding the count
			if (cursor.moveToNext()) {
				size = cursor.getInt(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return size;
	}

	/**
	 * 获取所有数据
	 * 
	 * @return
	 */
	public List<FoodCollectionType> queryAll() {
		String sql = "select* from nh_food_collection_type ";
		Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql, null);
		List<FoodCollectionType> foodTypes = null;
		try {
			// The list is created before the loop. An empty table returns an empty list rather
			// than null, and a failure partway through returns the rows read so far.
			foodTypes = new ArrayList<FoodCollectionType>();
			while (cursor.moveToNext()) {
				FoodCollectionType foodType = new FoodCollectionType();
				long id = cursor.getInt(cursor.getColumnIndex("id"));
				String name = cursor.getString(cursor.getColumnIndex("name"));
				int canDel = cursor.getInt(cursor.getColumnIndex("canDel"));
				String imgId = cursor.getString(cursor.getColumnIndex("imgId"));
				foodType.setId(id);
				foodType.setName(name);
				foodType.setImgId(imgId);
				foodType.setCanDel(canDel);
				foodTypes.add(foodType);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			cursor.close();
		}
		return foodTypes;
	}

}
