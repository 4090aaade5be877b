/*
 * Passes sport-type operations through to a SportsHeatDao built on first use and returns whatever
 * the dao returns. findSportsHeatByName is the lookup PrioritySportHeatService uses to turn stored
 * sport names into full SportsHeat objects.
 */
package com.galnonex.nh.health.service;

import com.galnonex.nh.health.dao.SportsHeatDao;
import com.galnonex.nh.health.domain.SportsHeat;

import java.util.List;

/**
 * 运动种类相关的活动
 * 
 * @继承关系： SportsHeatService extends Object
 * @实现接口： None
 */
public class SportsHeatService {
	private SportsHeatDao heatDao = null;

	private SportsHeatDao getHeatDao() {
		if (heatDao == null)
			heatDao = new SportsHeatDao();
		return heatDao;
	}

	public int save(SportsHeat sportsHeat) {
		return getHeatDao().save(sportsHeat);
	}

	public int update(SportsHeat sportsHeat) {
		return getHeatDao().Update(sportsHeat);
	}

	public int delete(SportsHeat sportsHeat) {
		return getHeatDao().Delete(sportsHeat);
	}

	public int deleteAll() {
		return getHeatDao().DeleteAll();
	}

	public List<SportsHeat> findSportsHeat() {
		return getHeatDao().findSportsHeat();
	}

	/**
	 * 根据数值查询数值
	 * @param sportsName 运动名字
	 * @param Heatnum 数值
	 * @return 数值
	 */
	public double getSportsNameAndNumCatchValue(String sportsName,double Heatnum){
		// The sport name and number are handed to the dao unchanged, and the dao's double result
		// for that sport and amount is returned as is.
		return getHeatDao().getSportsNameAndNumCatchValue(sportsName, Heatnum);
	}
	
	/**
	 * 获取最大日期
	 */
	public String getMaxDate(){
		return getHeatDao().getMaxDate();
	}
	
	/**
	 * 查询该运动种类的详情
	 * @param sportName 运动名字
	 * @return SportsHeat
	 */
	public SportsHeat findSportsHeatByName(String sportName){
		return getHeatDao().findSportsHeatByName(sportName);
	}
}
