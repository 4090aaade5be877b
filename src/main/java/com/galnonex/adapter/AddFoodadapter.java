/*
 * List adapter for diet entries. Each row shows the food name and its calories, a meal image only
 * where the meal type changes from the row above, and a background that alternates by position. An
 * expandable menu on each row offers delete, info and change; each action first collapses the
 * menu, then passes the row position to the OutSideAddFoodListener. setmList must supply a list
 * before the adapter is shown, since getCount reads its size.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.inface.OutSideAddFoodListener;
import com.galnonex.nh.health.domain.NhDiet;
import com.galnonex.view.layout.ExpandableLayout;

import java.util.List;

/**
 * description:active界面中展示具体底部栏目中项目内容使用的adapter(饮食使用adapter)
 **/
public class AddFoodadapter extends BaseAdapter {

	/**
	 * The list is held by reference. After changing it, the caller must call notifyDataSetChanged
	 * for the rows to refresh.
	 */
	private List<NhDiet> mList;

	private LayoutInflater mInflater;
	private Context context;
	/**
	 * May be null; menu taps then only collapse the row.
	 */
	private OutSideAddFoodListener mListener;

	public AddFoodadapter(Context context, OutSideAddFoodListener listener) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.mListener = listener;
	}

	/* 以下为setter和getter方法 */
	public List<NhDiet> getmList() {
		return mList;
	}

	public void setmList(List<NhDiet> mList) {
		this.mList = mList;
	}

	public OutSideAddFoodListener getmListener() {
		return mListener;
	}

	public void setmListener(OutSideAddFoodListener mListener) {
		this.mListener = mListener;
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
		// The position doubles as the id, so ids shift when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Viewholder viewholder = null;
		// A new row is inflated and its views are cached in a holder stored as the tag. Recycled
		// rows fetch that holder instead of searching again.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.makefood_content, null);
			viewholder = new Viewholder();

			viewholder.mImage = (ImageView) convertView.findViewById(R.id.image);
			viewholder.mName = (TextView) convertView
					.findViewById(R.id.food_name);
			viewholder.mValue = (TextView) convertView
					.findViewById(R.id.food_value);
			viewholder.mItem = (RelativeLayout) convertView
					.findViewById(R.id.item);

			viewholder.menu_delect = (RelativeLayout) convertView
					.findViewById(R.id.mDelect);
			viewholder.menu_info = (RelativeLayout) convertView
					.findViewById(R.id.mInfo);
			viewholder.menu_xiugai = (RelativeLayout) convertView
					.findViewById(R.id.mXiugai);
			viewholder.mlayout = (ExpandableLayout) convertView
					.findViewById(R.id.first);
			convertView.setTag(viewholder);
		} else {
			viewholder = (Viewholder) convertView.getTag();
		}

		// For the first row, prevType stays 0, so it shows an image unless its type_id is 0. For
		// example, rows with types 1, 1, 2 show images on rows 0 and 2. The list should be grouped
		// by type_id so that each meal gets one image.
		int type = mList.get(position).getType_id(); // 与上一项的餐次不同时才显示餐次图片
		int prevType = 0;
		if (position != 0) {
			prevType = mList.get(position - 1).getType_id();
		}

		// Odd positions get white and even ones gray, so row 0 is gray and row 1 is white.
		int colorPos = position % 2;
		if (colorPos == 1) {
			viewholder.mItem.setBackgroundColor(context.getResources().getColor(
					R.color.white));
		} else {
			viewholder.mItem.setBackgroundColor(context.getResources().getColor(
					R.color.backgrond_gray));
		}

		if (type != prevType) {
			viewholder.mImage.setVisibility(View.VISIBLE);
			// Types 1, 2 and 3 pick the breakfast, lunch and dinner images; any other type falls
			// back to the breakfast image.
			if (type == 1) {
				viewholder.mImage.setBackgroundResource(R.drawable.img_breakfirst);
			} else if (type == 2) {
				viewholder.mImage.setBackgroundResource(R.drawable.img_lunch);
			} else if (type == 3) {
				viewholder.mImage.setBackgroundResource(R.drawable.img_dinner);
			} else {
				viewholder.mImage
						.setBackgroundResource(R.drawable.img_breakfirst);
			}
		} else {
			// INVISIBLE rather than GONE keeps the image's space, so the text lines up across
			// rows.
			viewholder.mImage.setVisibility(View.INVISIBLE);
		}
		viewholder.mName.setText(mList.get(position).getFoodName());
		viewholder.mValue.setText(mList.get(position).getValue() + "kcal");
		// The anonymous listeners need a final reference to the holder. They are set again on
		// every bind, so a recycled row reports its current position, not the one it was built
		// for.
		final Viewholder viewholder1 = viewholder;
		viewholder.menu_delect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewholder1.mlayout.collapseDismiss();
				if (mListener != null) {
					mListener.onDelectFood(position);
				}
			}
		});
		viewholder.menu_info.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewholder1.mlayout.collapseDismiss();
				if (mListener != null) {
					mListener.onFindFoodInfo(position);
				}
			}
		});
		viewholder.menu_xiugai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewholder1.mlayout.collapseDismiss();
				if (mListener != null) {
					mListener.onChangeFood(position);
				}
			}
		});
		return convertView;
	}

	class Viewholder {
		private ImageView mImage;
		private TextView mName;
		private TextView mValue;
		private RelativeLayout mItem;

		private RelativeLayout menu_info;
		private RelativeLayout menu_delect;
		private RelativeLayout menu_xiugai;

		private ExpandableLayout mlayout;

	}
}
