/*
 * Lets the user pick a sport from the list that OraService.findSportsHeat returns, narrowing it by
 * name as they type, and returns the choice to the calling activity. It reuses the ingredient
 * search layout and its view ids. The full list is loaded once in onCreate and kept in
 * mSportsList, the base for every filter. Tapping a row finishes with result code 113 and the
 * SportsHeat under the "sport" extra.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.adapter.SportAdapter;
import com.galnonex.nh.health.domain.SportsHeat;
import com.galnonex.service.OraService;

import java.util.ArrayList;
import java.util.List;

public class SearchSportActivity extends BaseActivity {

    private static final String TAG = SearchSportActivity.class.getName();

    private EditText editText;

    private ListView mListView;

    private SportAdapter mAdapter;

    private List<SportsHeat> mSportsList;

    /**
     * Result code the caller receives together with the "sport" extra.
     */
    private static final int RESULT_CODE_SPORT = 113;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the material search layout, so the ids search_text and search_list come from it.
        setContentView(R.layout.layout_search_material);
        BEAppManager.getAppManager().addActivity(this);
        initViews();
        initHandler();
        initListener();
        // Loaded once and never reloaded. Clearing the box restores this same list object.
        mSportsList = OraService.getInstance().findSportsHeat();
        mAdapter = new SportAdapter(this);
        mAdapter.setmList(mSportsList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void initViews() {
        editText = (EditText) findViewById(R.id.search_text);
        mListView = (ListView) findViewById(R.id.search_list);
    }

    @Override
    public void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                BELogger.e(TAG, "ontextchanged=" + s.length());
                // Each change filters from the full mSportsList, so removing characters widens the
                // matches again.
                if (s.length() != 0) {
                    mAdapter.setmList(getSearchList(s.toString()));
                    mAdapter.notifyDataSetChanged();
                } else {
                    // cleared search text: show the full list again
                    mAdapter.setmList(mSportsList);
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

    }

    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The position indexes the adapter's current, possibly filtered, list, so the
            // selection matches what was tapped.
            SportsHeat sport = mAdapter.getmList().get(position);
            Intent intent = new Intent();
            intent.putExtra("sport", sport);
            setResult(RESULT_CODE_SPORT, intent);
            finish();
            
        }
    };

    private List<SportsHeat> getSearchList(String name) {
        List<SportsHeat> matches = new ArrayList<SportsHeat>();
        for (SportsHeat sport : mSportsList) {
            // The match is a case-sensitive substring test on the sport name, so typing "run"
            // matches "running" but not "Running".
            if (sport.getSportName().contains(name)) {
                matches.add(sport);
            }
        }
        return matches;
    }

    /**
     * No asynchronous queries are made here, so there is nothing to handle.
     */
    @Override
    public void initHandler() {

    }

}
