/*
 * Lets the user pick an ingredient from a list loaded through OraService.getIngredients, filtered
 * live as they type, and returns the choice to the calling activity. Each text change rebuilds the
 * list shown: matching names when text is present, and a fresh full load when the box is empty.
 * Tapping a row ends the activity with result code 104 and the ingredient under the "food" extra.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.adapter.MaterialAdapter;
import com.galnonex.nh.health.domain.Ingredients;
import com.galnonex.service.OraService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchMaterial extends BaseActivity {

    private static final String TAG = SearchMaterial.class.getName();

    private EditText editText;

    private ListView mListView;

    private MaterialAdapter mAdapter;

    private List<Ingredients> mIngredientsList;

    private ImageView mBack;

    /**
     * Result code the caller receives with the chosen ingredient.
     */
    private static final int RESULT_CODE_SEARCH = 104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_material);
        BEAppManager.getAppManager().addActivity(this);
        // Views must be found before listeners attach. The list is filled after both, so it is not
        // set before mAdapter exists.
        initViews();
        initHandler();
        initListener();
        mIngredientsList = OraService.getIngredients();
        mAdapter = new MaterialAdapter(this);
        mAdapter.setmList(mIngredientsList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initViews() {
        editText = (EditText) findViewById(R.id.search_text);
        mListView = (ListView) findViewById(R.id.search_list);
        mBack = (ImageView) findViewById(R.id.top_back);
    }

    @Override
    public void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                BELogger.e(TAG, "ontextchanged=" + s.length());
                // Filtering always starts from mIngredientsList, the full list, not from the rows
                // currently shown. This lets both extending and deleting characters work.
                if (s.length() != 0) {
                    mAdapter.setmList(getSearchList(s.toString()));
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty box reloads from OraService and also replaces mIngredientsList, the
                    // base the next filter uses.
                    mIngredientsList = OraService.getIngredients();
                    mAdapter.setmList(mIngredientsList);
                    mAdapter.notifyDataSetChanged();
                }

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

        mListView.setOnItemClickListener(listener);

        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back icon behaves exactly like the system back key.
                SearchMaterial.this.onBackPressed();
            }
        });
    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The position indexes the adapter's current, possibly filtered, list, so the row
            // tapped is the one returned.
            Ingredients ingredients = mAdapter.getmList().get(position);
            Intent intent = new Intent();
            intent.putExtra("food", ingredients);
            setResult(RESULT_CODE_SEARCH, intent);
            finish();
        }
    };

    private List<Ingredients> getSearchList(String name) {
        List<Ingredients> matches = new ArrayList<Ingredients>();
        for (Ingredients ingredient : mIngredientsList) {
            // String.contains is case-sensitive, so "Egg" does not match "egg".
            if (ingredient.getName().contains(name)) {
                matches.add(ingredient);
            }
        }
        return matches;
    }

    /**
     * Left empty because all data here is loaded synchronously and no messages are sent.
     */
    @Override
    public void initHandler() {
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
