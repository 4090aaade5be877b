/*
 * Shows one recipe's details and lets the user add its ingredients to a shopping basket, praise
 * it, open a web detail page and share it. onCreate reads a Food from the intent and asks
 * OraService for the full record; mHandler receives the result, stores it in mFood and fills the
 * views and list adapters. Most actions depend on mFood and the ingredient adapter, which exist
 * only after that load. Basket changes go through OraService, either one entry at a time from the
 * ingredient rows or as one batch from the add-all button, and every basket result returns on
 * mAddHandler, which refreshes the ingredient list. Three tabs share one sliding drawer, tracked
 * by three open flags.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.adapter.ElementAdapter;
import com.galnonex.adapter.FoodInfoCLAdapter;
import com.galnonex.adapter.FoodInfoMakeAdapter;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodCook;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.FoodShopping;
import com.galnonex.pops.FoodCollectionPop;
import com.galnonex.service.OraService;
import com.galnonex.sqlite.CommonTools;
import com.galnonex.tools.MMUtils;
import com.galnonex.tools.MediaUtils;
import com.galnonex.tools.WBUtils;
import com.galnonex.user.sychronized.SychronizedParents;
import com.galnonex.util.Constant;
import com.galnonex.view.MySlidingDrawer;
import com.galnonex.view.dialog.SharePopupWindow;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * @ClassName: com.galnonex.activity.FoodInfoActivity
 * @Description: 食品详情界面
 */
public class FoodInfoActivity extends BaseActivity implements
        FoodInfoCLAdapter.OnAddMarketListener {
    private ListView mCListview;
    private ImageView mImages;
    private TextView mFoodName;
    private TextView mFoodCaixi;
    private TextView mFoodnum;
    private TextView mYangnum;
    private TextView mTimenum;
    private TextView mFoodTime;
    private TextView mFoodInfo;
    private LinearLayout mShicai;
    private LinearLayout mYingyang;
    private LinearLayout mShijian;
    private View mFrameCailiao;
    private View mFrameYang;
    /**
     * Built only when the food record has loaded, so the top_collect button does nothing until
     * then.
     */
    private FoodCollectionPop mCookFoodPopView;

    /**
     * Records which of the three drawer frames was last made visible; it starts on the ingredients
     * frame and initVisiable updates it.
     */
    private int mVisiableId = R.id.frame_shicai;
    /**
     * The three open flags belong to the shicai, yingyang and shijian tabs. Every click handler
     * leaves at most one of them true.
     */
    private boolean isOpen1 = false;
    private boolean isOpen2 = false;
    private boolean isOpen3 = false;
    private ListView mMakeListview;
    private ListView mElementListview;
    /**
     * Full food record from the service. It stays null until mHandler takes the NOMAIL branch, and
     * it also stays null if the load fails.
     */
    private Food mFood;
    private Handler mHandler;
    /**
     * Receives the result of every basket add, update, delete and batch call, whether it comes
     * from a row callback or from the add-all button.
     */
    private Handler mAddHandler;
    private Handler mPraiseHandler;
    private ImageView mAddAll;
    /**
     * Kept as a field, unlike the other two adapters, because add_all reads its list and
     * mAddHandler refreshes it.
     */
    private FoodInfoCLAdapter adapter;
    private ImageView mAddCollection;
    private ImageView mCollect;
    MySlidingDrawer slidingDrawer;
    private ImageView mBack;
    private ImageView mShare;
    private LinearLayout mZan;
    private TextView mZan_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the app-wide activity manager.
        BEAppManager.getAppManager().addActivity(this);
        setContentView(R.layout.layout_foodinfo);
        initViews();
        initListener();
        initHandler();
        // The caller must put a Food under the "food" extra. If it is missing, oldFood is null and
        // the getId call below throws a NullPointerException.
        oldFood = (Food) getIntent().getSerializableExtra("food");
        // The loading dialog is closed by mHandler, through dismissDialog on success or
        // dismissDialogFodMessage on failure.
        showDialog();
        // Only id, user id and mark are copied into the query. The rest of the record comes back
        // from the service.
        Food query = new Food();
        query.setId(oldFood.getId());// 设置id
        query.setUserinfo_id(oldFood.getUserinfo_id());
        query.setMark(oldFood.getMark());
        new CountDownLatch(1);
        // The call returns at once. The loaded Food arrives later in msg.obj on mHandler.
        OraService.getInstance().queryFoodById(mHandler, query, null);
    }

    @Override
    public void initViews() {
        mBack = (ImageView) findViewById(R.id.top_back);
        mImages = (ImageView) findViewById(R.id.images);
        mFoodName = (TextView) findViewById(R.id.food_name);
        mFoodCaixi = (TextView) findViewById(R.id.food_caixi);
        mFoodnum = (TextView) findViewById(R.id.shicai_num);
        mYangnum = (TextView) findViewById(R.id.yingyang_num);
        mTimenum = (TextView) findViewById(R.id.time_num);
        mFoodTime = (TextView) findViewById(R.id.cook_time);
        mFoodInfo = (TextView) findViewById(R.id.food_info);

        slidingDrawer = (MySlidingDrawer) findViewById(R.id.slidingDrawer1);
        mShicai = (LinearLayout) findViewById(R.id.shicai);
        mYingyang = (LinearLayout) findViewById(R.id.yingyang);
        mShijian = (LinearLayout) findViewById(R.id.shijian);
        mFrameCailiao = findViewById(R.id.frame_shicai);
        mFrameYang = findViewById(R.id.frame_yingyang);
        mAddCollection = (ImageView) findViewById(R.id.food_collection);
        // Tells the custom drawer which child view acts as its drag handle.
        slidingDrawer.setHandleId(R.id.handle);
        mAddAll = (ImageView) findViewById(R.id.add_all);
        mZan = (LinearLayout) findViewById(R.id.real);
        mZan_num = (TextView) findViewById(R.id.zan_num);

        // These ids are the views inside the drawer that must still receive clicks: the three
        // tabs, the collection button and the praise area.
        slidingDrawer.setTouchableIds(new // slidingDrawer 里的可点击
                int[] { R.id.shicai, R.id.yingyang, R.id.shijian,
                R.id.food_collection, R.id.real });
        mCListview = (ListView) findViewById(R.id.cailiao_list);
        mElementListview = (ListView) findViewById(R.id.element_list);
        mMakeListview = (ListView) findViewById(R.id.make_listview);
        mCollect = (ImageView) findViewById(R.id.top_collect);
        mShare = (ImageView) findViewById(R.id.top_share);
        mFoodName.setSelected(true);
    }

    @Override
    public void initListener() {
        // One shared listener handles every button and dispatches on the view id.
        mShicai.setOnClickListener(listener);
        mShijian.setOnClickListener(listener);
        mYingyang.setOnClickListener(listener);
        mBack.setOnClickListener(listener);

        mAddAll.setOnClickListener(listener);
        mAddCollection.setOnClickListener(listener);
        mShare.setOnClickListener(listener);
        mCollect.setOnClickListener(listener);
        mZan.setOnClickListener(listener);

    }

    @Override
    public void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // The message code is converted to an ExceptionEnum, and only the NOMAIL value
                // counts as a successful load.
                ExceptionEnum exceptionEnum = ExceptionEnum.getValue(msg.what);
                switch (exceptionEnum) {
                case NOMAIL:
                    dismissDialog();
                    // msg.obj is expected to hold a Food on this path.
                    mFood = (Food) msg.obj;
                    // The collection popup is created here because it needs the loaded food.
                    mCookFoodPopView = new FoodCollectionPop(FoodInfoActivity.this,
                            mFood);
                    initData(mFood);
                    break;
                default:
                    // Any other code closes the dialog with a failure message. mFood stays null,
                    // so praise, share and basket actions have no data to work on.
                    dismissDialogFodMessage("糟糕,加载失败了", "关闭", 1);
                    break;
                }
            }
        };
        mAddHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Code 0 is the success path and shows the added-to-basket toast. Every code
                // refreshes the adapter so each row re-reads its in-basket state.
                switch (msg.what) {
                case 0:
                    showToast("已添加到菜篮子");
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        };

        mPraiseHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // Code 0 means the praise was accepted. Any other code shows the once-a-day
                // message.
                switch (msg.what) {
                case 0:
                    showToast("点赞成功！");
                    break;
                default:
                    showToast("一天只能点一次赞哦~");
                    break;
                }

            }
        };
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;
            case R.id.real://点赞
                if (mFood != null) {
                    // FindBest returning true is what allows a praise to be sent for this food id.
                    boolean isPraise = Constant.FindBest(mFood.getId());
                    if (isPraise) {
                        OraService.getInstance().updatePraiseCountByUAF(mFood.getId(),
                                mPraiseHandler);
                        // The id is recorded right after the request is sent, so a second tap
                        // takes the else branch even before the server answers.
                        Constant.AddBest(mFood.getId());
                        // The count is only raised on screen. For example, with praise_count 7 the
                        // label shows 8, while mFood still holds 7.
                        mZan_num.setText(new StringBuilder().append(mFood.getPraise_count()+1).toString());
                    } else {
                        showToast("一天只能点一次赞哦~");
                    }
                }
                
                break;
            case R.id.top_collect:
                // The popup exists only after a successful load, so taps made earlier are ignored.
                if (mCookFoodPopView != null) {
                    mCookFoodPopView.showAtLocation((View) findViewById(R.id.father),
                            Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.top_share:
                // The view bitmap is taken before the share popup is shown, and the weibo share
                // path later uses this bitmap.
                bitmap = WBUtils.getInstance().getRootViewBitmap(v);
                mSharePopupWindow = new SharePopupWindow(FoodInfoActivity.this,
                        shareListener);
                mSharePopupWindow.showAtLocation((View) findViewById(R.id.main),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.food_collection:
                // Uses oldFood from the intent rather than mFood, so this button works even before
                // the full record has loaded.
                String url = new StringBuilder().append(SychronizedParents.TOMCAT_PATH)
                        .append("oramirror_cloud/getDetail.do?id=")
                        .append(oldFood.getId()).toString();
                Intent intent = new Intent(getApplicationContext(),
                        FoodMatchWebViewActivity.class);
                // The built URL is passed to FoodMatchWebViewActivity under the "scan_match" key.
                intent.putExtra("scan_match", url);
                startActivity(intent);
                break;
            case R.id.shicai:
                // Tapping the tab that is already open closes the drawer and clears every flag.
                // Tapping another tab opens the drawer and makes that tab the only open one.
                if (isOpen1) {
                    slidingDrawer.close();
                    isOpen1 = false;
                    isOpen2 = false;
                    isOpen3 = false;
                } else {
                    slidingDrawer.open();
                    isOpen1 = true;
                    isOpen2 = false;
                    isOpen3 = false;
                }
                // The frame is switched on every tap, including the tap that closes the drawer.
                initVisiable(R.id.frame_shicai);
                break;
            case R.id.yingyang:
                if (isOpen2) {
                    slidingDrawer.close();
                    isOpen1 = false;
                    isOpen2 = false;
                    isOpen3 = false;
                } else {
                    slidingDrawer.open();
                    isOpen2 = true;
                    isOpen1 = false;
                    isOpen3 = false;
                }
                initVisiable(R.id.frame_yingyang);
                break;
            case R.id.shijian:
                if (isOpen3) {
                    slidingDrawer.close();
                    isOpen1 = false;
                    isOpen2 = false;
                    isOpen3 = false;
                } else {
                    slidingDrawer.open();
                    isOpen1 = false;
                    isOpen2 = false;
                    isOpen3 = true;
                }
                initVisiable(R.id.frame_make);
                break;
            case R.id.add_all:
                // Toggle: if findIngredientsAll reports every ingredient already in the basket, the
                // whole set is removed. Otherwise the missing ones are added. Both paths send a
                // single batch through batchProcessingFoodShopping, and the result returns on
                // mAddHandler.
                List<FoodIngredients> foodlist = adapter.getmList();
                // A true result means every ingredient is already counted, and the batch then
                // removes them.
                boolean is = Constant.findIngredientsAll(foodlist, mFood);
                BELogger.i("food add", is + "");
                if (!is) {
                    // This dialog is closed inside addAll or delectAll once the list is built, not
                    // when the server replies.
                    showDialog();
                    List<FoodShopping> addlist = addAll(foodlist);
                    BELogger.i("food add", addlist.toString());
                    OraService.getInstance().batchProcessingFoodShopping(
                            mAddHandler, addlist, FoodInfoActivity.this);
                } else {
                    showDialog();
                    List<FoodShopping> shoppinglist = delectAll(foodlist);

                    BELogger.i("food delect", shoppinglist.toString());
                    OraService.getInstance().batchProcessingFoodShopping(
                            mAddHandler, shoppinglist, FoodInfoActivity.this);
                }
                break;
            }
        }
    };

    /**
     * Runs once from mHandler with the loaded record and fills the header, the three lists and the
     * praise count.
     */
    private void initData(Food food) {
        imageLoader.displayImage(food.getPic_url(), mImages, options);
        mFoodName.setText(food.getName());
        mFoodCaixi.setText(food.getUsername());
        // The ingredient count shown is the size of the food's ingredient list.
        mFoodnum.setText(String.valueOf(food.getFoodIngtedients().size()));
        mYangnum.setText(String.valueOf(food.getCalorie()));
        mTimenum.setText(String.valueOf(food.getCookMin()));
        // Cooking time appears twice: as a bare number in the drawer tab and with a minutes suffix
        // in the body.
        mFoodTime.setText(String.valueOf(food.getCookMin()).concat("分钟"));
        mFoodInfo.setText(food.getFoodContent());
        mZan_num.setText(new StringBuilder().append(mFood.getPraise_count()).toString()); 
        initCailiaoInfo(food.getFoodIngtedients());
        initMakeInfo(food.getFoodCookList());
        initElementInfo(food);
    }

    /**
     * Hides all three drawer frames and then shows only the one requested, so exactly one frame is
     * visible afterwards.
     */
    private void initVisiable(int id) {
        int[] visiable = { R.id.frame_shicai, R.id.frame_yingyang,
                R.id.frame_make };
        for (int i : visiable) {
            findViewById(i).setVisibility(View.GONE);
        }
        mVisiableId = id;
        findViewById(id).setVisibility(View.VISIBLE);

    }

    /**
     * 菜谱材料
     */
    private void initCailiaoInfo(List<FoodIngredients> list) {
        // The adapter receives mFood together with the list so each row can work out whether its
        // ingredient is already in the basket.
        adapter = new FoodInfoCLAdapter(this);
        adapter.setmList(list, mFood);
        // This activity is the row callback, so the per-row add and remove buttons land in
        // onAddmarket and onDelectMarket.
        adapter.setOnAddMarketListener(this);
        mCListview.setAdapter(adapter);
    }

    /**
     * 营养元素
     */
    private void initElementInfo(Food food) {
        ElementAdapter adapter = new ElementAdapter(this);
        // The nutrient rows come from the food's mark object rather than from the food itself.
        adapter.setList(food.getFoodMark().getNutriList());

        mElementListview.setAdapter(adapter);
    }

    /**
     * 菜谱制作
     */
    private void initMakeInfo(List<FoodCook> list) {
        FoodInfoMakeAdapter adapter = new FoodInfoMakeAdapter(this);
        adapter.setmList(list);
        mMakeListview.setAdapter(adapter);
    }

    /**
     * 添加购物篮子
     */
    @Override
    public void onAddmarket(FoodIngredients foodIngredients) {
        // foodShoppingValue carries this ingredient's weight into the basket code below.
        mFood.setFoodShoppingValue(foodIngredients.getIngredients_weight());
        // Nothing is sent when findIngredients reports the ingredient as already counted for this
        // food.
        Boolean is = Constant.findIngredients(foodIngredients, mFood);
        if (!is) {
            // The current basket entries are read fresh on each call.
            List<FoodShopping> mlist = OraService.queryShoppingList();
            if (mlist.size() != 0) {
                for (FoodShopping foodShopping : mlist) {
                    // The first entry with the same ingredient id is merged, unless its statusel
                    // is -1, in which case the search goes on.
                    if (foodIngredients.getIngredient().getId() == foodShopping
                            .getIngredient().getId()) {
                        if (foodShopping.getStatusel() == -1) {
                            continue;
                        } else {
                            // The weights add up. For example, an entry holding 200 plus an
                            // ingredient weight of 50 becomes 250, and this food is appended to
                            // the entry's food list.
                            foodShopping.setWeight(foodShopping.getWeight()
                                    + mFood.getFoodShoppingValue());
                            foodShopping.setStatusel(foodIngredients
                                    .getIngredient().getIngredientType().getId());
                            if (foodShopping.getFoods() != null) {
                                foodShopping.getFoods().add(mFood);
                            } else {
                                List<Food> list = new ArrayList<Food>();
                                list.add(mFood);
                                foodShopping.setFoods(list);
                            }
                            OraService.getInstance().updateFoodShopping(mAddHandler,
                                    foodShopping);
                            // Returning here stops the fall-through that would otherwise create a
                            // second entry for the same ingredient.
                            return;
                        }

                    }
                }
                // No live entry matched, so a new one is created with this food as its only link.
                FoodShopping shopping = new FoodShopping();
                shopping.setIngredient(foodIngredients.getIngredient());
                shopping.setStatusel(foodIngredients.getIngredient()
                        .getIngredientType().getId());
                shopping.setWeight(foodIngredients.getIngredients_weight());
                List<Food> list = new ArrayList<Food>();// 菜关联
                list.add(mFood);
                shopping.setFoods(list);
                OraService.getInstance().addFoodShopping(mAddHandler, shopping);
            } else {
                // An empty basket takes the same creation path as a basket with no match.
                FoodShopping shopping = new FoodShopping();
                shopping.setIngredient(foodIngredients.getIngredient());
                shopping.setStatusel(foodIngredients.getIngredient()
                        .getIngredientType().getId());
                shopping.setWeight(foodIngredients.getIngredients_weight());
                List<Food> list = new ArrayList<Food>();// 菜关联

                list.add(mFood);
                shopping.setFoods(list);
                OraService.getInstance().addFoodShopping(mAddHandler, shopping);
            }
        }
    }

    /**
     * 移除
     */
    @Override
    public void onDelectMarket(FoodIngredients foodIngredients) {
        // Removal only runs when findIngredients says this food's ingredient is counted in the
        // basket. Only the first live entry with the same ingredient id is touched. Example: 250
        // minus 50 leaves 200, so the entry is kept and this food's link is dropped. 50 minus 50
        // leaves 0, so the whole entry is deleted.
        mFood.setFoodShoppingValue(foodIngredients.getIngredients_weight());
        // The weight was stored on mFood first, so the subtraction below uses this ingredient's
        // amount.
        Boolean is = Constant.findIngredients(foodIngredients, mFood);
        if (is) {
            List<FoodShopping> mlist = OraService.queryShoppingList();

            if (mlist.size() != 0) {
                for (FoodShopping foodShopping : mlist) {
                    // Entries with statusel -1 are skipped before the ingredient id is compared.
                    if (foodShopping.getStatusel() == -1) {
                        continue;
                    } else {
                        if (foodIngredients.getIngredient().getId() == foodShopping
                                .getIngredient().getId()) {
                            double weight = foodShopping.getWeight()
                                    - mFood.getFoodShoppingValue();
                            if (weight > 0) {
                                foodShopping.setWeight(weight);
                                foodShopping.setStatusel(foodIngredients.getIngredient()
                                        .getIngredientType().getId());
                                // For a partial decrease, remove drops this food from the entry's
                                // links before the update is sent.
                                OraService.getInstance().updateFoodShopping(
                                        mAddHandler, remove(foodShopping, mFood));
                            } else {
                                OraService.getInstance().deleteFoodShopping(mAddHandler,
                                        foodShopping);
                            }
                            // Returning after the first matching entry means at most one basket
                            // request is sent per tap.
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the add batch without sending it. Ingredients that findIngredients already reports as
     * counted are skipped, so the list can come out shorter than foodlist or empty.
     */
    private List<FoodShopping> addAll(List<FoodIngredients> foodlist) {
        List<FoodShopping> shoppinglist = new ArrayList<FoodShopping>();
        for (FoodIngredients foodIngredients : foodlist) {
            mFood.setFoodShoppingValue(foodIngredients.getIngredients_weight());
            boolean is = Constant.findIngredients(foodIngredients, mFood);
            if (!is) {
                // The basket is read again for each ingredient. An empty basket gives a new entry
                // tagged dataType 1, and otherwise addOnce merges into an existing entry or
                // creates one.
                List<FoodShopping> mlist = OraService.queryShoppingList();
                if (mlist.size() == 0) {
                    FoodShopping shopping = new FoodShopping();
                    shopping.setIngredient(foodIngredients.getIngredient());// 菜篮子物料信息

                    shopping.setStatusel(foodIngredients.getIngredient()
                            .getIngredientType().getId());
                    shopping.setWeight(foodIngredients.getIngredients_weight());
                    List<Food> list = new ArrayList<Food>();// 菜关联
                    list.add(mFood);
                    shopping.setFoods(list);
                    shopping.setDataType(1);// 第一次添加
                    shoppinglist.add(shopping);
                } else {
                    shoppinglist.add(addOnce(foodIngredients, mlist));
                }
            }
        }
        // Closes the dialog shown by the add_all click before the batch is sent.
        dismissDialog();
        BELogger.i("food addall", shoppinglist.toString());
        return shoppinglist;
    }

    /**
     * Same merge rule as onAddmarket, but it returns the entry instead of sending it. A merged
     * entry is tagged dataType 2 and a new entry dataType 1.
     */
    private FoodShopping addOnce(FoodIngredients foodIngredients,
                                 List<FoodShopping> mlist) {
        for (FoodShopping foodShopping : mlist) {
            if (foodIngredients.getIngredient().getId() == foodShopping
                    .getIngredient().getId()) {
                if (foodShopping.getStatusel() == -1) {
                    continue;
                } else {
                    foodShopping.setWeight(foodShopping.getWeight()
                            + mFood.getFoodShoppingValue());
                    foodShopping.setStatusel(foodIngredients.getIngredient()
                            .getIngredientType().getId());
                    if (foodShopping.getFoods() != null) {
                        foodShopping.getFoods().add(mFood);
                    } else {
                        List<Food> list = new ArrayList<Food>();
                        list.add(mFood);
                        foodShopping.setFoods(list);
                    }
                    foodShopping.setDataType(2);
                    return foodShopping;
                }
            }
        }
        // Reached when no entry with this ingredient id has a statusel other than -1.
        FoodShopping shopping = new FoodShopping();
        shopping.setIngredient(foodIngredients.getIngredient());
        shopping.setWeight(foodIngredients.getIngredients_weight());// 菜篮子物料信息
        shopping.setStatusel(foodIngredients.getIngredient().getIngredientType().getId());
        List<Food> list = new ArrayList<Food>();
        list.add(mFood);
        shopping.setFoods(list);
        shopping.setDataType(1);// 第一次添加
        return shopping;
    }

    /**
     * Builds the remove batch. It only uses ingredients that findIngredients reports as counted,
     * and only the first live entry with the same id is changed for each one.
     */
    private List<FoodShopping> delectAll(List<FoodIngredients> foodlist) {
        List<FoodShopping> shoppinglist = new ArrayList<FoodShopping>();
        for (FoodIngredients foodIngredients : foodlist) {
            mFood.setFoodShoppingValue(foodIngredients.getIngredients_weight());
            boolean is = Constant.findIngredients(foodIngredients, mFood);
            if (is) {
                List<FoodShopping> mlist = OraService.queryShoppingList();
                if (mlist.size() != 0) {
                    for (FoodShopping foodShopping : mlist) {
                        if (foodShopping.getStatusel() != -1) {
                            if (foodIngredients.getIngredient().getId() == foodShopping
                                    .getIngredient().getId()) {
                                double weight = foodShopping.getWeight()
                                        - mFood.getFoodShoppingValue();
                                // statusel is reset from the ingredient type before the weight
                                // test, so both branches carry it.
                                foodShopping.setStatusel(foodIngredients.getIngredient().getIngredientType()
                                        .getId());
                                if (weight > 0) {

                                    foodShopping.setWeight(weight);
                                    foodShopping.setDataType(2);
                                    shoppinglist.add(remove(foodShopping, mFood));
                                } else {
                                    // A result of zero or less tags the entry dataType 3 and sends
                                    // it whole. For example, 50 minus 50 gives 0. A positive
                                    // remainder is tagged dataType 2 and this food's link is
                                    // dropped.
                                    foodShopping.setDataType(3);
                                    shoppinglist.add(foodShopping);
                                }
                                // Leaves the inner loop after the first matching entry, so each
                                // ingredient adds at most one item to the batch.
                                break;
                            }
                        }
                    }
                }
            }
        }

        // Closes the dialog shown by the add_all click before the batch is sent.
        dismissDialog();
        BELogger.i("food delect", shoppinglist.toString());
        return shoppinglist;
    }

    /**
     * 移除某个菜品引用
     *
     * @param foodShopping
     * @param food
     * @return
     */
    public FoodShopping remove(FoodShopping foodShopping, Food food) {
        // Removes the entries whose id matches food's id from this basket entry's own food list
        // and returns the same entry object.
        List<Food> foods = foodShopping.getFoods();
        for (int i = 0; i < foods.size(); i++) {
            if (foods.get(i).getId() == food.getId()) {
                foods.remove(i);
            }
        }
        foodShopping.setFoods(foods);
        return foodShopping;
    }

    /**
     * Food passed in by the launching screen. It supplies the query fields in onCreate and the id
     * for the food_collection URL.
     */
    Food oldFood;

    // 微信
    private Bitmap compressImage(Bitmap image) {

        // Re-encodes the image as JPEG at quality 10 and decodes it back, which gives a much
        // smaller thumbnail source for the share message.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 10, baos);// 质量压缩方法，这里10表示百分之10的质量，把压缩后的数据存放到baos中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
    }

    /**
     * 获取多个标签
     *
     * @return
     */
    public String getFoodMark() {
        // Joins the food's tag strings with commas, for example a, b and c become "a,b,c". A null
        // or empty list gives an empty string.
        List<String> list = mFood.getFoodMark().getFoodMarkList();
        String unIngredients;
        if (list == null) {
            unIngredients = "";
        } else if (list.size() == 0) {
            unIngredients = "";
        } else {

            unIngredients = "";// 显示字符串

            for (int i = 0; i < list.size(); i++) {

                if (unIngredients == "") {

                    unIngredients = new StringBuilder().append(list.get(i)).toString();
                } else {
                    unIngredients = new StringBuilder().append(unIngredients)
                            .append(",").append(list.get(i)).toString();
                }

            }

        }
        return unIngredients;
    }

    private String buildTransaction(final String type) {
        // Builds the share request's transaction id as the type followed by the current
        // millisecond clock, or the clock value alone when type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : new StringBuilder().append(type).append(System.currentTimeMillis()).toString();
    }

    private View.OnClickListener shareListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Log.d("foodinfo", "share itemsOnClick E");
            // The share popup is closed first, whichever option was tapped.
            if (mSharePopupWindow != null) {
                mSharePopupWindow.dismiss();
            }
            switch (v.getId()) {

                case R.id.weixin: {
                    WXWebpageObject webpage = new WXWebpageObject();
                    // The shared link carries the food's id and mark as query parameters.
                    webpage.webpageUrl = "http://www.foodshare.example/oramirror_cloud/getDetail.do?id="
                            + mFood.getId() + "&mark=" + mFood.getMark();
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = "我发现了【" + mFood.getName() + "】 的营养真相";
                    // Calories per 100 g are calorie divided by weight times 100, and the second
                    // figure divides that by 2000 as a percentage. For example, 300 kcal over 150
                    // g gives 200 and 10%. A weight of 0 makes the double division infinite or
                    // NaN.
                    msg.description = "热量:" +
                            CommonTools.getTwoValue(mFood.getCalorie()
                                    / mFood.getWeight() * 100.0) + "千卡/百克" + "  NRV:" + CommonTools.getTwoValue(mFood.getCalorie()
                            / mFood.getWeight() * 100.0 / 2000.0 * 100.0) + "%";
                    // The drawing cache must be on for getDrawingCache to return the image view's
                    // bitmap, and it is switched off again once the thumbnail bytes are taken.
                    mImages.setDrawingCacheEnabled(true);
                    Bitmap thumb = compressImage(mImages.getDrawingCache());
                    // The compressed bitmap is scaled to 80 by 80 pixels, and the intermediate
                    // bitmap is recycled once the scaled copy exists.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 80, 80, true);
                    thumb.recycle();
                    msg.thumbData = MediaUtils.Bitmap2Bytes(thumbBmp);
                    mImages.setDrawingCacheEnabled(false);

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("webpage");
                    req.message = msg;
                    // WXSceneSession sends the page to a chat. The weixin_ring branch is the same
                    // except that it posts to WXSceneTimeline.
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                    // The request goes through the WeChat API object held by MMUtils, which
                    // onResume registers on each resume.
                    MMUtils.getInstance().getmWXApi().sendReq(req);

                    Log.d("foodinfo", "weixin");

                    break;
                }
                case R.id.weixin_ring: {
                    WXWebpageObject ringWebpage = new WXWebpageObject();
                    ringWebpage.webpageUrl = "http://www.foodshare.example/oramirror_cloud/getDetail.do?id="
                            + mFood.getId() + "&mark=" + mFood.getMark();
                    WXMediaMessage ringMsg = new WXMediaMessage(ringWebpage);
                    ringMsg.title = "我发现了【" + mFood.getName() + "】 的营养真相";
                    ringMsg.description = "热量:" +
                            CommonTools.getTwoValue(mFood.getCalorie()
                                    / mFood.getWeight() * 100.0) + "千卡/百克" + "  NRV:" + CommonTools.getTwoValue(mFood.getCalorie()
                            / mFood.getWeight() * 100.0 / 2000.0 * 100.0) + "%";
                    mImages.setDrawingCacheEnabled(true);
                    Bitmap ringThumb = compressImage(mImages.getDrawingCache());
                    Bitmap ringThumbBmp = Bitmap.createScaledBitmap(ringThumb, 80, 80, true);
                    ringThumb.recycle();
                    ringMsg.thumbData = MediaUtils.Bitmap2Bytes(ringThumbBmp);
                    mImages.setDrawingCacheEnabled(false);
                    SendMessageToWX.Req ringReq = new SendMessageToWX.Req();
                    ringReq.transaction = buildTransaction("webpage");
                    ringReq.message = ringMsg;
                    ringReq.scene = SendMessageToWX.Req.WXSceneTimeline;
                    MMUtils.getInstance().getmWXApi().sendReq(ringReq);

                    Log.d("foodinfo", "weixin_ring");

                    break;
                }
                case R.id.weibo://微博分享功能
                    // Weibo shares the screen bitmap captured when the share button was tapped,
                    // not the food image thumbnail.
                    String name = mFood.getName();
                    String url = "http://www.foodshare.example/oramirror_cloud/getDetail.do?id=" + mFood.getId() +
                            "&mark=" + mFood.getMark();
                    WBUtils.getInstance().shareImage(FoodInfoActivity.this, url, name, bitmap);

                    Log.d("foodinfo", "weibo");

                    break;

            }
        }

    };
    /**
     * Created fresh on each share tap. shareListener dismisses it before handling the chosen
     * option.
     */
    SharePopupWindow mSharePopupWindow;
    /**
     * Set by the top_share click and read only by the weibo branch.
     */
    Bitmap bitmap = null;


    @Override
    protected void onResume() {
        // Re-registers the WeChat and Weibo helpers with this activity each time it comes to the
        // foreground.
        MMUtils.getInstance().regToWx(this);
        WBUtils.getInstance().regToWb(this);
        // The Umeng analytics resume call is paired with the pause call in onPause.
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session for this screen and matches the onResume call.
        MobclickAgent.onPause(this);
    }
}
