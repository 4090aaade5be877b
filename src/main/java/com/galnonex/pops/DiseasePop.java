/*
 * Multi-select list popup of diseases: tapping a row adds it to or removes it from the selection,
 * pushes the selection to the adapter and reports it to the listener. notifyAdapter also seeds the
 * selection from outside.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galnonex.activity.R;
import com.galnonex.adapter.DiseasehAdapter;
import com.galnonex.nh.enums.DiseaseEnum;

import java.util.ArrayList;
import java.util.List;

public class DiseasePop extends PopupWindow {
	private View mMenuView;
	private ListView mListView;
	DiseasehAdapter mAdapter;
	/**
	 * Current selection, kept apart from the options shown, which come from the constructor's
	 * list.
	 */
	private List<DiseaseEnum> mList = new ArrayList<DiseaseEnum>();
	onDisChangeListener mChangeListener;
	
	public DiseasePop(Context context, List<DiseaseEnum> mylist) {
		super();
		mMenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_search, null);
		mListView = (ListView) mMenuView.findViewById(R.id.listView1);
		mAdapter = new DiseasehAdapter(context);
		mAdapter.setmList(mylist);
		mListView.setAdapter(mAdapter);
		
		this.setContentView(mMenuView);

		this.setWidth(LayoutParams.MATCH_PARENT);
		// Fixed height of 750 pixels, whatever the screen size.
		this.setHeight(750);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		this.setFocusable(true);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				DiseaseEnum disease = mAdapter.getmList().get(position);
				// The adapter's own record of selected items decides the toggle; notifyAdapter
				// hands it this same list, so both stay in step.
				if(mAdapter.isSelected(disease)){
					mList.remove(disease);
				}else{
					mList.add(disease);
				}
				notifyAdapter(mList);
				if(mChangeListener !=null){
					// The listener gets the live selection list, which later taps keep changing.
					mChangeListener.ondisChange(mList);
				}
			}
		});
	}

	public void notifyAdapter(List<DiseaseEnum> list) {
		// Adopts the given list as the selection, so later taps modify the caller's list directly;
		// with none (a detail that stores no disease) the selection starts empty.
		this.mList = list == null ? new ArrayList<DiseaseEnum>() : list;
		mAdapter.setMyList(list);
		mAdapter.notifyDataSetChanged();
	}
	
	public void setOnDisChangeListener(onDisChangeListener changeListener){
		this.mChangeListener = changeListener;
	}
	
	
	public interface onDisChangeListener {
		public void ondisChange(List<DiseaseEnum> diseases);
	}
}
