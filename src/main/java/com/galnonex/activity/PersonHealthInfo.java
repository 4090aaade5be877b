/*
 * Health-info screen that registers with BEAppManager and shows its layout through
 * baseSetContentview, with no views, listeners or handlers wired.
 */
package com.galnonex.activity;

import android.os.Bundle;

import com.big.enterprise.abigenterprise.BEAppManager;

public class PersonHealthInfo extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BEAppManager.getAppManager().addActivity(this);
		baseSetContentview(R.layout.layout_person_h_info);
		
	}

	@Override
	public void initViews() {
		
	}

	@Override
	public void initListener() {
		
	}

	/**
	 * The empty override ignores the back key, so back does not close this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	public void initHandler() {
		
	}


}
