// Stand-in for the Weibo share SDK: creates the share API.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

public class WeiboShareSDK {

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		// appKey and context are ignored.
		return new WeiboShareAPIImpl();
	}
}
