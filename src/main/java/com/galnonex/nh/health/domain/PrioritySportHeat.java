/*
 * Holds one entry of the frequently used sports history: a priority id, an execution date, a
 * timestamp, a sport id and the list of SportsHeat objects for it. Unlike most domain classes
 * beside it, it is not Serializable.
 */
package com.galnonex.nh.health.domain;

import java.util.List;

/**
 * 历史运动常用表
 * 
 */
public class PrioritySportHeat {

	// 执行日期
	private String exec_date;

	// 优先级别
	private int id;

	// 时间戳
	private long time;

	// 历史运动对象
	private List<SportsHeat> sportHeats;

	// 运动id
	private String sport_id;

	public String getExec_date() {
		return exec_date;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public void setExec_date(String exec_date) {
		this.exec_date = exec_date;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<SportsHeat> getSportHeats() {
		return sportHeats;
	}

	public void setSportHeats(List<SportsHeat> sportHeats) {
		this.sportHeats = sportHeats;
	}

	public String getSport_id() {
		return sport_id;
	}

	public void setSport_id(String sport_id) {
		this.sport_id = sport_id;
	}

	@Override
	public String toString() {
		// time is left out of the printed form.
		return "PrioritySportHeat [id=" + id + ", sportHeats=" + sportHeats
				+ ", sport_id=" + sport_id + ", exec_date=" + exec_date + "]";
	}

}
