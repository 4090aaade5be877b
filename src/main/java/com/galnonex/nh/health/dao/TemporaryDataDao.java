/*
 * Keeps rows in temporary_data that record a staged item's id, the name of the table it belongs
 * to, a status and a record date. Writes log the stack trace and return -3 on failure, 0
 * otherwise, and findAll reads every row back into TemporaryData objects.
 */
package com.galnonex.nh.health.dao;

import android.database.Cursor;
import android.database.SQLException;

import com.galnonex.nh.health.domain.TemporaryData;
import com.galnonex.sqlite.BaseDaoTool;

import java.util.ArrayList;
import java.util.List;

public class TemporaryDataDao {
	/**
	 * 根据对象TemporaryData进行数据更新，暂存到数据库
	 * 
	 * @return 更新结果 0-正确 -3-失败
	 */
	public int save(TemporaryData data) {
		int iRet = 0;
		String sql = "insert into temporary_data(id,table_name,status,record_date) values(?,?,?,?)";
		try {
			BaseDaoTool.getDatabase().execSQL(
					sql,
					new Object[] { data.getId(), data.getTableName(),
							data.getStatus(), data.getRecord_date() });
			iRet = 0;
		} catch (Exception e) {
			e.printStackTrace();
			iRet = -3;
		}
		return iRet;
	}

	/**
	 * 根据对象TemporaryData 进行指定的删除
	 * 
	 * @return 删除结果 0-正确 -3-失败
	 */
	public int del(TemporaryData data) {
		// Matches on the id and table_name pair, so rows with the same id under another table name
		// are kept.
		int iRet = 0;
		String sql = "delete from temporary_data where id=?"
				+ " and table_name=?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[] { data.getId(), data.getTableName() });
			iRet = 0;
		} catch (Exception e) {
			e.printStackTrace();
			iRet = -3;
		}
		return iRet;
	}
	/**
	 * 删除指定表名的暂存表数据
	 * @param tableName 表名
	 * @return 执行结果
	 */
	public int  deleteByTableName(String tableName)
	{
		int iRet=0;
		String sql="delete from temporary_data where table_name = ?";
		try {
			BaseDaoTool.getDatabase().execSQL(sql,new Object[]{tableName});
		} catch (Exception e) {
			e.printStackTrace();
			iRet=-3;
		}
		return iRet;
	}
	/**
	 * 删除所有信息
	 * @return 执行结果
	 */
	public int  deleteAll()
	{
		int iRet=0;
		String sql="delete from temporary_data";
		try {
			BaseDaoTool.getDatabase().execSQL(sql,new Object[]{});
		} catch (SQLException e) {
			e.printStackTrace();
			iRet=-3;
		}
		return iRet;
	}
	
	
	public List<TemporaryData> findAll(){
		String sql="select * from temporary_data";
		Cursor cursor = BaseDaoTool.getDatabase().rawQuery(sql, null);
		List<TemporaryData> list=new ArrayList<TemporaryData>();
		TemporaryData data = null;
		// A null cursor yields the empty list.
		if(cursor!=null)
		{
			int i=0;
			while(cursor.moveToNext())
			{
				data = new TemporaryData();
				data.setId(cursor.getLong(cursor.getColumnIndex("id")));
				data.setRecord_date(cursor.getString(cursor.getColumnIndex("record_date")));
				data.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
				data.setTableName(cursor.getString(cursor.getColumnIndex("table_name")));
				// i always equals the list size, so this inserts at the end, the same as a plain
				// add.
				list.add(i++, data);
			}
			cursor.close();
			return list;
		}
		return list;
	}
}
