// Stand-in for the WeChat SDK: no WeChat client here; keeps the registered app id and the last request sent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIImpl implements IWXAPI {
	public final String appId;
	public String registeredAppId;
	public SendMessageToWX.Req lastReq;

	public WXAPIImpl(String appId) {
		this.appId = appId;
	}

	public boolean registerApp(String appId) {
		registeredAppId = appId;
		return true;
	}

	public boolean sendReq(SendMessageToWX.Req req) {
		lastReq = req;
		return true;
	}
}
