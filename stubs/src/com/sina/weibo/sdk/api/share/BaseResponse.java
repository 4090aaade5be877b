// Stand-in for the Weibo share SDK: the answer to a share (errCode 0 ok, 1 cancelled, 2 failed).
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
	/** The intent extra (an int) that carries errCode back to the app. */
	public static final String EXTRA_ERR_CODE = "weibo_share_err_code";

	public int errCode;
}
