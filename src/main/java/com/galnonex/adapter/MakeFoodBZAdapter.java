/*
 * Binds a list of FoodCook cooking steps to list rows, showing each step's one-based number, its
 * description text and an optional local image. Rows reuse inflated views through a ViewHolder
 * kept in the view tag. Each bind attaches fresh click handlers that capture that row's position.
 * Taps on the image, the edit icon or text, and the delete icon are passed to the
 * OnItemBtnClickListener; the adapter itself never changes the list. setFoodCookList must run
 * before the list is displayed, because getCount reads the list without a null check.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galnonex.activity.R;
import com.galnonex.app.HApplaction;
import com.galnonex.nh.health.domain.FoodCook;

import java.util.List;

public class MakeFoodBZAdapter extends BaseAdapter{

	private List<FoodCook> foodCookList;
	private OnItemBtnClickListener mListener;
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * ImageLoader.getInstance() returns a process-wide singleton, so every adapter holding it
	 * shares one configuration and cache.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();// 图片缓存类
	protected DisplayImageOptions options;// 加载缓存图片

	public MakeFoodBZAdapter(Context context) {
		super();
		this.context=context;
		mInflater = LayoutInflater.from(context);
		// 只能加载一次
		imageLoader.init(HApplaction.getConfig(context));
		options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
	}

	public List<FoodCook> getFoodCookList() {
		return foodCookList;
	}

	public void setFoodCookList(List<FoodCook> foodCookList) {
		this.foodCookList = foodCookList;
	}

	@Override
	public int getCount() {
		return foodCookList.size();
	}

	@Override
	public Object getItem(int position) {
		return foodCookList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_makefood_buzhou, null);
			viewHolder.mCook_image=(ImageView) convertView.findViewById(R.id.cook_image);
			viewHolder.mNum=(TextView) convertView.findViewById(R.id.num);
			viewHolder.mEdit_cook=(ImageView) convertView.findViewById(R.id.edit_cook);
			viewHolder.mCook_info=(TextView) convertView.findViewById(R.id.cook_info);
			viewHolder.mDelect=(ImageView) convertView.findViewById(R.id.delect);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.mNum.setText(position+1+"");
		// Rendering writes the one-based number back into the model, so a FoodCook's position is
		// refreshed only when its row is bound; for example, the third row shows 3 and stores 3.
		foodCookList.get(position).setPosition(position+1);
		if (foodCookList.get(position).getDescription()!=null) {
			viewHolder.mCook_info.setText(foodCookList.get(position).getDescription());
		}else {
			// A null description shows a fixed placeholder text instead, so a recycled row does
			// not keep an earlier step's text.
			viewHolder.mCook_info.setText("步骤");
		}
		if (foodCookList.get(position).getImgOneURL()!=null) {
			Log.i("MakeFoodBZAdapter", "geturl*************");
			// The stored value is treated as a local file path and prefixed to form a file URI for
			// the loader; a null value falls back to the image_back drawable.
			imageLoader.displayImage("file:///"+foodCookList.get(position).getImgOneURL(), viewHolder.mCook_image);
		}else {
			viewHolder.mCook_image.setImageResource(R.drawable.image_back);
		}
		viewHolder.mCook_image.setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onImageClick(position);
						}
					}
				}
		);

		// The text is read after it was set above, so edit callbacks receive the description or
		// placeholder as it stood at bind time, not any later change to the model.
		final String info =viewHolder.mCook_info.getText().toString();
		viewHolder.mEdit_cook.setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onBtnClick(position,info);
						}
					}
				}
		);

		viewHolder.mCook_info.setOnClickListener(
			new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onBtnClick(position,info);
					}
				}
			}
		);
		viewHolder.mDelect.setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mListener != null) {
							mListener.onDelectBZ(position);
						}
					}
				}
		);
		return convertView;
	}

	/**
	 *  item Button 点击事件接口
	 * @param mListener
	 */
	public void setOnItemBtnClickListener(OnItemBtnClickListener mListener) {
		this.mListener = mListener;
	}

	/**
	 * item  Button 点击事件接口
	 */
	public interface OnItemBtnClickListener {
		public void  onBtnClick(int position, String info);
		public void  onImageClick(int position);
		public void onDelectBZ(int position);
	}

	class ViewHolder {
		private TextView mNum;
		private TextView mCook_info;
		private ImageView mCook_image;
		private ImageView mDelect;
		private ImageView mEdit_cook;
	}
}
