/*
 * Inserts, deletes and updates rows of the userinfo table through the shared database from
 * BaseDaoTool, keyed by the user's id. Each method returns 0 when its statement runs without an
 * exception and -1 otherwise, and the exception itself is dropped.
 */
package com.galnonex.user.dao;

import com.galnonex.sqlite.BaseDaoTool;
import com.galnonex.user.domain.UserInfo;

/**
 * 系统用户
 */
public class UserInfoDao {
	
	public int save(UserInfo user){
		int flag=0;
		String sql="insert into userinfo(id,email,password) values(?,?,?)";
		try {
			BaseDaoTool.getDatabase().execSQL(sql, new Object[]{user.getId(),user.getEmail(),user.getPassword()});

		}catch (Exception e) {
			flag=-1;
		}
		return flag;
		
	}
	
	public int delete(UserInfo user) {
		int flag = 0;
		String sql = "delete from userinfo where id=?";
		try {	
			BaseDaoTool.getDatabase().execSQL(sql,new Object[]{user.getId()});
		} catch (Exception e) {
			flag = -1;
		} 
		return flag;
	}
	
	public int update(UserInfo user){
		int flag = 0;
		String sql = "update userinfo set email=?,password=? where id=?";
		try {
			
			// The id goes last so that it fills the where placeholder after the two SET values.
			BaseDaoTool.getDatabase().execSQL(sql,new Object[]{user.getEmail(),user.getPassword(),user.getId()});
		} catch (Exception e) {
			flag = -1;
		} 
		return flag;
		
	}

}
