/*
 * Shows a fixed-height dropdown list of FoodNameIndex entries and reports the tapped entry's name,
 * type and id to one registered listener. Callers push each new result list through notifyAdapter,
 * which swaps the inner adapter's list and refreshes the ListView. A touch that reaches the
 * popup's root view closes it. The listener lives in the outer class and the adapter reads it at
 * click time, so it can be set before or after results arrive.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.FoodNameIndex;

import java.util.ArrayList;
import java.util.List;

public class SearchPop extends PopupWindow {
	private View mMenuView;
	private ListView mListView;
	private List<FoodNameIndex> mList;
	SearchPopAdapter mAdapter;
	private onSetTextChangeListener mChangeListener;

	public SearchPop(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_search, null);
		mListView = (ListView) mMenuView.findViewById(R.id.listView1);
		mAdapter = new SearchPopAdapter(context);
		mListView.setAdapter(mAdapter);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		// Height is a fixed 500 pixels rather than wrap-content, so long result lists scroll
		// inside the ListView.
		this.setHeight(500);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
		// Touches that the list rows do not consume reach this root view; returning true consumes
		// them after the popup is closed.
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return true;
			}
		});

	}
	
	/**
	 * The adapter keeps the given list itself rather than a copy. It must be non-null because
	 * getCount calls size on it, and later edits to it show on the next refresh.
	 */
	public void notifyAdapter(List<FoodNameIndex> list){
		mAdapter.setmList(list);
		mAdapter.notifyDataSetChanged();
	}

	class SearchPopAdapter extends BaseAdapter {
		private Context mContext;
		private LayoutInflater mInflater;
		private List<FoodNameIndex> mList=new ArrayList<FoodNameIndex>();

		public List<FoodNameIndex> getmList() {
			return mList;
		}

		public void setmList(List<FoodNameIndex> mList) {
			this.mList = mList;
		}

		public SearchPopAdapter(Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return mList.size();
		}

		public Object getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder mHolder;
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = mInflater
						.inflate(R.layout.item_search_type, null);
				mHolder.mName = (TextView) convertView
						.findViewById(R.id.search_name);
				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}
			mHolder.mName.setText(mList.get(position).getName());
			// The click handler is bound again on every getView call, so a recycled row reports
			// the entry at its current position. That entry is read from whichever list the
			// adapter holds when the row is tapped.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// With no listener registered, row taps are ignored.
					if(mChangeListener!=null){
						mChangeListener.onTextChange(mList.get(position).getName(),mList.get(position).getType(),mList.get(position).getId());
					}
				}
			});
			return convertView;
		}

		class ViewHolder {
			private TextView mName;
		}

	}
	
    public interface onSetTextChangeListener{
    	
    	public void onTextChange(String text,int type,long id);
    }
	
	public void setOnTextChangeListener(onSetTextChangeListener changeListener){
		 mChangeListener=changeListener;
	}

}
