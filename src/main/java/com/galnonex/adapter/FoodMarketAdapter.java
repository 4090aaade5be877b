/*
 * Shows a shopping list of FoodShopping items in a sticky-header list, grouping rows by their
 * statusel value, which also picks each header's icon and name through Constant.getImageId.
 * setmFoodShoppings stores the list and rebuilds the section tables that getSections,
 * getPositionForSection and getSectionForPosition read, so it must run before the list view
 * queries the adapter. Each row shows the amount and ingredient, the foods that use it and a
 * bought or pending mark; its buy, change and delete buttons pass the row position to the
 * OutSideMarketListener set through setmListener.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.inface.OutSideMarketListener;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodShopping;
import com.galnonex.nh.health.domain.SearchType;
import com.galnonex.util.Constant;
import com.galnonex.view.expandable.StickyListHeadersAdapter;
import com.galnonex.view.layout.ExpandableLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜市场
 */
public class FoodMarketAdapter extends BaseAdapter implements StickyListHeadersAdapter, SectionIndexer {

	
	/**
	 * Holds a row's child views, including the expandable layout that the change and delete
	 * buttons collapse.
	 */
	class ViewHolder {
		TextView text,mFoodname;
		ImageView mBuy_end;
		RelativeLayout mBuy;
		RelativeLayout menuChange;
		RelativeLayout menudelect;
		private ExpandableLayout mlayout;
	}

	class HeaderViewHolder {
		ImageView icon;
		TextView name;
	}

	private final Context mContext;
	private List<FoodShopping> mFoodShoppings;
	private LayoutInflater mInflater;

	/**
	 * Start position of each run of equal statusel values, filled by getSectionIndices.
	 */
	private int[] mSectionIndices;
	/**
	 * The statusel of each section start as text, parallel to mSectionIndices.
	 */
	private String[] mSectionLetters;

	public FoodMarketAdapter(Context context) {
		mContext=context;
		mInflater = LayoutInflater.from(context);
	}

	public OutSideMarketListener getmListener() {
		return mListener;
	}

	public void setmListener(OutSideMarketListener mListener) {
		this.mListener = mListener;
	}

	public List<FoodShopping> getmFoodShoppings() {
		return mFoodShoppings;
	}

	public void setmFoodShoppings(List<FoodShopping> mFoodShoppings) {
		this.mFoodShoppings = mFoodShoppings;
		// Indices must be built before letters, because getSectionLetters reads mSectionIndices.
		mSectionIndices = getSectionIndices();
		mSectionLetters = getSectionLetters();

	}

	/**
	 * Records position 0 and every position whose statusel differs from the row before, so
	 * statuses 2, 2, -1, -1, 3 give starts 0, 2, 4. The list is expected to be grouped by
	 * statusel; a status that appears in two separate runs becomes two sections. An empty list
	 * gives an empty array.
	 */
	private int[] getSectionIndices() {

		ArrayList<Integer> sectionIndices = new ArrayList<Integer>();
		int[] returnArray;
		if (mFoodShoppings.size() != 0) {
			int lastStatus = mFoodShoppings.get(0).getStatusel();
			sectionIndices.add(0);
			for (int i = 1; i < mFoodShoppings.size(); i++) {
				if (mFoodShoppings.get(i).getStatusel() != lastStatus) {
					lastStatus = mFoodShoppings.get(i).getStatusel();
					sectionIndices.add(i);
				}
			}
			returnArray = new int[sectionIndices.size()];
		} else {
			returnArray = new int[0];
			return returnArray;
		}

		for (int i = 0; i < sectionIndices.size(); i++) {
			returnArray[i] = sectionIndices.get(i);
		}
		return returnArray;
	}

	private String[] getSectionLetters() {
		String[] letters;
		if (mSectionIndices == null)
			letters = new String[0];
		else {
			letters = new String[mSectionIndices.length];
			for (int i = 0; i < mSectionIndices.length; i++) {
				// For the starts 0, 2, 4 above this yields "2", "-1", "3".
				letters[i] = String.valueOf(mFoodShoppings.get(
						mSectionIndices[i]).getStatusel());
			}
		}
		return letters;
	}

	@Override
	public int getCount() {
		return mFoodShoppings.size();
	}

	@Override
	public Object getItem(int position) {
		return mFoodShoppings.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.demo1, null);
			holder.text = (TextView) convertView.findViewById(R.id.header_text);
			holder.mFoodname = (TextView) convertView.findViewById(R.id.food_name);
			holder.mBuy_end = (ImageView) convertView.findViewById(R.id.buy_ending);
			holder.mBuy = (RelativeLayout) convertView.findViewById(R.id.buy);
			holder.menuChange = (RelativeLayout) convertView.findViewById(R.id.mXiugai);
			holder.menudelect = (RelativeLayout) convertView.findViewById(R.id.mDelect);
			holder.mlayout = (ExpandableLayout) convertView.findViewById(R.id.first);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(mFoodShoppings.get(position).getFoods()!=null){
		// Each food name is followed by two spaces, so foods Soup and Rice show as "Soup  Rice  ".
		String foodname="";
		for(Food food:mFoodShoppings.get(position).getFoods()){
			foodname+=food.getName()+"  ";				
		}
			holder.mFoodname.setText(foodname);
		}
		double weight=mFoodShoppings.get(position).getWeight();
		// weight is a double, so 150 grams prints as "150.0" ahead of the label and the ingredient
		// name.
		holder.text.setText(weight+"克的"+mFoodShoppings.get(position).getIngredient().getName());
		// -1为已购买状态，其余为待购买
		if (mFoodShoppings.get(position).getStatusel() != -1) {
			holder.mBuy_end.setBackgroundResource(R.drawable.kuang);
			holder.text.setTextColor(mContext.getResources().getColor(R.color.black));
		} else {
			holder.mBuy_end.setBackgroundResource(R.drawable.duigou);
			holder.text.setTextColor(mContext.getResources().getColor(R.color.text_gray));
		}

		// Listeners are reattached on every bind so they report this row's current position;
		// callbacks receive the position, not the item.
		holder.mBuy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onBuyending(position);
				}

			}
		});
		// A final copy lets the click handlers reach this row's expandable layout.
		final ViewHolder vh=holder;
		holder.menuChange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
             vh.mlayout.collapseDismiss();
				if (mListener != null) {
					mListener.onChangeMarket(position);
				}
			}
		});
		holder.menudelect.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				vh.mlayout.collapseDismiss();
				if (mListener != null) {
					mListener.onDelectMarket(position);
				}
			}
		});
		return convertView;

	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.header, parent, false);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		int type = mFoodShoppings.get(position).getStatusel();
		SearchType searchtype = Constant.getImageId(type);
		holder.icon.setBackgroundResource(searchtype.getType_id());
		holder.name.setText(searchtype.getName());
		return convertView;
	}

	/**
	 * Rows with the same statusel share a header id, so consecutive rows of one status sit under a
	 * single sticky header.
	 */
	@Override
	public long getHeaderId(int position) {
		return mFoodShoppings.get(position).getStatusel();
	}

	/**
	 * Requires setmFoodShoppings to have run first. The section is clamped into range: with three
	 * sections, a request for section 5 returns the start of the last one. With no sections it
	 * returns 0.
	 */
	@Override
	public int getPositionForSection(int section) {
		int positionForSection;
		if (mSectionIndices.length == 0) {
			return 0;
		}

		if (section >= mSectionIndices.length) {
			section = mSectionIndices.length - 1;
		} else if (section < 0) {
			section = 0;
		}
		positionForSection = mSectionIndices[section];
		return positionForSection;
	}

	/**
	 * Returns the index of the last section start not after position: with starts 0, 2, 4,
	 * position 3 gives 1 and positions 4 and beyond give 2. An empty table gives -1.
	 */
	@Override
	public int getSectionForPosition(int position) {
		int sectionForPosition = 0;
		for (int i = 0; i < mSectionIndices.length; i++) {
			if (position < mSectionIndices[i]) {
				sectionForPosition = i - 1;
				return sectionForPosition;
			}
		}
		sectionForPosition = mSectionIndices.length - 1;

		return sectionForPosition;
	}

	@Override
	public Object[] getSections() {
		return mSectionLetters;
	}

	public void clear() {
	}

	public void restore() {
	}

	private OutSideMarketListener mListener;


}
