/*
 * Stores NhDiet records in the nh_diet table through BaseDaoTool's shared database, and reads them
 * back by id or by a range of execDate. Each record refers to two Food objects, but only their ids
 * are kept, in userFood_id and cloudFood_id. The readers rebuild each as a new Food carrying
 * nothing but that id. Writers return 0 on success and -1 on any exception.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;

import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.NhDiet;
import com.galnonex.sqlite.BaseDaoTool;

import java.util.ArrayList;
import java.util.List;

public class NHDietDao {
	/**
	 * Both getUserFood() and getCloudFood() must be set. If either is null, the call throws inside
	 * the try and the method returns -1 with nothing inserted.
	 */
	public int save(NhDiet nhDiet) {
		String sql = "insert into nh_diet(id,execDate,recordDate,qty,unit,type_id,unitvalue,foodName,value,userFood_id,cloudFood_id) values(?,?,?,?,?,?,?,?,?,?,?)";
		try {
			BaseDaoTool.getDatabase().execSQL(
					sql,
					new Object[] { nhDiet.getId(), nhDiet.getExecDate(),
							nhDiet.getRecordDate(), nhDiet.getQty(),
							nhDiet.getUnit(), nhDiet.getType_id(),
							nhDiet.getUnitvalue(), nhDiet.getFoodName(),
							nhDiet.getValue(),nhDiet.getUserFood().getId(),nhDiet.getCloudFood().getId() });
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		return 0;
	}

	/**
	 * Only the id is used; deleting an id that is not present still returns 0.
	 */
	public int delete(NhDiet nhDiet) {
		String sql = "delete from nh_diet where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql,
					new Object[] { nhDiet.getId() });
		} catch (Exception e) {
			return -1;
		}
		return 0;
	}

	/**
	 * id is bound last to fill the where clause. As in save, both foods must be non-null or the
	 * method returns -1 without updating.
	 */
	public int update(NhDiet nhDiet) {
		String sql = "update nh_diet set execDate=?,recordDate=?,qty=?,unit=?,type_id=?,unitvalue=?,foodName=?,value=?,userFood_id=?,cloudFood_id=? where id=?";
		try {
			BaseDaoTool.getDatabase().execSQL(
					sql,
					new Object[] { nhDiet.getExecDate(),
							nhDiet.getRecordDate(), nhDiet.getQty(),
							nhDiet.getUnit(),
							nhDiet.getType_id(), nhDiet.getUnitvalue(),
							nhDiet.getFoodName(), nhDiet.getValue(),
							nhDiet.getUserFood().getId(),nhDiet.getCloudFood().getId(),nhDiet.getId() });
		} catch (Exception e) {
			return -1;
		}
		return 0;
	}
	/**
	 * The id is passed as a string argument. The result's id comes from the parameter rather than
	 * the row. Returns null when no row matches or a read fails.
	 */
	public NhDiet findById(long id){
		String sql="select * from nh_diet where id=?";
		Cursor cursor=BaseDaoTool.getDatabase().rawQuery(sql, new String[]{id+""});
		NhDiet diet=null;
		try {
			while(cursor.moveToNext()){
				diet=new NhDiet();
				Food userFood=new Food();
				Food cloudFood=new Food();

				diet.setId(id);
				diet.setExecDate(cursor.getString(cursor
						.getColumnIndex("execDate")));
				diet.setRecordDate(cursor.getString(cursor
						.getColumnIndex("recordDate")));
				diet.setQty(cursor.getDouble(cursor.getColumnIndex("qty")));
				diet.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
				diet.setType_id(cursor.getInt(cursor.getColumnIndex("type_id")));
				diet.setUnitvalue(cursor.getString(cursor
						.getColumnIndex("unitvalue")));
				diet.setFoodName(cursor.getString(cursor
						.getColumnIndex("foodName")));
				diet.setValue(cursor.getDouble(cursor
						.getColumnIndex("value")));
				// Only the ids of the two foods are restored; every other Food field stays at its
				// default.
				userFood.setId(cursor.getLong(cursor
						.getColumnIndex("userFood_id")));
				cloudFood.setId(cursor.getLong(cursor
						.getColumnIndex("cloudFood_id")));
				diet.setUserFood(userFood);
				diet.setCloudFood(cloudFood);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return diet;
	}
	public List<NhDiet> findByDate(String beginDate,String endDate){
		// The range is half-open: execDate equal to beginDate is included and equal to endDate is
		// not, so consecutive ranges sharing a bound never return a row twice. The comparison is
		// on the stored text, so both bounds must use execDate's format. Rows are grouped by
		// type_id, then sorted by execDate within each group.
		String sql="select * from nh_diet where execDate >=? and execDate<? order by type_id,execDate";
		Cursor cursor=BaseDaoTool.getDatabase().rawQuery(sql, new String[]{beginDate,endDate});
		// Created before the query, so a range with no matches returns an empty list rather than
		// null.
		List<NhDiet> diets=new ArrayList<NhDiet>();
		try {
			while(cursor.moveToNext()){
				NhDiet diet=new NhDiet();
				Food userFood=new Food();
				Food cloudFood=new Food();
				diet.setId(cursor.getLong(cursor.getColumnIndex("id")));
				diet.setExecDate(cursor.getString(cursor
						.getColumnIndex("execDate")));
				diet.setRecordDate(cursor.getString(cursor
						.getColumnIndex("recordDate")));
				diet.setQty(cursor.getDouble(cursor.getColumnIndex("qty")));
				diet.setUnit(cursor.getString(cursor.getColumnIndex("unit")));
				diet.setType_id(cursor.getInt(cursor.getColumnIndex("type_id")));
				diet.setUnitvalue(cursor.getString(cursor
						.getColumnIndex("unitvalue")));
				diet.setFoodName(cursor.getString(cursor
						.getColumnIndex("foodName")));
				diet.setValue(cursor.getDouble(cursor
						.getColumnIndex("value")));
				userFood.setId(cursor.getLong(cursor
						.getColumnIndex("userFood_id")));
				cloudFood.setId(cursor.getLong(cursor
						.getColumnIndex("cloudFood_id")));
				diet.setUserFood(userFood);
				diet.setCloudFood(cloudFood);
				diets.add(diet);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(cursor!=null){
				cursor.close();
			}
		}
		return diets;
	}
}
