/*
 * Shares a message to Weibo through the Weibo share SDK, using one lazily created WBUtils instance
 * that holds the share API. regToWb must run first to create the API from a Context and APP_KEY;
 * until then both shareImage overloads find a null API and send nothing. Each share packs a text,
 * an image and a web page object with the given URL and description into one multi-message request
 * and sends it through the stored API. getRootViewBitmap is a separate helper that captures a view
 * hierarchy as a bitmap.
 */
package com.galnonex.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.galnonex.activity.R;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.utils.Utility;

//微博
public class WBUtils{
	
	private static WBUtils instance;
	private IWeiboShareAPI mWeiboShareAPI = null;
	public static final String APP_KEY = "YOUR_WEIBO_APP_KEY";
	/**
	 * 获取单例WBUtils对象
	 * 
	 * @return 返回WBUtils的实例
	 */
	public static WBUtils getInstance() {
		// Created on the first call; later calls return the same object, which keeps the API set
		// by regToWb.
		if (instance == null) {
			instance = new WBUtils();
		}
		return instance;
	}
	
	public IWeiboShareAPI getmWeiboShareAPI() {
		return mWeiboShareAPI;
	}

	public void setmWeiboShareAPI(IWeiboShareAPI mWeiboShareAPI) {
		this.mWeiboShareAPI = mWeiboShareAPI;
	}

	public void regToWb(Context context){
		mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(context,APP_KEY);
	}

	public Bitmap getRootViewBitmap(View v){
		// Works on the root view, so the bitmap covers the whole view hierarchy the given view
		// belongs to, not just that view.
		View view = v.getRootView();
		view.setDrawingCacheEnabled(true); 
		view.buildDrawingCache();  
		return view.getDrawingCache();
	}
	
		//分享一条文字，一张图片，一条带url的信息到微博
		public void shareImage(Context context,String shareurl,String desc) {
			
			IWeiboShareAPI api = WBUtils.getInstance().getmWeiboShareAPI();
			
			// 检测微博客户端环境是否正常，如果未安装微博，弹出对话框询问用户下载微博客户端
			if (api != null && api.checkEnvironment(true)) {
				WeiboMultiMessage multmess = new WeiboMultiMessage();

				// 1.添加图片
				ImageObject imageObject = new ImageObject();
				imageObject.setImageObject(
						BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
				
				
				TextObject textobj = new TextObject();
				textobj.text = "我在使用酷镜，"+desc+"。详情猛戳";				
				
				// 初始化从网页分享的Object
				WebpageObject mediaObject = new WebpageObject();
				// Each share gets a fresh GUID as the web page object's identity.
				mediaObject.identify = Utility.generateGUID();
				mediaObject.title = context.getString(R.string.app_name);
				mediaObject.setThumbImage(
						BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
				mediaObject.actionUrl = shareurl;
				mediaObject.description = desc;

				multmess.textObject = textobj;
				multmess.imageObject = imageObject ;
				multmess.mediaObject = mediaObject  ;
				
				SendMultiMessageToWeiboRequest multRequest = new SendMultiMessageToWeiboRequest();
				multRequest.multiMessage = multmess ;
				// The current time in milliseconds, as a string, marks this request's transaction.
				multRequest.transaction = String.valueOf(System.currentTimeMillis());

				
				// Reads the API from the singleton again instead of using api; both refer to the
				// same stored field.
				WBUtils.getInstance().getmWeiboShareAPI().sendRequest(multRequest);
			}
		}
		//分享一条文字，一张图片，一条带url的信息到微博
				public void shareImage(Context context,String shareurl,String desc,Bitmap bitmap) {
					IWeiboShareAPI api = WBUtils.getInstance().getmWeiboShareAPI();
					// 检测微博客户端环境是否正常，如果未安装微博，弹出对话框询问用户下载微博客户端
					if (api != null && api.checkEnvironment(true)) {
						WeiboMultiMessage multmess = new WeiboMultiMessage();

						// 1.添加图片
						ImageObject imageObject = new ImageObject();
						// A null bitmap falls back to the launcher icon, which the other overload
						// always uses.
						if(bitmap == null){
							imageObject.setImageObject(
									BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
						}else{
							imageObject.setImageObject(
									bitmap);
						}
						TextObject textobj = new TextObject();
						// Unlike the first overload, the text here presents desc as a food whose
						// nutrition facts the user found.
						textobj.text = "我发现了【"+desc+"】 的营养真相";				
						// 初始化从网页分享的Object
						WebpageObject mediaObject = new WebpageObject();
						mediaObject.identify = Utility.generateGUID();
						mediaObject.title = context.getString(R.string.app_name);
						mediaObject.setThumbImage(
								BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
						mediaObject.actionUrl = shareurl;
						mediaObject.description = desc;

						multmess.textObject = textobj;
						multmess.imageObject = imageObject ;
						multmess.mediaObject = mediaObject  ;
						
						SendMultiMessageToWeiboRequest multRequest = new SendMultiMessageToWeiboRequest();
						multRequest.multiMessage = multmess ;
						multRequest.transaction = String.valueOf(System.currentTimeMillis());

						
						WBUtils.getInstance().getmWeiboShareAPI().sendRequest(multRequest);
					}
				}
}
