/*
 * Operation codes 1 to 3 for add, update and delete. getValue scans the constants and returns the
 * one with that code, or null for any other number.
 */
package com.galnonex.enums;

/**操作枚举*/
public enum StatusEnum {
	ADD(1),
	UPDATE(2),
	DELETE(3);
	private int type;
	private StatusEnum(){}
	private StatusEnum(int type){
		this.type = type;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public static  StatusEnum getValue(int id){
		StatusEnum e = null;
		for(int i=0;i<StatusEnum.values().length;i++){
			if(StatusEnum.values()[i].getType()==id){
				e =StatusEnum.values()[i];
				break;
			}
		}
		return e;
	}
}
