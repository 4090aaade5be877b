// Stand-in for the Weibo share SDK: no Weibo client here; keeps the last request sent, and reads an answer handed in through an intent.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public class WeiboShareAPIImpl implements IWeiboShareAPI {
	public SendMultiMessageToWeiboRequest lastRequest;

	/** The client is taken as installed. */
	public boolean checkEnvironment(boolean showDownloadDialog) {
		// showDownloadDialog is ignored; the SDK can offer the client download.
		return true;
	}

	public boolean sendRequest(SendMultiMessageToWeiboRequest request) {
		// Only kept; the SDK opens the Weibo client.
		lastRequest = request;
		return true;
	}

	/** Hands the errCode in the intent's extras to the handler; false when the intent holds none. */
	public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
		if (intent == null || !intent.hasExtra(BaseResponse.EXTRA_ERR_CODE)) {
			return false;
		}
		BaseResponse response = new BaseResponse();
		response.errCode = intent.getIntExtra(BaseResponse.EXTRA_ERR_CODE, 2);
		handler.onResponse(response);
		return true;
	}
}
