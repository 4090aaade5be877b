/*
 * Lets the user type one piece of text and hands it back to the screen that started it. The back
 * button finishes without calling setResult, so the caller gets RESULT_CANCELED and no intent.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.big.enterprise.abigenterprise.BEAppManager;

/**
 * A one-field text editor. Submit returns the text under "info" with RequestCode as the result
 * code; the caller sets RequestCode before starting it.
 */
public class EditActivity extends BaseActivity {

	/**
	 * Static, so one value is shared by every instance and stays set between launches.
	 * MakeFoodActivity sets it to 105 just before starting this screen.
	 */
	public static int RequestCode;

	private EditText mEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_edit);
		BEAppManager.getAppManager().addActivity(this);
		initViews();
		initListener();
		initHandler();
	}

	@Override
	public void initViews() {
		// Must run before initListener, because the submit handler reads mEdit.
		mEdit = (EditText) findViewById(R.id.edit);
	}

	@Override
	public void initListener() {
		findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.top_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("info", mEdit.getText().toString());
				setResult(RequestCode, intent);
				finish();
			}
		});
	}

	@Override
	public void initHandler() {

	}
}
