/*
 * Lists a recipe's FoodCook steps in order. The constructor initialises the shared ImageLoader
 * singleton with the app's config and builds options that cache pictures in memory and on disk.
 * getView sets each row's number, text and picture through a recycled ViewHolder. setmList must be
 * called before the list asks for rows.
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
import com.galnonex.nh.health.domain.FoodCook;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A recipe's cooking steps on the food detail screen: step number, text and picture.
 */
public class FoodInfoMakeAdapter extends BaseAdapter {

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	private LayoutInflater mInflater;
	private List<FoodCook> mList;

	public FoodInfoMakeAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		// ImageLoader.getInstance returns one loader for the whole process, and the other adapters
		// initialise that same instance.
		imageLoader.init(HApplaction.getConfig(context));
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	public void setmList(List<FoodCook> mList) {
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
			convertView = mInflater.inflate(R.layout.item_makefood, null);
			holder.mNum = (TextView) convertView.findViewById(R.id.num);
			holder.mInfo = (TextView) convertView.findViewById(R.id.make_info);
			holder.mImage = (ImageView) convertView.findViewById(R.id.make_image);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The number comes from the row position, so position 0 shows 1. The step's stored
		// position is not used.
		holder.mNum.setText(position + 1 + "");
		holder.mInfo.setText(mList.get(position).getDescription());
		imageLoader.displayImage(mList.get(position).getImgOneURL(), holder.mImage, options);
		return convertView;
	}

	class ViewHolder {
		private TextView mNum, mInfo;
		private ImageView mImage;
	}
}
