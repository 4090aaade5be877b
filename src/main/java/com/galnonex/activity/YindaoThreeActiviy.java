/*
 * Guide screen where the user picks one of three activity levels and one of six people-status
 * tiles. Each tap marks that view selected and writes the choice into the shared user info at
 * once. On creation, initData reads the stored values back and selects the matching views. One
 * click listener serves all eleven views and dispatches on view id. Next opens YIndaoFiveActivity
 * and Last goes back.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.galnonex.enums.PeopleStatusEnum;

/**
 * description:新手引导界面，初始化相关的标记信息
 * 
 **/
public class YindaoThreeActiviy extends BaseActivity {

	private Button mJob_middle;
	private Button mJob_heave;
	private Button mJob_light;
	private Button mNext;
	private Button mLast;
	private ImageView mJob_bailing;
	private ImageView mJob_intent;
	private ImageView mJob_sporter;
	private ImageView mJob_student;
	private ImageView mJob_worker;
	private ImageView mJob_others;
	/**
	 * These fields hold the last selected level id and status id, written by initVisiable and
	 * initVisiableJob. Their defaults name the light button and the others tile, but nothing is
	 * marked selected until initData or a tap does it.
	 */
	private int mJob_id = R.id.job_light;
	private int mJob_statue_id = R.id.job_others;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BEAppManager.getAppManager().addActivity(this);
		// The layout must be set before initViews, because findViewById searches it. initViews
		// must run before initListener, which dereferences the fields it fills.
		setContentView(R.layout.layout_yindao3);
		initViews();
		initListener();
		initData();
	}

	/**
	 * 设置当前的状态
	 */
	private void initData() {
		int type = getSApplactions().getUserInfomation().getMovingStatus();
		// Moving status 1, 2 and 3 map to the light, middle and heave buttons, the same codes the
		// listener stores. Any other value leaves none of the three selected.
		switch (type) {
		case 1:
			initVisiable(R.id.job_light);
			break;
		case 2:
			initVisiable(R.id.job_middle);
			break;
		case 3:
			initVisiable(R.id.job_heave);
			break;
		default:
			break;
		}
		int jobType = getSApplactions().getUserInfomation().getPeopleStatus()
				.getId();
		// Ids 0 and 6 both select the others tile, but tapping it stores 6, so a stored 0 is shown
		// as others and becomes 6 only after a tap.
		switch (jobType) {
		case 0:
			initVisiableJob(R.id.job_others);
			break;
		case 1:
			initVisiableJob(R.id.job_bailing);
			break;
		case 2:
			initVisiableJob(R.id.job_intent);
			break;
		case 3:
			initVisiableJob(R.id.job_sporter);
			break;
		case 4:
			initVisiableJob(R.id.job_student);
			break;
		case 5:
			initVisiableJob(R.id.job_worker);
			break;
		case 6:
			initVisiableJob(R.id.job_others);
			break;

		default:
			break;
		}

	}

	private View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Each choice was saved when it was tapped, so Next only moves on. This activity is
			// not finished, so going back returns here.
			case R.id.next:
				Intent intent = new Intent(YindaoThreeActiviy.this,
						YIndaoFiveActivity.class);
				startActivity(intent);
				break;
			case R.id.last:
				onBackPressed();
				break;
			// The level buttons store 2 for middle, 3 for heave and 1 for light, the codes
			// initData switches on.
			case R.id.job_middle:
				initVisiable(v.getId());
				getSApplactions().getUserInfomation().setMovingStatus(2);
				break;
			case R.id.job_heave:
				initVisiable(v.getId());
				getSApplactions().getUserInfomation().setMovingStatus(3);
				break;
			case R.id.job_light:
				initVisiable(v.getId());
				getSApplactions().getUserInfomation().setMovingStatus(1);
				break;
			// The status tiles store the PeopleStatusEnum entries with ids 1 to 6, matching
			// initData's cases.
			case R.id.job_bailing:
				initVisiableJob(v.getId());
				getSApplactions().getUserInfomation().setPeopleStatus(PeopleStatusEnum.queryStatusById(1));
				break;
			case R.id.job_intent:
				initVisiableJob(v.getId());
				getSApplactions().getUserInfomation().setPeopleStatus(PeopleStatusEnum.queryStatusById(2));
				break;
			case R.id.job_sporter:
				initVisiableJob(v.getId());
				getSApplactions().getUserInfomation().setPeopleStatus(PeopleStatusEnum.queryStatusById(3));
				break;
			case R.id.job_student:
				initVisiableJob(v.getId());
				getSApplactions().getUserInfomation().setPeopleStatus(PeopleStatusEnum.queryStatusById(4));
				break;
			case R.id.job_worker:
				initVisiableJob(v.getId());
				getSApplactions().getUserInfomation().setPeopleStatus(PeopleStatusEnum.queryStatusById(5));
				break;
			case R.id.job_others:
				initVisiableJob(v.getId());
				getSApplactions().getUserInfomation().setPeopleStatus(PeopleStatusEnum.queryStatusById(6));
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void initViews() {
		mJob_middle = (Button) findViewById(R.id.job_middle);
		mJob_heave = (Button) findViewById(R.id.job_heave);
		mJob_light = (Button) findViewById(R.id.job_light);
		mNext = (Button) findViewById(R.id.next);
		mLast = (Button) findViewById(R.id.last);
		mJob_bailing = (ImageView) findViewById(R.id.job_bailing);
		mJob_intent = (ImageView) findViewById(R.id.job_intent);
		mJob_sporter = (ImageView) findViewById(R.id.job_sporter);
		mJob_student = (ImageView) findViewById(R.id.job_student);
		mJob_worker = (ImageView) findViewById(R.id.job_worker);
		mJob_others = (ImageView) findViewById(R.id.job_others);
	}

	@Override
	public void initListener() {
		mJob_heave.setOnClickListener(listener);
		mJob_light.setOnClickListener(listener);
		mJob_middle.setOnClickListener(listener);
		mNext.setOnClickListener(listener);
		mLast.setOnClickListener(listener);
		mJob_bailing.setOnClickListener(listener);
		mJob_intent.setOnClickListener(listener);
		mJob_others.setOnClickListener(listener);
		mJob_sporter.setOnClickListener(listener);
		mJob_student.setOnClickListener(listener);
		mJob_worker.setOnClickListener(listener);

	}

	@Override
	public void initHandler() {

	}

	/**
	 * Clears the selected state of all three level buttons, then selects the given one, so exactly
	 * one stays selected. The id should be one of the three; any other id would be selected while
	 * all three stay cleared.
	 */
	private void initVisiable(int id) {
		int[] visiable = { R.id.job_middle, R.id.job_heave, R.id.job_light };
		for (int i : visiable) {
			findViewById(i).setSelected(false);
		}
		mJob_id = id;
		findViewById(id).setSelected(true);
	}

	/**
	 * Same pattern for the six status tiles: all are deselected, then the given id is selected and
	 * recorded.
	 */
	private void initVisiableJob(int id) {
		int[] visiable = { R.id.job_bailing, R.id.job_intent, R.id.job_sporter,
				R.id.job_student, R.id.job_worker, R.id.job_others };
		for (int i : visiable) {
			findViewById(i).setSelected(false);
		}
		mJob_statue_id = id;
		findViewById(id).setSelected(true);
	}
}
