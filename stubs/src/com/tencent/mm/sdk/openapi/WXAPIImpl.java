// Stand-in for the WeChat SDK: no WeChat client here; keeps the last request sent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIImpl implements IWXAPI {
	public SendMessageToWX.Req lastReq;

	public boolean registerApp(String appId) {
		return true;
	}

	public boolean sendReq(SendMessageToWX.Req req) {
		// Kept only; the SDK passes it to WeChat.
		lastReq = req;
		return true;
	}
}
