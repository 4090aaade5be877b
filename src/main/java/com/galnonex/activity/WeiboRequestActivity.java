/*
 * Receives the result of a Weibo share. onCreate passes the launching intent to the share API held
 * by WBUtils, which calls onResponse. onResponse shows the outcome in the text view and a toast,
 * then closes the screen.
 */
package com.galnonex.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.galnonex.tools.WBUtils;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;

public class WeiboRequestActivity extends Activity implements IWeiboHandler.Response{
	private TextView mTextView;
	private Handler mHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_result);
		mTextView = (TextView)findViewById(R.id.textView1);
		initHandler();
		// 处理微博分享的返回结果
		WBUtils.getInstance().getmWeiboShareAPI().handleWeiboResponse(getIntent(), this);
	}

	/**
	 * Message 0 shows a toast, waits three seconds, then closes the screen; any other message
	 * closes it at once.
	 */
	private void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Toast.makeText(WeiboRequestActivity.this, "3秒后返回...", Toast.LENGTH_SHORT).show();
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					finish();
					break;
				default:
					finish();
					break;
				}
			}
		};
		
	}

	@Override
	public void onResponse(BaseResponse response) {
		// errCode 0 reports success and 1 cancellation; 2 and any other code report failure. Every
		// case then finishes the activity.
		switch (response.errCode) {
		case 0:
			mTextView.setText("分享成功!");
			Toast.makeText(this, "分享成功!", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			mTextView.setText("取消分享!");
			Toast.makeText(this, "取消分享!", Toast.LENGTH_SHORT).show();
			break;
		case 2:
			mTextView.setText("分享失败!");
			Toast.makeText(this, "分享失败!", Toast.LENGTH_SHORT).show();
			break;
			default:
				mTextView.setText("分享失败!");
				Toast.makeText(this, "分享失败!", Toast.LENGTH_SHORT).show();
				break;
		}
		finish();
	}

}
