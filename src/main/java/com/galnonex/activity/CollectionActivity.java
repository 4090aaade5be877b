/*
 * Lists the user's food collection types and opens CollectioninfoActivity for the one tapped.
 * onCreate sets up the views, listeners and handler and then asks
 * OraService.countFoodCollectionType to load the types. The reply arrives as a Message whose what
 * is mapped through ExceptionEnum, and only NOMAIL fills the adapter and attaches it to the list.
 * A tap passes the type's id and name along with "type" 1.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.galnonex.adapter.CollectionTypeAdapter;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.nh.health.domain.Collection;
import com.galnonex.nh.health.domain.FoodCollectionType;
import com.galnonex.service.OraService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CollectionActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    List<FoodCollectionType> mList;

    private CollectionTypeAdapter mAdapter;

    private ListView mCollectionList;
    private Handler mHandler;

    private ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen in the BEAppManager activity stack.
        BEAppManager.getAppManager().addActivity(this);
        setContentView(R.layout.layout_collection);
        initViews();
        initListener();
        // The handler has to exist before the service request below, because the request is given
        // mHandler to reply on.
        initHandler();

        // The adapter is created before the request because the NOMAIL reply fills it.
        mAdapter = new CollectionTypeAdapter(this);
        OraService.getInstance().countFoodCollectionType(mHandler, this);
    }

    @Override
    public void initViews() {
        mCollectionList = (ListView) findViewById(R.id.collection);
        mBack = (ImageView) findViewById(R.id.top_back);
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initListener() {
        mCollectionList.setOnItemClickListener(this);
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
                        // On NOMAIL, msg.obj holds the List<FoodCollectionType>. Other codes fall
                        // through the switch, so the list stays without an adapter.
                        mList = (List<FoodCollectionType>) msg.obj;
                        mAdapter.setmList(mList);
                        mCollectionList.setAdapter(mAdapter);
                        break;
                }
            }
        };
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
        // Taps are ignored while the adapter has no list yet.
        if (mAdapter.getmList() != null) {
            long id = mAdapter.getmList().get(position).getId();

            Intent intent = new Intent(this, CollectioninfoActivity.class);
            // Type 1 tells CollectioninfoActivity to choose its query by the id passed with it.
            intent.putExtra("type", 1);
            intent.putExtra("id", id);
            intent.putExtra("name", mAdapter.getmList().get(position).getName());
            startActivity(intent);
        }
    }

    private List<Collection> getCollectionList() {
        List<Collection> list = new ArrayList<Collection>();
        Collection collection = new Collection();
        collection.setId(1);
        collection.setImage(R.drawable.coll_all);
        collection.setName("全部收藏");
        list.add(collection);
        return list;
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
