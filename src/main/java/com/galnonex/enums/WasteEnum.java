/*
 * Four colour levels with ids 1 to 4. getValue returns the constant for an id, or null when no
 * constant has it.
 */
package com.galnonex.enums;

public enum WasteEnum {
	RED(1),//红色
	ORANGE(2),//橙色
	DEEPBLUE(3),//深蓝
	BLUE(4);//浅蓝
	private int id;
	private WasteEnum(int id){
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}	
	public static WasteEnum getValue(int id){
		WasteEnum we = null;
		for(int i=0;i<WasteEnum.values().length;i++){
			if(WasteEnum.values()[i].getId()==id){
				we = WasteEnum.values()[i];
				break;
			}
		}
		return we;
	}
}
