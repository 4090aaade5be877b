/*
 * Lets the user edit a list of food ingredients received in the "foodlist" extra and send it back
 * to the caller. Typing in the input field filters the ingredient catalogue from OraService by
 * substring and shows the matches in a SearchIngredientsPop drop-down. Picking a match opens
 * ChooseWeighPopView in type 1, and its FoodIngredients save callback appends a new row. Tapping
 * an existing row opens the same pop in type 2 and records the row in mCLPosition, so the
 * WeighAndPas save callback rewrites that row's count, unit and weight. Submit wraps the adapter's
 * list in an IngredientsList and returns it with RESULT_CODE_SEARCH.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.adapter.MakeFoodCLAdapter;
import com.galnonex.nh.health.domain.FoodIngredients;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.nh.health.domain.IngredientsList;
import com.galnonex.pops.ChooseWeighPopView;
import com.galnonex.pops.SearchIngredientsPop;
import com.galnonex.service.OraService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ChooseFoodActivity extends BaseActivity implements SearchIngredientsPop.onSetIngredientsChangeListener,
        MakeFoodCLAdapter.OnItemTextClickListener, ChooseWeighPopView.OnSaveListener {
    private static final String TAG = ChooseFoodActivity.class.getName();

    private ListView mCailiao_list;
    private MakeFoodCLAdapter mClAdapter;
    private ImageView mSubmit, mBack;
    private EditText mInputName;
    private List<Ingredients> mIngredientsList;
    /**
     * The working list: every add, remove and edit changes it first and then hands it to the
     * adapter again before notifyDataSetChanged.
     */
    private List<FoodIngredients> mFoodIngredients = new ArrayList<FoodIngredients>();

    private SearchIngredientsPop mSearchPop;
    private ChooseWeighPopView mChooseWeighPopView;
    /**
     * Result code sent by submit through setResult; the caller has to match this value to read the
     * returned "foodlist".
     */
    private static final int RESULT_CODE_SEARCH = 0x68;
    /**
     * Index of the row last tapped, read later by the WeighAndPas save callback; it starts at 0.
     */
    private int mCLPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choosefood);
        initViews();
        initListener();

        // The catalogue is loaded once here, and getSearchList filters this same snapshot on every
        // keystroke.
        mIngredientsList = OraService.getIngredients();
        Intent intent = getIntent();
        // The caller must supply "foodlist", because its ingredients are read below without a null
        // check.
        IngredientsList foodlist = (IngredientsList) intent.getSerializableExtra("foodlist");
        mClAdapter = new MakeFoodCLAdapter(this);
        mClAdapter.setOnItemTextClickListener(this);
        // The received items are copied into the activity's own list, so later edits change
        // mFoodIngredients rather than the list inside the extra.
        mFoodIngredients.addAll(foodlist.getmIngredients());
        mClAdapter.setmFoodIngredients(mFoodIngredients);
        mCailiao_list.setAdapter(mClAdapter);

        mChooseWeighPopView = new ChooseWeighPopView(this);
        mChooseWeighPopView.setOnSaveListener(this);

        mSearchPop = new SearchIngredientsPop(this);
        mSearchPop.setOnTextChangeListener(this);

    }

    @Override
    public void initViews() {
        mInputName = (EditText) findViewById(R.id.edit_input);
        mCailiao_list = (ListView) findViewById(R.id.cailiao_list);
        mBack = (ImageView) findViewById(R.id.top_back);
        mSubmit = (ImageView) findViewById(R.id.top_submit);
    }

    @Override
    public void initListener() {
        mCailiao_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView< ?> parent, View view, int position, long id) {
                // The position is stored before the pop opens so that the later save knows which
                // row to rewrite; type 2 marks an edit of an existing row.
                mCLPosition = position;
                mChooseWeighPopView.setType(2);
                mChooseWeighPopView.setIngredients(mClAdapter.getmFoodIngredients().get(position)
                        .getIngredient());
                // The pop is anchored to the root view R.id.main and shown at the bottom, centred
                // horizontally.
                mChooseWeighPopView.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        });

        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                IngredientsList list = new IngredientsList();
                list.setmIngredients(mClAdapter.getmFoodIngredients());
                Intent intent = new Intent();
                intent.putExtra("foodlist", list);
                setResult(RESULT_CODE_SEARCH, intent);
                finish();
            }
        });

        mInputName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                BELogger.e(TAG, "ontextchanged=" + s.length());

                // Empty text and text with no matches both hide the drop-down, so it is only
                // visible while it has something to list.
                if (s.length() != 0) {
                    List<Ingredients> ingredients = getSearchList(s.toString());

                    if (ingredients.size() == 0) {
                        mSearchPop.dismiss();
                    } else {
                        // The drop-down is shown under the input field first, and then its list is
                        // replaced with the current matches.
                        mSearchPop.showAsDropDown(mInputName);
                        mSearchPop.notifyAdapter(ingredients);
                    }
                } else {
                    mSearchPop.dismiss();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                BELogger.i(TAG, "beforetextchange=" + s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                BELogger.i(TAG, "aftertextchange");
            }
        });

    }

    /**
     * Case-sensitive substring match through String.contains, kept in catalogue order; a text that
     * no name contains yields an empty list.
     */
    private List<Ingredients> getSearchList(String text) {
        List<Ingredients> list = new ArrayList<Ingredients>();
        for (Ingredients ingredient : mIngredientsList) {
            if (ingredient.getName().contains(text)) {
                list.add(ingredient);
            }
        }
        return list;
    }

    @Override
    public void initHandler() {

    }

    @Override
    public void onTextClick(int position) {

    }

    @Override
    public void onDelectClick(int position) {
        // Positions outside the list are ignored; for example, with 3 rows a delete at position 3
        // changes nothing.
        if (mFoodIngredients.size() != 0 && mFoodIngredients.size() > position) {
            mFoodIngredients.remove(position);
            mClAdapter.setmFoodIngredients(mFoodIngredients);
            mClAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTextChange(Ingredients Ingredients) {
        // Runs when an ingredient is picked in the search drop-down: the drop-down closes, the
        // weigh pop opens in type 1 for a new row, and the keyboard is hidden.
        mSearchPop.dismiss();
        mChooseWeighPopView.setType(1);
        mChooseWeighPopView.setIngredients(Ingredients);
        mChooseWeighPopView.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        closeInput(mInputName);
    }

    @Override
    public void saveWeighAndPas(FoodIngredients foodIngredients) {
         // The new row goes to the end of the list.
         mFoodIngredients.add(foodIngredients);
         mClAdapter.setmFoodIngredients(mFoodIngredients);
         mClAdapter.notifyDataSetChanged();
        // Clearing the field fires onTextChanged with empty text, which dismisses the search
        // drop-down.
        mInputName.setText("");
    }

    @Override
    public void saveWeighAndPas(com.galnonex.pops.ChooseWeighPopView.WeighAndPas weighAndPas) {
        // This guard skips the update when a delete has shortened the list below the remembered
        // position.
        if (mFoodIngredients.size() > mCLPosition) {
            mFoodIngredients.get(mCLPosition).setUnit_count(weighAndPas.getWeight());
            mFoodIngredients.get(mCLPosition).setUnit(weighAndPas.getPas());
            // 判断单位是否为克，公克的成份重量和原成份重量数值相等
            if (!weighAndPas.getPas().equals("克")) {
                // Units other than the one named above scale by the ingredient's own weight; for
                // example, a count of 2 with getWeight 50 stores 100.0. In that unit the count is
                // the weight, so 150 stores 150.0.
                double weigh = weighAndPas.getWeight()
                        * mFoodIngredients.get(mCLPosition).getIngredient().getWeight();
                mFoodIngredients.get(mCLPosition).setIngredients_weight(weigh);
            } else {
                double weigh = weighAndPas.getWeight();
                mFoodIngredients.get(mCLPosition).setIngredients_weight(weigh);
            }
            mClAdapter.setmFoodIngredients(mFoodIngredients);
            mClAdapter.notifyDataSetChanged();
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
