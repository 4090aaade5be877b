/*
 * Collects preferred food categories as string codes, joins them into one comma-separated string
 * on the shared user information, then sends the whole user record to OraService and waits on
 * mUpdateHandler for the outcome. All buttons share one anonymous listener. A progress dialog is
 * shown before the service call and dismissed when the handler receives any message; a what of 0
 * opens MainActivity, any other value shows a failure toast and stays on this screen.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.service.OraService;

import java.util.ArrayList;
import java.util.List;

public class YindaoFourActivity extends BaseActivity {

	private Button mBtn_rou, mBtn_shucai, mBtn_dou, mBtn_dan, mBtn_nai,
			mBtn_yinliao, mFinish, mLast;
	/**
	 * Selected codes in tap order; each button's selected flag keeps its code present at most
	 * once.
	 */
	private List<String> lovely_ingredients = new ArrayList<String>();
	/**
	 * Built in initHandler, which onCreate runs after initListener; it has to exist before finish
	 * is tapped because it is passed to the service.
	 */
	private Handler mUpdateHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BEAppManager.getAppManager().addActivity(this);
		setContentView(R.layout.layout_yindao4);
		this.initViews();
		this.initListener();
		this.initHandler();
	}

	@Override
	public void initViews() {
		mBtn_rou = (Button) findViewById(R.id.btn_rou);
		mBtn_shucai = (Button) findViewById(R.id.btn_shucai);
		mBtn_dou = (Button) findViewById(R.id.btn_dou);
		mBtn_dan = (Button) findViewById(R.id.btn_dan);
		mBtn_nai = (Button) findViewById(R.id.btn_nai);
		mBtn_yinliao = (Button) findViewById(R.id.btn_yinliao);
		mFinish = (Button) findViewById(R.id.finish);
		mLast = (Button) findViewById(R.id.last);
	}

	@Override
	public void initListener() {
		mBtn_dan.setOnClickListener(listener);
		mBtn_dou.setOnClickListener(listener);
		mBtn_nai.setOnClickListener(listener);
		mBtn_rou.setOnClickListener(listener);
		mBtn_shucai.setOnClickListener(listener);
		mBtn_yinliao.setOnClickListener(listener);
		mFinish.setOnClickListener(listener);
		mLast.setOnClickListener(listener);
	}

	private View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {
			case R.id.last:
				onBackPressed();
				break;
			case R.id.btn_rou:

				// Every food case follows this toggle: a selected button is deselected and its
				// code removed by equality, an unselected one is selected and its code appended.
				if (v.isSelected()) {
					v.setSelected(false);
					lovely_ingredients.remove("2");
				} else {
					v.setSelected(true);
					lovely_ingredients.add("2");
				}
				break;
			case R.id.btn_shucai:

				if (v.isSelected()) {
					v.setSelected(false);
					lovely_ingredients.remove("4");
				} else {
					v.setSelected(true);
					lovely_ingredients.add("4");
				}
				break;
			case R.id.btn_dou:

				if (v.isSelected()) {
					v.setSelected(false);
					lovely_ingredients.remove("5");
				} else {
					v.setSelected(true);
					lovely_ingredients.add("5");
				}
				break;
			case R.id.btn_dan:

				if (v.isSelected()) {
					v.setSelected(false);
					lovely_ingredients.remove("8");
				} else {
					v.setSelected(true);
					lovely_ingredients.add("8");
				}
				break;
			case R.id.btn_nai:

				if (v.isSelected()) {
					v.setSelected(false);
					lovely_ingredients.remove("3");
				} else {
					v.setSelected(true);
					lovely_ingredients.add("3");
				}
				break;
			case R.id.btn_yinliao:

				if (v.isSelected()) {
					v.setSelected(false);
					lovely_ingredients.remove("6");
				} else {
					v.setSelected(true);
					lovely_ingredients.add("6");
				}
				break;
			case R.id.finish:
				// With nothing selected the ingredient field is left untouched, so any earlier
				// value stays and is still sent.
				if (lovely_ingredients.size() != 0) {
					getSApplactions()
							.getUserInfomation()
							.setLovely_ingredients_type(
									getIngredients(lovely_ingredients));
				}
				BELogger.i("yindao4", getSApplactions().getUserInfomation()
						.toString());
				// The dialog stays up until mUpdateHandler receives the service result.
				showDialog();
				OraService.getInstance().updateUserDetail(
						getSApplactions().getUserInfomation(), mUpdateHandler,
						false);
				break;
			default:
				break;
			}

			// Runs after every click, including last and finish.
			BELogger.i("yindao4", lovely_ingredients.toString());
		}
	};

	@Override
	public void initHandler() {
		mUpdateHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Every reply closes the dialog first, whatever its result.
				dismissDialog();
				switch (msg.what) {
				case 0:
					showToast("保存成功");
					Intent intent = new Intent(YindaoFourActivity.this,
							MainActivity.class);
					startActivity(intent);
					break;

				default:
					showToast("保存失败");
					break;
				}
			}
		};

	}

	/**
	 * 获取喜欢摄入成分种类
	 */
	public String getIngredients(List<String> list) {
		// Joins the codes in list order: the first one starts the string and each later one is
		// prefixed with a comma, so ["2","8"] gives "2,8", one code gives no comma, and an empty
		// list gives an empty string.
		String unIngredients = "";
		for (int i = 0; i < list.size(); i++) {
			if (unIngredients == "") {
				unIngredients = list.get(i) + "";
			} else {
				unIngredients += "," + list.get(i);
			}

		}
		return unIngredients;
	}

}
