/*
 * Lazily created singleton over android.util.Log, with output gated by the public static LEVEL
 * that all callers share. A tag is either the class name or a given string, and error messages get
 * a leading space.
 */
package com.galnonex.tools;

import android.util.Log;

public class LogUtity {
	
	/**
	 * 保存实例
	 */
	public static LogUtity mLogUtity;
	/**
	 * 等级
	 */
	public static int ERROR = 2;
	public static int INFO = 1;
	public static int NONE = 0;
	
	/**
	 * A higher LEVEL enables more output: at INFO (1) Log_e's check 1 >= 2 fails and only info is
	 * written, ERROR writes both, and NONE writes neither.
	 */
	public static int LEVEL = INFO;

	public static LogUtity getInstance(){
		if(null == mLogUtity){
			synchronized (LogUtity.class) {
				if(null == mLogUtity)
				{
					mLogUtity = new LogUtity();
				}
			}
		}
		return mLogUtity;
	}

	private LogUtity(){
	};
	
	public void Log_e(Class<?> mClass,Object object){
		if(LEVEL>=ERROR){
			Log.e(mClass.getName()," "+object);
		}
	}
	
	public void Log_i(Class<?> mClass,Object object){
		if(LEVEL>=INFO){
			Log.i(mClass.getName(),""+object);
		}
	}
	
	public void Log_e(String tag,Object object){
		if(LEVEL>=ERROR){
			Log.e(tag," "+object);
		}
	}
	
	public void Log_i(String tag,Object object){
		if(LEVEL>=INFO){
			Log.i(tag,""+object);
		}
	}
	
}
