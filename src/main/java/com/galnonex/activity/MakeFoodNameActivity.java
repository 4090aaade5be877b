/*
 * Asks for a dish name before creating it. The back icon closes the screen. Next requires a
 * non-empty name, then opens MakeFoodActivity with type 1 and that name and finishes this screen.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

public class MakeFoodNameActivity extends BaseActivity {

	private ImageView mTop_back;
	private EditText mEdit_foodname;
	private Button mNext;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_addname);
		initViews();
		initListener();

	}

	@Override
	public void initViews() {

		mTop_back = (ImageView) findViewById(R.id.top_back);
		mEdit_foodname = (EditText) findViewById(R.id.edit_foodname);
		mNext = (Button) findViewById(R.id.next);

	}

	@Override
	public void initListener() {
		mTop_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		
		mNext.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String name=mEdit_foodname.getText().toString();
				// Only an empty field is rejected; a name made of spaces passes.
				if(TextUtils.isEmpty(name)){
					showToast("请输入食物名称");
				}else{
					Intent intent=new Intent(MakeFoodNameActivity.this,MakeFoodActivity.class);
					intent.putExtra("type", 1);
					intent.putExtra("name", name);
					startActivity(intent);
					// Finishing here means going back from MakeFoodActivity skips this screen.
					finish();
				}
			}
		});

	}

	@Override
	public void initHandler() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics session tracking, paired with onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
