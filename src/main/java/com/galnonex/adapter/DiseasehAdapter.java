/*
 * Backs a list of disease entries shown as checkable text rows: mList holds every entry to show
 * and myList the ones already chosen. getView inflates or reuses a row, then asks isSelected
 * whether the row's entry appears in myList to set its check mark. setmList must run before the
 * list view asks for the count.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.galnonex.activity.R;
import com.galnonex.nh.enums.DiseaseEnum;

import java.util.List;

public class DiseasehAdapter extends BaseAdapter {
	class ViewHolder {
		private CheckedTextView mTextView;
	}

	private List<DiseaseEnum> mList;
	/**
	 * May stay null; isSelected then treats every row as unchecked.
	 */
	private List<DiseaseEnum> myList;  //已经选择的项
	private Context mContext;
	private LayoutInflater mInflater;

	public DiseasehAdapter(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(context);

	}

	public List<DiseaseEnum> getmList() {
		return mList;
	}

	public void setmList(List<DiseaseEnum> mList) {
		this.mList = mList;
	}

	public List<DiseaseEnum> getMyList() {
		return myList;
	}

	public void setMyList(List<DiseaseEnum> myList) {
		this.myList = myList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = mInflater.inflate(R.layout.diseaseh_item, null);
			vh.mTextView = (CheckedTextView) convertView
					.findViewById(R.id.checkedTextView1);
			convertView.setTag(vh);
		} else
			vh = (ViewHolder) convertView.getTag();
		DiseaseEnum mDiseaseEnum = mList.get(position);
		// Both branches are needed because a recycled row keeps the check mark of the entry it
		// showed before.
		if (isSelected(mDiseaseEnum)) {
			vh.mTextView.setChecked(true);
		} else {
			vh.mTextView.setChecked(false);
		}
		vh.mTextView.setText(mDiseaseEnum.getCname());
		return convertView;
	}
	
     /**
      * Scans myList linearly, comparing getKeyId values, and stops at the first match; returns
      * false when myList is null or empty.
      */
     public boolean isSelected(DiseaseEnum mDiseaseEnum){
    	 boolean selected=false;
    	 //查找当前的项目是否已经被选择
    	 if(myList!=null){
    	 for (DiseaseEnum disease : myList) {
			if (disease.getKeyId()==mDiseaseEnum.getKeyId()) {
				selected=true;
				break;
			}
		}
    	 }
    	 return selected;
     }
}
