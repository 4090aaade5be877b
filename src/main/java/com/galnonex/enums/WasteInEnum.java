/*
 * Two grey shades with ids 1 and 2. getValue returns the matching constant, or null for any other
 * id.
 */
package com.galnonex.enums;

public enum WasteInEnum {
	DarkGrey(1),
	ShallowGrey(2);
	private int id;
	private WasteInEnum(int id){
		this.id = id;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}	
	public static WasteInEnum getValue(int id){
		WasteInEnum w = null;
		for(int i=0;i<WasteInEnum.values().length;i++){
			if(WasteInEnum.values()[i].getId()==id){
				w = WasteInEnum.values()[i];
				break;
			}
		}
		return w;
	}
}
