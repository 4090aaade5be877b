/*
 * Passes save, delete and update of a UserInfo to one UserInfoDao, which getInfoDao creates on
 * first use and keeps; each method returns the DAO's int result as is.
 */
package com.galnonex.user.service;

import com.galnonex.user.dao.UserInfoDao;
import com.galnonex.user.domain.UserInfo;

public class UserInfoService                    
{
	private  UserInfoDao infoDao;

	public UserInfoDao getInfoDao()
	{
		if(infoDao==null)
			infoDao=new UserInfoDao();
		return infoDao;
	}
	
	public int save(UserInfo userInfo)
	{
		return getInfoDao().save(userInfo);
	}
	
	public int delete(UserInfo userInfo)
	{
		return getInfoDao().delete(userInfo);
	}
	
	
	public int update(UserInfo userInfo)
	{
		return getInfoDao().update(userInfo);
	}
	
	
	
}
