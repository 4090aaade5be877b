/*
 * Holds one process-wide WeChat IWXAPI handle, reached through getInstance, which creates the
 * instance lazily without locking.
 */
package com.galnonex.tools;

import android.content.Context;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class MMUtils {

	
	public static final  String APP_ID="YOUR_WECHAT_APP_ID";
	
	private static MMUtils instance;
	
	public static MMUtils getInstance() {
		if(instance == null) {
			instance = new MMUtils();
		}
		return instance;
	}
	
	/**
	 * Stays null until regToWx or setmWXApi runs, so getmWXApi returns null before that.
	 */
	private IWXAPI mWXApi;
	
	public IWXAPI getmWXApi() {
		return mWXApi;
	}
	public void setmWXApi(IWXAPI mWXApi) {
		this.mWXApi = mWXApi;
	}
	
	/**
	 * 向微信注册
	 */
	public void regToWx(Context context){
		
		//通过WXAPIFactory工厂，获取IWXAPI的实例
		mWXApi = WXAPIFactory.createWXAPI(context, APP_ID);
		
		//将应用的appId注册到微信
		mWXApi.registerApp(APP_ID);
	}
	
	
}
