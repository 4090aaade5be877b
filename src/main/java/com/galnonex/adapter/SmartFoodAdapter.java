/*
 * Builds the outer list of a meal plan: each CleverList row shows the day of the month and a meal
 * name, and holds a nested ListViewForSc filled by its own SmartFoodSecondAdapter. The
 * OutSideContentListener given to the constructor is handed to every nested adapter along with the
 * outer row position. Taps inside a recipe row therefore reach that listener as an outer and inner
 * index pair. setmList must be called before display, because getCount reads the list directly.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.enums.CalendarEnum;
import com.galnonex.inface.OutSideContentListener;
import com.galnonex.nh.health.domain.CleverList;
import com.galnonex.view.ListViewForSc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * "智能点餐"adapter
 * @列名 SmartFoodAdapter.java
 */
public class SmartFoodAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<CleverList> mList;

	private OutSideContentListener mListener;
	public SmartFoodAdapter(Context context,OutSideContentListener listener) {
		super();
		this.mContext = context;
		mInflater = LayoutInflater.from(context);
		mListener = listener;
	}

	public List<CleverList> getmList() {
		return mList;
	}

	public void setmList(List<CleverList> mList) {
		this.mList = mList;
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_smartfood, null);
			holder.mItem_visib=(LinearLayout) convertView.findViewById(R.id.item_visib);
			holder.mFood_kacl=(TextView) convertView.findViewById(R.id.food_kacl);
			holder.mFood_date=(TextView) convertView.findViewById(R.id.food_date);
			holder.mListview=(ListViewForSc) convertView.findViewById(R.id.listViewForSecond);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		//获取时间
		int day=getDayOfMonth(mList.get(position).getExecDate());
		
		//获取加餐预用餐点类型 "1": "早餐",           "2": "午餐",            "3": "晚餐"
		int type=mList.get(position).getType();
		// Types 1, 2 and 3 select the breakfast, lunch and dinner names; any other value keeps the
		// breakfast default.
		String typeString="早餐";
		switch (type) {
		case 1:
			typeString="早餐";
			break;
		case 2:
			typeString="午餐";
			break;
		case 3:
			typeString="晚餐";
			break;
		default:
			break;
		}
		
		// For example, an execDate on the 15th with type 2 shows 15, the day character and the
		// lunch name.
		holder.mFood_date.setText(day+"日"+typeString);
		// A new inner adapter is created on every bind, so a recycled row never keeps the previous
		// row's recipes or parent position.
		SmartFoodSecondAdapter adapter=new SmartFoodSecondAdapter(mContext,mListener);
		adapter.setmList(mList.get(position).getRecipes(),position);
		holder.mListview.setAdapter(adapter);
		
		return convertView;
	}
	/**
	 * 从日期字符串取出当月的日，解析失败返回0
	 */
	public static int getDayOfMonth(String strDate) {
		// The pattern comes from CalendarEnum; a string that does not match it yields 0 instead of
		// an exception, so the row shows day 0.
		SimpleDateFormat sdf = CalendarEnum.getYNDHMSSimpleDateFormat();
		int day =0;
		try {
			Date strtodate=sdf.parse(strDate);
			Calendar cal = Calendar.getInstance();
			cal.setTime(strtodate);
			
			day = cal.get(Calendar.DAY_OF_MONTH);
			return day;
		} catch (ParseException e) {
			return day;
		}
	}

	class ViewHolder {
		private LinearLayout mItem_visib;
		private TextView mFood_date;
		private TextView mFood_kacl;
		private ListViewForSc mListview;
	}
}
