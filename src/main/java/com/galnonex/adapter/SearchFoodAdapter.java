/*
 * Binds food search results to list rows. The constructor initialises the shared image loader and
 * builds options that show image_cache while a picture loads and cache pictures in memory and on
 * disk. getView fills in the name, the rounded calories and the picture through a ViewHolder kept
 * in the row's tag. setmList must be called before the list asks for rows.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.app.HApplaction;
import com.galnonex.nh.health.domain.Food;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The food search results: picture, name and kcal of each food.
 */
public class SearchFoodAdapter extends BaseAdapter {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	private LayoutInflater mInflater;
	private List<Food> mList;

	public SearchFoodAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		imageLoader.init(HApplaction.getConfig(context));
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showStubImage(R.drawable.image_cache).cacheOnDisc(true).build();
	}

	public List<Food> getmList() {
		return mList;
	}

	public void setmList(List<Food> mList) {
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
			convertView = mInflater.inflate(R.layout.iten_searchfood, null);
			holder.mImage = (ImageView) convertView.findViewById(R.id.image);
			holder.mName = (TextView) convertView.findViewById(R.id.food_name);
			holder.mKcal = (TextView) convertView.findViewById(R.id.food_kcal);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Food food = mList.get(position);
		holder.mName.setText(food.getName());
		// Math.rint rounds to the nearest whole number, and exact halves go to the even one: 152.5
		// shows 152kcal and 153.6 shows 154kcal.
		holder.mKcal.setText((int) Math.rint(food.getCalorie()) + "kcal");
		imageLoader.displayImage(food.getPic_url(), holder.mImage, options);
		return convertView;
	}

	class ViewHolder {
		private ImageView mImage;
		private TextView mName, mKcal;
	}
}
