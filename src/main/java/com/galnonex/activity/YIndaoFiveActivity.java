/*
 * Lets the user toggle six condition buttons, keeps the chosen DiseaseEnum constants in a list,
 * and on finish stores that list on the shared user information and opens YindaoFourActivity.
 * onCreate registers the activity with the app manager, inflates the layout, binds the buttons and
 * makes this activity every button's click listener, so one switch in onClick handles all of them.
 * The list is created after the listeners are attached, which is harmless because clicks are only
 * delivered once onCreate has returned.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.galnonex.nh.enums.DiseaseEnum;

import java.util.ArrayList;
import java.util.List;

public class YIndaoFiveActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Six condition toggles plus the two navigation buttons; each toggle's selected flag mirrors
     * whether its constant is currently in mlist.
     */
    private Button mB_gxy, mB_xzb, mB_tnb, mB_sm, mB_wb, mB_px, mFinish, mLast;
    /**
     * Chosen conditions in tap order; because each button's selected flag decides between add and
     * remove, a constant appears at most once.
     */
    private List<DiseaseEnum> mlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BEAppManager.getAppManager().addActivity(this);
        setContentView(R.layout.layout_yindao5);
        this.initViews();
        this.initListener();

        // Starts empty, so finishing without any selection stores an empty list.
        mlist = new ArrayList<DiseaseEnum>();

    }

    @Override
    public void initViews() {
        mB_gxy = (Button) findViewById(R.id.b_gxy);
        mB_xzb = (Button) findViewById(R.id.b_xzb);
        mB_tnb = (Button) findViewById(R.id.b_tnb);
        mB_sm = (Button) findViewById(R.id.b_sm);
        mB_wb = (Button) findViewById(R.id.b_wb);
        mB_px = (Button) findViewById(R.id.b_px);
        mFinish = (Button) findViewById(R.id.finish);
        mLast = (Button) findViewById(R.id.last);

    }

    @Override
    public void initListener() {

        mB_gxy.setOnClickListener(this);
        mB_px.setOnClickListener(this);
        mB_sm.setOnClickListener(this);
        mB_tnb.setOnClickListener(this);
        mB_wb.setOnClickListener(this);
        mB_xzb.setOnClickListener(this);
        mFinish.setOnClickListener(this);
        mLast.setOnClickListener(this);

    }

    @Override
    public void initHandler() {

    }

    @Override
    public void onClick(View v) {

        // Each toggle case uses a fixed ordinal of DiseaseEnum.values(): gxy 0, xzb 1, tnb 2, sm
        // 3, wb 4, px 5, so reordering the enum changes which condition a button records.
        switch (v.getId()) {
            case R.id.last:
                // Going back leaves this screen without storing mlist on the user information.
                onBackPressed();
                break;
            case R.id.finish:
                // Stores the current selection and moves on to YindaoFourActivity; this activity
                // is not finished, so pressing back there returns here with the toggles as they
                // were.
                getSApplactions().getUserInfomation().setDiseaseEnums(mlist);
                Log.i("",mlist.toString());
                Intent intent = new Intent(this, YindaoFourActivity.class);
                startActivity(intent);
                break;
            case R.id.b_gxy:
                // First tap selects, adds the constant and turns the text blue; a second tap
                // reverses all three, so tapping b_gxy twice leaves mlist unchanged and the text
                // white.
                if (!v.isSelected()) {
                    v.setSelected(true);
                    mlist.add(DiseaseEnum.values()[0]);
                    mB_gxy.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.blue));
                } else {
                    v.setSelected(false);
                    // A DiseaseEnum argument picks List.remove(Object), so this removes the
                    // matching constant, not the element at position 0.
                    mlist.remove(DiseaseEnum.values()[0]);
                    mB_gxy.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.white));
                }
                break;
            case R.id.b_xzb:
                if (!v.isSelected()) {
                    v.setSelected(true);
                    mlist.add(DiseaseEnum.values()[1]);
                    mB_xzb.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.blue));
                } else {
                    v.setSelected(false);
                    mlist.remove(DiseaseEnum.values()[1]);
                    mB_xzb.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.white));
                }
                break;
            case R.id.b_tnb:
                if (!v.isSelected()) {
                    v.setSelected(true);
                    mlist.add(DiseaseEnum.values()[2]);
                    mB_tnb.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.blue));
                } else {
                    v.setSelected(false);
                    mlist.remove(DiseaseEnum.values()[2]);
                    mB_tnb.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.white));
                }
                break;
            case R.id.b_sm:
                if (!v.isSelected()) {
                    v.setSelected(true);
                    mlist.add(DiseaseEnum.values()[3]);
                    mB_sm.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.blue));
                } else {
                    v.setSelected(false);
                    mlist.remove(DiseaseEnum.values()[3]);
                    mB_sm.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.white));
                }
                break;
            case R.id.b_wb:
                if (!v.isSelected()) {
                    v.setSelected(true);
                    mlist.add(DiseaseEnum.values()[4]);
                    mB_wb.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.blue));
                } else {
                    v.setSelected(false);
                    mlist.remove(DiseaseEnum.values()[4]);
                    mB_wb.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.white));
                }
                break;
            case R.id.b_px:
                if (!v.isSelected()) {
                    v.setSelected(true);
                    mlist.add(DiseaseEnum.values()[5]);
                    mB_px.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.blue));
                } else {
                    v.setSelected(false);
                    mlist.remove(DiseaseEnum.values()[5]);
                    mB_px.setTextColor(getApplicationContext().getResources()
                            .getColor(R.color.white));
                }
                break;
            default:
                break;
        }
    }
}
