/*
 * Shows a food search screen with a free-text box, a result list and three category grids, and
 * runs every search through OraService with mHandler as the reply target. A search starts from one
 * of three places: the keyboard's done action, a SearchPop text pick, or a tap on a
 * cooking-method, dish-category or flavor grid item, which builds a FoodMark filter. Each search
 * calls showDialog before the query, and the handler dismisses the dialog when the reply arrives.
 * A non-empty result replaces the category grids (mNonelist) with the list. What a list tap does
 * depends on RESULT_CODE_SEARCH.
 */
package com.galnonex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.adapter.SearchFoodAdapter;
import com.galnonex.adapter.SearchTypeAdapter;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.nh.enums.StyleCookEnum;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodMark;
import com.galnonex.nh.health.domain.FoodNameIndex;
import com.galnonex.nh.health.domain.FoodNameTransfer;
import com.galnonex.nh.health.domain.SearchType;
import com.galnonex.pops.SearchPop;
import com.galnonex.service.OraService;
import com.galnonex.tools.JsonTool;
import com.galnonex.tools.XMLRead;
import com.galnonex.util.Constant;
import com.galnonex.view.GridviewForSc;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity implements
        SearchPop.onSetTextChangeListener {

    private static String TAG = SearchActivity.class.getName();

    private Context mContext = this;

    private Handler mHandler;

    private EditText editText;

    private ListView mListView;

    private SearchFoodAdapter mAdapter;

    private SearchPop mSearchPop;

    private GridviewForSc mGvcx; // 烹饪方法

    private GridviewForSc mGvcp; // 菜品分类

    private GridviewForSc mGvkw; // 口味

    private SearchTypeAdapter mCxAdapter;

    private SearchTypeAdapter mCpAdapter;

    private SearchTypeAdapter mKwAdapter;

    private LinearLayout mNonelist;

    private ImageView mBack;

    /**
     * Controls the list-click switch below: 0 opens the food detail screen, and 111 hands the
     * chosen food back to the caller. Being public and static, it is shared by every instance of
     * this screen.
     */
    public static int RESULT_CODE_SEARCH = 0;

    private int type = 0;

    /**
     * initViews must run before initListener, because the listeners are attached to the views it
     * looks up. The handler must exist before any query can be sent. The three type adapters must
     * be built before initSearchView, which fills them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search);
        BEAppManager.getAppManager().addActivity(this);

        initViews();
        initListener();
        initHandler();
        mAdapter = new SearchFoodAdapter(this);
        mSearchPop = new SearchPop(this);
        mSearchPop.setOnTextChangeListener(this);

        mCxAdapter = new SearchTypeAdapter(this);
        mCpAdapter = new SearchTypeAdapter(this);
        mKwAdapter = new SearchTypeAdapter(this);

        initSearchView();

        // Hides the soft keyboard on entry so the category grids are visible first.
        closeInput(editText);

    }

    @Override
    public void initViews() {

        editText = (EditText) findViewById(R.id.foods);
        mListView = (ListView) findViewById(R.id.food_listview);
        mNonelist = (LinearLayout) findViewById(R.id.search_none);
        mBack = (ImageView) findViewById(R.id.top_back);

        mGvcx = (GridviewForSc) findViewById(R.id.gv_cx);
        mGvcp = (GridviewForSc) findViewById(R.id.gv_cp);
        mGvkw = (GridviewForSc) findViewById(R.id.gv_kw);
    }

    @Override
    public void initListener() {

        // Only logs here; typing by itself starts no query.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                BELogger.e(TAG, "ontextchanged=" + s.length());

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
                BELogger.i(TAG, "beforetextchange=" + s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                BELogger.i(TAG, "aftertextchange");

            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {
                // Only the done action searches. Any other action returns false, so the default
                // editor handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    BELogger.d(TAG, "sou" + v.getText().toString());
                    FoodNameTransfer foodNameTransfer = new FoodNameTransfer();
                    foodNameTransfer.setFoodName(v.getText().toString());
                    showDialog();
                    // A name-only transfer with search type 0; onTextChange also sets minId and
                    // the ingredient id.
                    OraService.getInstance().queryFoodByNameLike(mHandler,
                            foodNameTransfer, 0);
                    closeInput(editText);
                    // Returning true consumes the done action after the search has started.
                    return true;
                }
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {

                // Both branches index mAdapter's list by the clicked position, which matches the
                // rows mListView shows because the handler sets that same adapter.
                switch (RESULT_CODE_SEARCH) {
                    case 0:// 正常情况
                        Intent foodinfo = new Intent(SearchActivity.this,
                                FoodInfoActivity.class);
                        foodinfo.putExtra("food",
                                (Serializable) mAdapter.getmList()
                                        .get(position));
                        SearchActivity.this.startActivity(foodinfo);
                        break;
                    case 111:
                        Intent intent = new Intent();
                        intent.putExtra(
                                "food",
                                (Serializable) mAdapter.getmList()
                                        .get(position));
                        // The result code sent back is the static field itself, so in this branch
                        // it is 111.
                        setResult(RESULT_CODE_SEARCH, intent);
                        finish();
                        break;
                }

            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Back acts in two steps. If results are showing, the first press returns to the
                // category grids. Otherwise it closes the screen.
                if (mListView.isShown()) {
                    mNonelist.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                } else {

                    finish();
                }
            }
        });

    }

    private void initSearchView() {

        // Each adapter gets its list from Constant before being attached, so the grids draw with
        // data on the first layout.
        mCxAdapter.setmList(Constant.getCXList());

        BELogger.i(TAG, JsonTool.ListToJson(Constant.getCXList()));
        mGvcx.setAdapter(mCxAdapter);

        mCpAdapter.setmList(Constant.getCPList());
        mGvcp.setAdapter(mCpAdapter);

        BELogger.i(TAG, JsonTool.ListToJson(Constant.getCPList()));

        mKwAdapter.setmList(Constant.getKWList());
        mGvkw.setAdapter(mKwAdapter);

        BELogger.i(TAG, JsonTool.ListToJson(Constant.getKWList()));

        // ----------------处理点击事件--------------------------

        mGvcp.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                FoodMark foodMark = new FoodMark();
                // The tapped entry's type_id, not its position, picks the FoodMark flag. For
                // example, type_id 5 sets isFast to 1. An id outside 1 to 8 matches no case and
                // sends an empty FoodMark.
                int typeId = mCpAdapter.getmList().get(position).getType_id();
                switch (typeId) {
                    case 1:// 家常菜
                        foodMark.setIsHomeDishes(1);
                        break;
                    case 2:// 荤素搭配
                        foodMark.setMeatOrVegetables(1);
                        break;
                    // Ids 3 and 4 share the soup field, with id 3 setting it to 0 and id 4 setting
                    // it to 1.
                    case 3:
                        foodMark.setSoup(0);
                        break;
                    case 4:
                        foodMark.setSoup(1);
                        break;
                    case 5:// 快手菜
                        foodMark.setIsFast(1);
                        break;
                    case 6:
                        foodMark.setIsLucai(1);
                        break;
                    case 7:// 腌菜
                        foodMark.setIsPickled(1);
                        break;
                    case 8:// 蒸菜
                        foodMark.setIsSteamed(1);
                        break;
                }
                // The handler dismisses this dialog whatever the reply is.
                showDialog();
                OraService.getInstance().queryFoodByFoodMark(mHandler,
                        foodMark);

            }
        });

        mGvcx.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                int typeId = mCxAdapter.getmList().get(position).getType_id();
                FoodMark foodMark = new FoodMark();
                // The grid's type_id is turned into a cooking-style value through StyleCookEnum
                // before filtering.
                foodMark.setStyleCook(StyleCookEnum.getValue(typeId));
                showDialog();
                OraService.getInstance().queryFoodByFoodMark(mHandler,
                        foodMark);

            }
        });

        mGvkw.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                int typeId = mKwAdapter.getmList().get(position).getType_id();
                FoodMark foodMark = new FoodMark();
                // Flavor ids are used directly as the flavors1 filter, without mapping.
                foodMark.setFlavors1(typeId);
                showDialog();
                OraService.getInstance().queryFoodByFoodMark(mHandler,
                        foodMark);
            }
        });

    }

    /**
     * 根据输入的内容去动态模糊的查询
     */
    private List<FoodNameIndex> getSearchList(String name) {
        // Reloads the whole user name index through XMLRead on each call, then keeps names
        // containing the text. The match is case-sensitive, and an empty string matches every
        // entry.
        List<FoodNameIndex> list = XMLRead.queryFoodNameByUserSelf(mContext);
        List<FoodNameIndex> matches = new ArrayList<FoodNameIndex>();
        for (FoodNameIndex index : list) {
            if (index.getName().contains(name)) {
                matches.add(index);
            }
        }
        return matches;
    }

    private List<SearchType> initSearchType() {
        List<SearchType> list = new ArrayList<SearchType>();
        // Builds eight entries with ids 0 to 7, each labelled with a fixed prefix followed by its
        // index.
        for (int i = 0; i < 8; i++) {
            SearchType searchType = new SearchType("标签" + i, i);
            list.add(searchType);
        }
        return list;
    }

    @Override
    public void initHandler() {

        // Created during onCreate on the UI thread, so handleMessage runs there and can update
        // views directly.
        mHandler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Dismisses first, so the dialog closes on success, on empty results and on errors
                // alike.
                dismissDialog();
                // msg.what is mapped to an ExceptionEnum, and only NOMAIL is treated as a
                // successful reply that carries results.
                ExceptionEnum result = ExceptionEnum.getValue(msg.what);
                switch (result) {
                    case NOMAIL:
                        // On success msg.obj is expected to hold a List of Food.
                        List<Food> list = (List<Food>) msg.obj;
                        if (list.size() != 0) {
                            mNonelist.setVisibility(View.GONE);
                            mListView.setVisibility(View.VISIBLE);
                            mAdapter.setmList(list);
                            mListView.setAdapter(mAdapter);
                        } else {
                            // An empty result leaves the current view and list unchanged and only
                            // shows a toast.
                            showToast("没有发现您要搜索的食物");
                        }
                        break;

                    default:
                        showToast("error");
                        break;
                }
            }

        };

    }

    @Override
    public void onTextChange(String text, int type, long id) {
        // SearchPop callback. It mirrors the picked text into the box and switches to the list
        // view before the reply arrives. It also closes the popup.
        editText.setText(text);
        mNonelist.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
        mSearchPop.dismiss();
        FoodNameTransfer foodNameTransfer = new FoodNameTransfer();
        foodNameTransfer.setMinId(0L);
        foodNameTransfer.setFoodName(text);
        foodNameTransfer.setIngredId(id);
        showDialog();
        // The popup's type and id are passed through, with paging starting at minId 0, unlike the
        // done-action search.
        OraService.getInstance().queryFoodByNameLike(mHandler,
                foodNameTransfer, type);
        closeInput(editText);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session tracking is paired, with onResume here and onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
