/*
 * Shows Food search results, each row with a remote picture, a name, a personal score, a label
 * taken from the food's first nutrition, and a background colour chosen by that score. When the
 * list is set, the index of the first food whose style is 101 is stored in pos. getView then shows
 * the tip layout only on that row. Pictures load through the shared ImageLoader with memory and
 * disk caching. The static randomFood shuffles a Nutrition list and does not depend on any adapter
 * state.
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

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galnonex.activity.R;
import com.galnonex.app.HApplaction;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.Nutrition;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchSmart extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private List<Food> mList;
	// 图片缓存类
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	// 加载缓存图片
	protected DisplayImageOptions options;
	public double mFlag = 0;
	/**
	 * Index of the first style-101 food in mList, or -1 when there is none; each setmList call
	 * recomputes it.
	 */
	public int pos = -1;

	public SearchSmart(Context context) {
		super();
		mInflater = LayoutInflater.from(context);
		mContext = context;
		// 只能加载一次
		imageLoader.init(HApplaction.getConfig(context));
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	public List<Food> getmList() {
		return mList;
	}

	public void setmList(List<Food> mList) {
		this.mList = mList;
		// pos is derived here and not in getView, so changing the list's contents without calling
		// setmList leaves pos at the old index.
		pos = getPosition(mList);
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

	class ViewHolder {
		public TextView mTextView;
		private ImageView mImage;
		private TextView mValue;
		private TextView mType;
		RelativeLayout tips, bg;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.smart_item_2, null);
			holder.mTextView = (TextView) convertView.findViewById(R.id.name);
			holder.mImage = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.mValue = (TextView) convertView.findViewById(R.id.num);
			holder.tips=(RelativeLayout) convertView.findViewById(R.id.tip_layout);
			holder.bg=(RelativeLayout) convertView.findViewById(R.id.back_color);
			holder.mType = (TextView) convertView.findViewById(R.id.value);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(mList.get(position).getPic_url(),
				holder.mImage, options);

		holder.mValue.setText(getmList().get(position).getSumPersonal() + "");
		holder.mTextView.setText(mList.get(position).getName());
		// Only a score of exactly 100 gets the green background; any other value, such as 99, gets
		// blue.
		if(getmList().get(position).getSumPersonal()==100){
			holder.bg.setBackgroundColor(mContext.getResources().getColor(R.color.bg_green));
		}else{
			holder.bg.setBackgroundColor(mContext.getResources().getColor(R.color.bg_blue));
		}
		// Every food must have a non-null food mark. The label is its first nutrition's, and
		// empty when its nutrition list is empty, so a recycled row does not keep an earlier one.
		if (mList.get(position).getFoodMark().getNutriList().size() > 0) {
			holder.mType.setText(mList.get(position).getFoodMark()
					.getNutriList().get(0).getLabel());
		} else {
			holder.mType.setText("");
		}
		
        // mFlag ends up holding the style of the most recently bound row, which follows scrolling
        // order rather than list order.
        mFlag = getmList().get(position).getStyle();
        // When pos is -1 this block is skipped and the tip layout's visibility is not set here.
        if (pos != -1) {
        	if (position == pos) {
        		holder.tips.setVisibility(View.VISIBLE);
        	}else {
				holder.tips.setVisibility(View.GONE);
			}
		}	
		return convertView;
	}

	/**
	 * A linear scan that stops at the first match, so styles [3, 101, 101] give 1.
	 */
	public int getPosition(List<Food> list) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getStyle() == 101) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The input list is drained: each pass removes a random remaining element and appends it to
	 * the result, so the caller's list is empty afterwards and the returned list holds the same
	 * elements in random order. A null or empty input is returned unchanged. For example, [a, b,
	 * c] might yield [c, a, b].
	 */
	public static List<Nutrition> randomFood(List<Nutrition> foods) {
		if (foods == null || foods.size() == 0)
			return foods;
		int len = foods.size();
		List<Nutrition> result = new ArrayList<Nutrition>(len);
		Random rand = new Random();
		do {
			int randNum = rand.nextInt(foods.size());
			randNum = Math.abs(randNum);
			result.add(foods.remove(randNum));
		} while (foods.size() > 0);
		return result;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}
}
