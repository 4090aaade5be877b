/*
 * Occupation categories, each with an id from 0 to 6 and a Chinese label. NO and OTHER share the
 * same label. queryStatusById scans the constants and returns null for an id outside that range.
 */
package com.galnonex.enums;

public enum PeopleStatusEnum {
	NO(0,"其他"),
	STUDENT(1,"白领"),
	NIGHT(2,"IT工作者"),
	WHITE(3,"运动员"),
	FREEDOM(4,"学生"),
	woman(5,"工人"),
	OTHER(6,"其他");
	private int id;
	private String cn;
	/**
	 * Matches on the stored id, not the constant's position. For example, 4 gives FREEDOM.
	 */
	public static PeopleStatusEnum queryStatusById(int id){
		PeopleStatusEnum p = null;
		for (int i = 0; i < PeopleStatusEnum.values().length; i++) {
			if (id == PeopleStatusEnum.values()[i].getId()) {
				p = PeopleStatusEnum.values()[i];
				break;
			}
		}
		return p;
	}
	private PeopleStatusEnum(int id,String cn){
		this.id = id;
		this.cn = cn;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getCn() {
		return cn;
	}
	public void setCn(String cn) {
		this.cn = cn;
	}
	
}
