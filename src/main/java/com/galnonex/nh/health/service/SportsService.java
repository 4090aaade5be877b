/*
 * Stores and queries exercise records through SportsDao and computes calorie totals over date
 * ranges. The range methods convert Date arguments to strings with CalendarTool before querying,
 * while the weekly total builds its own Sunday-to-Saturday bounds. sumTodaySportsByType combines
 * the latest priority record from PrioritySportHeatService with per-sport sums to fill a
 * DietSportsType.
 */
package com.galnonex.nh.health.service;

import android.database.sqlite.SQLiteDatabase;

import com.galnonex.enums.CalendarEnum;
import com.galnonex.nh.health.dao.SportsDao;
import com.galnonex.nh.health.domain.DietSportsType;
import com.galnonex.nh.health.domain.PrioritySportHeat;
import com.galnonex.nh.health.domain.Sports;
import com.galnonex.nh.health.domain.SportsHeat;
import com.galnonex.tools.CalendarTool;
import com.sina.weibo.sdk.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 运动相关的活动
 * 
 * @继承关系： SportsService extends Object
 * @实现接口： None
 */
public class SportsService {
	private SportsDao sportsDao = null;

	private SportsDao getSportsDao() {
		if (sportsDao == null)
			sportsDao = new SportsDao();
		return sportsDao;
	}

	/**
	 * 以当前时间作为id存入该数据
	 * @param info 存入数据
	 */
	public int save(Sports info) {
		// Any id already on info is overwritten with CalendarTool's current time; a null info
		// skips this step and is still passed to the dao.
		if(info!=null){
			info.setId(CalendarTool.longTimeRightNow());
		}
		return getSportsDao().save(info);
	}
	
	/**
	 * Unlike save, this keeps the id already on info.
	 */
	public int downSave(Sports info) {
		return getSportsDao().downSave(info);
	}
	
	public int downSave(Sports info, SQLiteDatabase db) {
		return getSportsDao().downSave(info, db);
	}
	
	public int update(Sports info) {
		return getSportsDao().update(info);
	}

	public int delete(Sports info) {
		return getSportsDao().delete(info);
	}
	
	/**
	 * 删除所有数据
	 */
	public int deleteAll(){
		return getSportsDao().deleteAll();
	}

	public int deleteAll(SQLiteDatabase db){
		return getSportsDao().deleteAll(db);
	}
	/**
	 * 所有的运动
	 * @return 所有的运动
	 */
	public List<Sports> findAllSports(){
		return getSportsDao().findAllSports();
	}
	
	/**
	 * 根据id查询出该对象
	 * @param id
	 */
	public Sports findSportsById(long id){
		return getSportsDao().findSportsById(id);
	}
	/**
	 * 在开始时间与结束时间内的运动内容
	 * @param beginDate
	 * @param endDate
	 * @return 集合
	 */
	public List<Sports> findSportsByDate(Date beginDate,Date endDate){
		String bd= CalendarTool.utilDateToString(beginDate);
		String ed = CalendarTool.utilDateToString(endDate);
		return getSportsDao().findSportsByDate(bd, ed);
	}
	
	/**
	 * 开始时间与结束时间内运动的热量
	 * @param beginDate
	 * @param endDate
	 * @return 热量
	 */
	public double calCalorie(Date beginDate,Date endDate) {
		String bd= CalendarTool.utilDateToString(beginDate);
		String ed = CalendarTool.utilDateToString(endDate);
		return getSportsDao().findSportsCalCalorie(bd, ed);
	}

	/**
	 * 计算本周（周日至周六）的热量
	 * @return 一周的热量
	 */
	public double calCalorieByWeek() {
		SimpleDateFormat sdf = CalendarEnum.getYNDSimpleDateFormat();
		Calendar c = Calendar.getInstance();
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so going back by that value minus one
		// lands on Sunday; on a Wednesday (4) the date moves back 3 days. The second add then sees
		// Sunday (1) and adds -(1-1)+6 = 6 days, which reaches Saturday.
		int day_of_week = c.get(Calendar.DAY_OF_WEEK)-1;
		c.add(Calendar.DAY_OF_MONTH, -day_of_week);
		String beginDate = sdf.format(c.getTime());
		c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK)-1)+6);
		String endDate = sdf.format(c.getTime());
		return getSportsDao().findSportsCalCalorie(beginDate, endDate);
	}
	
	/**
	 * 根据开始和结束日期，为DietSportsType设置是三大类运动的给了多少热量
	 * @param dietType 
	 * @param beginDate 开始日期
	 * @param endDate 结束日期
	 */
	public void sumTodaySportsByType(DietSportsType dietType,Date beginDate,Date endDate){
		String bd= CalendarTool.utilDateToString(beginDate);
		String ed = CalendarTool.utilDateToString(endDate);
		// The latest priority record must exist. Unless it resolves to at least three sports, the
		// sport totals are left empty.
		PrioritySportHeatService heatService =new PrioritySportHeatService();
		PrioritySportHeat sportHeat = heatService.queryLastPriorityAndUpdateSports();
		List<SportsHeat> list = sportHeat.getSportHeats();
		if(list == null || list.size() < 3){
			dietType.setSports(new HashMap<String, Double>());
			return;
		}

		LogUtil.i("sportsService sumTodaySportsByType", ""+list);
		// Only the first three resolved sports are summed, each by name between bd and ed, and any
		// further sports are ignored. The map is keyed by sport name, so if the priority record
		// lists the same sport twice, the later put overwrites the earlier one and the map holds
		// fewer than three entries.
		double one = getSportsDao().sumTodaySportsByName(bd, ed,list.get(0).getSportName()+"");
		double two = getSportsDao().sumTodaySportsByName(bd, ed,list.get(1).getSportName()+"");
		double three = getSportsDao().sumTodaySportsByName(bd, ed,list.get(2).getSportName()+"");
		LogUtil.i("sportsService sumTodaySportsByType", one+"");
		LogUtil.i("sportsService sumTodaySportsByType", two+"");
		LogUtil.i("sportsService sumTodaySportsByType", three+"");
		HashMap<String, Double> map = new HashMap<String, Double>();
		map.put(list.get(0).getSportName(), one);
		map.put(list.get(1).getSportName(), two);
		map.put(list.get(2).getSportName(), three);
		dietType.setSports(map);
	}
}
