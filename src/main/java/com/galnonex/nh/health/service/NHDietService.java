/*
 * Wraps NHDietDao for NhDiet records, mostly as a direct pass-through, and adds a day lookup that
 * turns a date-time string into the start and end of that day.
 */
package com.galnonex.nh.health.service;

import com.galnonex.enums.CalendarEnum;
import com.galnonex.nh.health.dao.NHDietDao;
import com.galnonex.nh.health.domain.NhDiet;
import com.galnonex.tools.CalendarTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * nh糖尿病服务方法
 */
public class NHDietService {
	private NHDietDao dao = null;
	
	public NHDietDao getDao() {
		if(dao == null){
			dao = new NHDietDao();
		}
		return dao;
	}
	
	/**
	 * 保存nh记录
	 */
	public int save(NhDiet nhDiet){
		return getDao().save(nhDiet);
	}
	
	/**
	 * 删除
	 */
	public int delete(NhDiet nhDiet){
		return getDao().delete(nhDiet);
	}
	
	/**
	 * 修改
	 */
	public int update(NhDiet nhDiet){
		return getDao().update(nhDiet);
	}
	
	/**
	 * 根据id查找实体
	 */
	public NhDiet findById(long id){
		return getDao().findById(id);
	}
	
	/**
	 * 查找指定日期当天的记录
	 * 
	 * @param date 日期，解析失败时返回空列表
	 */
	public List<NhDiet> findByDate(String date){
		// The input is parsed with the format from getYNDHMSSimpleDateFormat, but the day bounds
		// are sent to the dao in the format from getYNDSimpleDateFormat, so the time of day in the
		// input only picks which day is queried. An unparsable string yields a new empty list
		// instead of an exception.
		SimpleDateFormat simpleDateFormat = CalendarEnum.getYNDHMSSimpleDateFormat();
    	Date parsedDate = null;
		try {
			parsedDate = simpleDateFormat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return new ArrayList<NhDiet>();
		}
    	Date beginDate = CalendarTool.getDayBeginTime(parsedDate);
    	Date endDate = CalendarTool.getDayEndTime(parsedDate);

		SimpleDateFormat sdf = CalendarEnum.getYNDSimpleDateFormat();
		return getDao().findByDate(sdf.format(beginDate),sdf.format(endDate));
	}
	
	
}
