/*
 * Shows the foods of one collection in a grid with their count, opens FoodInfoActivity for a
 * tapped food, and deletes foods while a toggled delete mode is on. onCreate reads the "type",
 * "id" and "name" extras. Type 1 with id 119, and type 2, query queryCookFoodByMyself; type 1 with
 * any other id queries that collection type; other types start no query. Load results arrive on
 * mHandler. Each delete answers through its own small handler, which forwards the reply to
 * mDelectHandler to drop the food and update the count. The delete call follows the same type and
 * id routing as the load.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.galnonex.adapter.CollectionAdapter;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.service.OraService;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class CollectioninfoActivity extends BaseActivity implements CollectionAdapter.OnDelectListener {

    /**
     * Static, so this value is shared by all instances and keeps the last value set.
     * TYPE_FOR_FOOD comes from the "type" extra: 1 = opened from a collection type, 2 = the user's
     * own dishes.
     */
    public static int TYPE_FOR_FOOD = -1;

    private ImageView mBack;
    private ImageView mDelect;
    private GridView mGridView;
    private TextView mName;
    private TextView mNum;

    /**
     * Flipped by each tap on the top-right button and pushed to the adapter before a redraw.
     */
    public boolean isDelect = false;

    private CollectionAdapter mAdapter;

    /**
     * Receives the load result: NOMAIL fills the grid, and any other code shows a failure message.
     */
    private Handler mHandler;
    /**
     * Receives forwarded delete replies whose obj is the food to remove.
     */
    private Handler mDelectHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_coll_info);
        BEAppManager.getAppManager().addActivity(this);
        initViews();
        initListener();
        initHandler();

        mAdapter = new CollectionAdapter(this);
        mAdapter.setmListener(this);
        Intent intent = getIntent();
        // A missing extra gives -1, which starts no query here and makes onDelect send no request.
        TYPE_FOR_FOOD = intent.getIntExtra("type", -1);
        String name = intent.getStringExtra("name");
        mName.setText(name);

        if (TYPE_FOR_FOOD == 1) {
            long id = intent.getLongExtra("id", -1);

            // The dialog opened here is closed in mHandler, either by dismissDialog on NOMAIL or
            // by the failure message on any other code.
            showDialog();
            // 自己制作的菜品
            if (id == 119) {
                OraService.getInstance().queryCookFoodByMyself(mHandler);
            }// 收藏的菜品
            else {
                OraService.getInstance().queryFoodByCollectionTypeId(id, mHandler);
            }
        } else if (TYPE_FOR_FOOD == 2) {
            showDialog();
            OraService.getInstance().queryCookFoodByMyself(mHandler);
        }
    }

    @Override
    public void initViews() {
        mGridView = (GridView) findViewById(R.id.coll_info_gv);
        mBack = (ImageView) findViewById(R.id.top_back);
        mName = (TextView) findViewById(R.id.coll_name);
        mNum = (TextView) findViewById(R.id.food_num);
        mDelect = (ImageView) findViewById(R.id.top_submit);
    }

    @Override
    public void initListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped food is taken from the adapter's list at the grid position and passed
                // whole in the "food" extra.
                Food food = mAdapter.getmList().get(position);
                Intent intent = new Intent(CollectioninfoActivity.this, FoodInfoActivity.class);
                intent.putExtra("food", food);
                startActivity(intent);
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mDelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isDelect) {
                    isDelect = false;
                } else {
                    isDelect = true;
                }
                mAdapter.setDelect(isDelect);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initHandler() {
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                ExceptionEnum enums = ExceptionEnum.getValue(msg.what);
                switch (enums) {
                    case NOMAIL:
                        dismissDialog();
                        List<Food> foods = (List<Food>) msg.obj;
                        // The count label always shows the size of the list just loaded.
                        mNum.setText(foods.size()+"");
                        mAdapter.setmList(foods);
                        mGridView.setAdapter(mAdapter);
                        break;
                    default:
                        dismissDialogFodMessage("加载失败", "", 1);
                        break;
                }
            }
        };

        mDelectHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0:
                        // The food of the answered delete (msg.obj) is removed only after the
                        // service replies with 0. Any other reply leaves the grid unchanged.
                        if (mAdapter.getmList().remove(msg.obj)) {
                            mAdapter.notifyDataSetChanged();
                            // The count is refreshed from the list after removal so the label
                            // matches the grid.
                            mNum.setText(mAdapter.getmList().size() + "");
                        }
                        break;
                }
            }
        };
    }

    @Override
    public void onDelect(int position) {
        // Each request answers through its own handler, which hands its food to mDelectHandler,
        // so the reply drops that food even if another delete was started meanwhile.
        final Food food = mAdapter.getmList().get(position);
        Handler reply = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // The reply code is passed on unchanged with the food captured at tap time;
                // List.remove(Object) then drops the first element equal to it.
                mDelectHandler.obtainMessage(msg.what, food).sendToTarget();
            }
        };
        switch (TYPE_FOR_FOOD) {
            case 1:
                Food mFood = mAdapter.getmList().get(position);
                // The id is read from the launching intent again, so deletes use the same routing
                // as the query in onCreate.
                long id = getIntent().getLongExtra("id", -1);
                // 自己制作
                if (id == 119) {
                    OraService.getInstance().deleteUserFood(reply, mFood);
                }// 收藏
                else {
                    OraService.getInstance().deleteUserCollection(reply, mFood);
                }
                break;
            case 2:
                Food mFood1 = mAdapter.getmList().get(position);
                OraService.getInstance().deleteUserFood(reply, mFood1);
                break;
            // For any type other than 1 or 2 no delete request is sent and the grid stays as it
            // is.
            default:
                break;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, paired with MobclickAgent.onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
