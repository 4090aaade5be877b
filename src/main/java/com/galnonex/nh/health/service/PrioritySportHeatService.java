/*
 * Reads and writes sport priority records through PrioritySportHeatDao. For the latest record it
 * also resolves the '-' separated sport names into SportsHeat objects using SportsHeatService.
 * Both collaborators are created lazily on first use, and the overloads that take an
 * SQLiteDatabase hand the caller's database to the dao.
 */
package com.galnonex.nh.health.service;

import android.database.sqlite.SQLiteDatabase;

import com.galnonex.nh.health.dao.PrioritySportHeatDao;
import com.galnonex.nh.health.domain.PrioritySportHeat;
import com.galnonex.nh.health.domain.SportsHeat;

import java.util.ArrayList;
import java.util.List;

/**
 * 优先级的service层
 */
public class PrioritySportHeatService {
	private PrioritySportHeatDao heatDao;
	
	private SportsHeatService sportService;
	public PrioritySportHeatDao getHeatDao() {
		if(heatDao==null){
			heatDao = new PrioritySportHeatDao();
		}
		return heatDao;
	}
	
	
	
	public SportsHeatService getSportService() {
		if(null==sportService){
			sportService = new SportsHeatService();
		}
		return sportService;
	}

	/**
	 * 存入数据
	 * @param prioritySportHeat
	 */
	public int save(PrioritySportHeat prioritySportHeat){
		return getHeatDao().savePrioritySportHeat(prioritySportHeat);
	}
	/**
	 * 存入数据
	 * @param prioritySportHeat
	 */
	public int save(PrioritySportHeat prioritySportHeat,SQLiteDatabase db){
		return getHeatDao().savePrioritySportHeat(prioritySportHeat,db);
	}
	public int saveAndRollBackId(PrioritySportHeat phy){
		return getHeatDao().saveAndRollId(phy);
	}
	
	/**
	 * 删除数据
	 * @param prioritySportHeat
	 */
	public int delete(PrioritySportHeat prioritySportHeat){
		return getHeatDao().deletePrioritySportHeat(prioritySportHeat);
	} 
	
	public int deleteAll(){
		return getHeatDao().deleteAll();
	}
	public int deleteAll(SQLiteDatabase db){
		return getHeatDao().deleteAll(db);
	}
	public int update(PrioritySportHeat prioritySportHeat){
		return getHeatDao().updatePrioritySportHeat(prioritySportHeat);
	}
	
	/**
	 * 获取最后一个优先级数据 
	 * @return PrioritySportHeat
	 */
	public PrioritySportHeat queryLastPriority(){
		return getHeatDao().querySportHeatPriorityByUserByLast();
	}
	/**
	 * 获取最后一个优先级数据，并根据其中以"-"分隔的运动名称查询对应的运动对象，放入该优先级对象中
	 * @return PrioritySportHeat
	 */
	public PrioritySportHeat queryLastPriorityAndUpdateSports(){
		// The latest record must exist, since its sport_id is read without a null check. Each name
		// is looked up in order and kept only if it is found with a non-null sport name, so
		// 'Run-Swim-Jump' with Jump unknown yields [Run, Swim]. When sport_id is null, the record
		// is returned without setting its sport list.
		PrioritySportHeat p = getHeatDao().querySportHeatPriorityByUserByLast();
		String sportNames = p.getSport_id();
		List<SportsHeat> heats=new ArrayList<SportsHeat>();
		if(null!=sportNames){
			String [] names=sportNames.split("-");
			for(int i=0;i<names.length;i++){
				SportsHeat s=getSportService().findSportsHeatByName(names[i]);
				if(s!=null&&null!=s.getSportName()){
					heats.add(s);
				}
			}
			p.setSportHeats(heats);
			return p;
		}else{
			return p;
		}
		
		
	}
	/**
	 * Returns the dao's list without a type parameter.
	 */
	public  List queryAll(){
		return getHeatDao().queryAll();
	}
}
