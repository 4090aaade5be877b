/*
 * Error codes as signed ints, mostly negative, with NOMAIL at 0. getValue maps a code back to its
 * constant, and isExceptionEnum checks whether a string holds one of these codes.
 */
package com.galnonex.enums;

/**
 * 接口异常枚举
 * 
 */
public enum ExceptionEnum {
	RUNTIME_EXCEPTION(-1),//网络请求异常
    NET_EXCEPTION(-2),//网络异常
    WARM_DATA_EXCEPTION(-3),//参数异常
    CONNECTION_EXCEPTION(-4),//连接异常
    EMAIL_BE_USED(-5),//该邮箱已被使用
    NOMAIL(0),
    JSON_EXCEPTION(-6),//json解析失败
    EMAIL_NOT_EXIST(-7),//用户未注册
    PASSWORD_WRONG(-8),//密码错误
    NO_LOGIN(-9),//未登录
    SCORE_LESS(-10),//积分不足
    ERROR_EMAIL(-11),//邮箱格式不正确
    OTHER_LOGIN(-12),//在其它地方已经登陆
    HASBEEN_PRAISE(-13),//已经点过赞了
    CODEERROR(-14);//验证码错误
	private int type;
	private ExceptionEnum(int type){
		this.type = type;
	}
	private ExceptionEnum(){}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	/**
	 * Returns the first constant whose code matches, or null when none does.
	 */
	public static  ExceptionEnum getValue(int type){
		ExceptionEnum e = null;
		for(int i=0;i<ExceptionEnum.values().length;i++){
			if(ExceptionEnum.values()[i].getType()==type){
				e = ExceptionEnum.values()[i];
				break;
			}
		}
		return e;
	}
	/**判断是否为已定义的异常*/
	public static boolean isExceptionEnum(String type){
		// For example, "-8" parses to PASSWORD_WRONG and gives true, and "0" gives true through
		// NOMAIL. A non-numeric or null string throws while parsing. The catch swallows that, so
		// the result stays false.
		boolean isExce = false;
		try{
			ExceptionEnum e = getValue(Integer.parseInt(type));
			if(e!=null){
				isExce = true;
			}
		}catch(Exception e){
		}
		return isExce;
	}
}
