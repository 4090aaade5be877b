/*
 * Adapter for collected foods. Each row loads the food's picture by URL through the shared
 * Universal Image Loader, shows its name, and shows a delete icon only while delete mode is on.
 * Tapping the icon passes the row position to the OnDelectListener if one is set. setmList must be
 * called before the list is shown.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galnonex.activity.R;
import com.galnonex.app.HApplaction;
import com.galnonex.nh.health.domain.Food;

import java.util.List;

/**
 * description:活动界面中用来设置食物中栏目所使用的adapter
 * 
 **/
public class CollectionAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater mInflater;
	private List<Food> mList;
	/**
	 * Process-wide ImageLoader singleton, initialised in the constructor with the application's
	 * config.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Delete mode flag. setDelect only stores it, so the icons change on the next bind, after
	 * notifyDataSetChanged.
	 */
	private boolean isDelect = false;
	private OnDelectListener mListener;

	public CollectionAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		imageLoader.init(HApplaction.getConfig(context));
		// Pictures are cached in memory and on disc; the options field is declared further down.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/* 以下为setter和getter方法 */
	public boolean isDelect() {
		return isDelect;
	}

	public void setDelect(boolean isDelect) {
		this.isDelect = isDelect;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_collection, null);
			holder.mColl_ground = (ImageView) convertView
					.findViewById(R.id.coll_image);
			holder.mDelect = (ImageView) convertView.findViewById(R.id.del);
			holder.mColl_name = (TextView) convertView
					.findViewById(R.id.coll_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (isDelect) {
			holder.mDelect.setVisibility(View.VISIBLE);
		} else {
			// GONE frees the icon's space when delete mode is off.
			holder.mDelect.setVisibility(View.GONE);
		}
		holder.mDelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (mListener != null) {
					mListener.onDelect(position);
				}
			}
		});
		// The image loads asynchronously into the recycled image view.
		imageLoader.displayImage(mList.get(position).getPic_url(),
				holder.mColl_ground, options);
		holder.mColl_name.setText(mList.get(position).getName());
		return convertView;
	}

	protected DisplayImageOptions options;

	class ViewHolder {
		private ImageView mColl_ground;
		private ImageView mDelect;
		private TextView mColl_name;
	}

	public void setmListener(OnDelectListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * Callback for delete taps; it receives the tapped row's position.
	 */
	public interface OnDelectListener {
		void onDelect(int position);
	}

}
