/*
 * Displays the web page whose address the caller passes in the intent. initViews must run before
 * loadUrl, because it finds mWebView and sets its client.
 */
package com.galnonex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.big.enterprise.abigenterprise.BEAppManager;

/**
 * Shows the page at the "scan_match" URL; links open in the same view.
 */
public class FoodMatchWebViewActivity extends BaseActivity {

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_webview);
		BEAppManager.getAppManager().addActivity(this);
		initViews();
		initListener();
		initHandler();
		mWebView.loadUrl(getIntent().getStringExtra("scan_match"));
	}

	@Override
	public void initViews() {
		mWebView = (WebView) findViewById(R.id.webView);
		// Without a WebViewClient, a tapped link would be handed to another app instead of loading
		// in this view.
		mWebView.setWebViewClient(new WebViewClient());
	}

	@Override
	public void initListener() {
		findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initHandler() {

	}
}
