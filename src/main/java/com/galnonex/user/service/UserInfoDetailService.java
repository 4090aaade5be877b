/*
 * Passes each save, delete, bulk delete, update and query of a HealthUserinfoDetail to one
 * UserInfoDetailDao, which getDetailDao creates on first use and keeps for every later call.
 */
package com.galnonex.user.service;

import android.content.Context;

import com.galnonex.user.dao.UserInfoDetailDao;
import com.galnonex.user.domain.HealthUserinfoDetail;

public class UserInfoDetailService                    
{
	private  UserInfoDetailDao detailDao;

	/**
	 * Every method below calls this rather than reading the field, so the DAO exists before its
	 * first use.
	 */
	public UserInfoDetailDao getDetailDao()
	{
		if(detailDao==null)
			detailDao=new UserInfoDetailDao();
		return detailDao;
	}
	
	public int save(HealthUserinfoDetail detail)
	{
		return getDetailDao().save(detail);
	}
	
	public int delete(HealthUserinfoDetail detail)
	{
		return getDetailDao().delete(detail);
	}
	
	public int deleteALL()
	{
		return getDetailDao().deleteALL();
	}
	
	public int update(HealthUserinfoDetail detail)
	{
		return getDetailDao().update(detail);
	}
	
	/**
	 * The context goes straight to the DAO's queryAll, and the one detail it returns is passed
	 * back unchanged.
	 */
	public HealthUserinfoDetail queryDetail(Context context)
	{
		return getDetailDao().queryAll(context);
		
	}
	
	
	
}
