/*
 * Stores one user's health details in the healthuserinfodetail table and reads them back, using
 * the database from BaseDaoTool. Enum and city fields are flattened to integer ids on write and
 * rebuilt on read, with the cities looked up through XMLRead using an Android Context. The write
 * methods return 0, or -1 after printing the exception. queryAll returns the last row it reads, or
 * null when the table is empty.
 */
package com.galnonex.user.dao;

import android.content.Context;
import android.database.Cursor;

import com.galnonex.enums.PeopleStatusEnum;
import com.galnonex.sqlite.BaseDaoTool;
import com.galnonex.tools.XMLRead;
import com.galnonex.user.domain.HealthUserinfoDetail;
import com.sina.weibo.sdk.utils.LogUtil;

public class UserInfoDetailDao {
	
	/**
	 * save is the only method that writes userInfo_id; update leaves the stored value alone, and
	 * queryAll does not select it, so the object it returns keeps userInfo_id 0.
	 */
	public int save(HealthUserinfoDetail model){
		int flag=0;
		String sql="insert into healthuserinfodetail(id,sex,born_day,height,weight,waste,movingStatus,peopleStatus,userInfo_id,taboos,petName,url,bornCity,inCity,lovely_ingredients_type,hately_ingedients) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
		try {
			// peopleStatus, bornCity and inCity are stored by their getId(); a city not set yet (a new
			// account's detail has none) is stored as 0.
			BaseDaoTool.getDatabase().execSQL(sql, new Object[]{model.getId(),model.getSex(),model.getBorn_day(),model.getHeight(),model.getWeight(),model.getWaste(),model.getMovingStatus(),model.getPeopleStatus().getId(),model.getUserInfo_id(),model.getTaboos(),model.getPetName(),model.getUrl(),model.getBornCity()==null?0:model.getBornCity().getId(),model.getInCity()==null?0:model.getInCity().getId(),model.getLovely_ingredients_type(),model.getHately_ingedients()});

		}catch (Exception e) {
			e.printStackTrace();
			flag=-1;
		}
		return flag;
		
	}
	public int delete(HealthUserinfoDetail model) {
		int flag = 0;
		String sql = "delete from healthuserinfodetail where id=?";
		try {	
			BaseDaoTool.getDatabase().execSQL(sql,new Object[]{model.getId()});
		} catch (Exception e) {
			e.printStackTrace();
			flag = -1;
		} 
		return flag;
	}
	
	/**
	 * Removes every row in the table, with no where clause and no arguments.
	 */
	public int deleteALL() {
		int flag = 0;
		String sql = "delete from healthuserinfodetail ";
		try {	
			BaseDaoTool.getDatabase().execSQL(sql);
		} catch (Exception e) {
			e.printStackTrace();
			flag = -1;
		} 
		return flag;
	}
	/**
	 * flag stays 0 unless execSQL throws, so an id that matches no row still returns 0.
	 */
	public int update(HealthUserinfoDetail model){
		int flag = 0;
		String sql = "update healthuserinfodetail set sex=?,born_day=?,height=?,weight=?,waste=?,movingStatus=?,peopleStatus=?,taboos=?,petName=?,url=?,bornCity=?,inCity=?,lovely_ingredients_type=?,hately_ingedients=? where id=?";
		try {
			
			// The values must stay in the same order as the SET list, with id last for the where
			// clause; the enum and both cities are again written as ids, matching save.
			BaseDaoTool.getDatabase().execSQL(sql,new Object[]{model.getSex(),model.getBorn_day(),model.getHeight(),model.getWeight(),model.getWaste(),model.getMovingStatus(),model.getPeopleStatus().getId(),model.getTaboos(),model.getPetName(),model.getUrl(),model.getBornCity()==null?0:model.getBornCity().getId(),model.getInCity()==null?0:model.getInCity().getId(),model.getLovely_ingredients_type(),model.getHately_ingedients(),model.getId()});
		} catch (Exception e) {
			e.printStackTrace();
			flag = -1;
		} 
		return flag;
		
	}
	
	/**
	 * Each row replaces the previous result, so with several rows only the last one read is
	 * returned; the Context is needed only for the city lookups.
	 */
	public HealthUserinfoDetail queryAll(Context context){
		String sql="select id ,sex,born_day,height,weight,waste,movingStatus,peopleStatus,taboos,petName,url,bornCity,inCity,lovely_ingredients_type,hately_ingedients from healthuserinfodetail" ;
		// No selection arguments are passed because the query has no placeholders.
		Cursor cursor=BaseDaoTool.getDatabase().rawQuery(sql, null);
		HealthUserinfoDetail infodetail = null;
		while (cursor.moveToNext()){// 移动游标到下一行
			infodetail = new HealthUserinfoDetail();
			LogUtil.d("UserInfoDetailDao",infodetail.toString());
			// Columns are found by name, so this code does not depend on the order of the select
			// list.
			infodetail.setId(cursor.getInt(cursor.getColumnIndex("id")));
			infodetail.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
			infodetail.setBorn_day(cursor.getString(cursor.getColumnIndex("born_day")));
			infodetail.setHeight(cursor.getDouble(cursor.getColumnIndex("height")));
			infodetail.setWeight(cursor.getDouble(cursor.getColumnIndex("weight")));
			infodetail.setWaste(cursor.getDouble(cursor.getColumnIndex("waste")));
			infodetail.setMovingStatus(cursor.getInt(cursor.getColumnIndex("movingStatus")));
			int id=cursor.getInt(cursor.getColumnIndex("peopleStatus"));
			// The column holds the id written by save; queryStatusById turns it back into the enum.
			PeopleStatusEnum peopleStatusEnum=PeopleStatusEnum.queryStatusById(id);
			infodetail.setPeopleStatus(peopleStatusEnum);
			String taboos=cursor.getString(cursor.getColumnIndex("taboos"));
			// The null check matters because setTaboos calls isEmpty on its argument and would
			// throw on null; a skipped value leaves taboos unset.
			if (taboos!=null) {
				infodetail.setTaboos(taboos);
			}
			String petname=cursor.getString(cursor.getColumnIndex("movingStatus"));
			if (petname!=null) {
				infodetail.setPetName(cursor.getString(cursor.getColumnIndex("petName")));
			}
			String lovely_ingredients_type=cursor.getString(cursor.getColumnIndex("lovely_ingredients_type"));
			String hately_ingedients=cursor.getString(cursor.getColumnIndex("hately_ingedients"));
			// Skipping nulls keeps the model's default empty strings for these two fields instead
			// of replacing them with null.
			if(lovely_ingredients_type!=null) {
				infodetail.setLovely_ingredients_type(lovely_ingredients_type);
			}
			if(hately_ingedients!=null){
				infodetail.setHately_ingedients(hately_ingedients);
			}
			
			
			// Both city columns go through XMLRead.queryProvincesById with the stored id,
			// including the 0 that save writes for a missing city.
			infodetail.setBornCity(XMLRead.queryProvincesById(context, cursor.getInt(cursor.getColumnIndex("bornCity"))));
			infodetail.setInCity(XMLRead.queryProvincesById(context, cursor.getInt(cursor.getColumnIndex("inCity"))));
			infodetail.setUrl(cursor.getString(cursor.getColumnIndex("url")));
		}
		// The cursor is closed after the loop, once every row has been read.
		cursor.close();
		if (infodetail!=null) {
			LogUtil.d("UserInfoDetailDao",infodetail.toString());
		}
		return infodetail;
	}

}
