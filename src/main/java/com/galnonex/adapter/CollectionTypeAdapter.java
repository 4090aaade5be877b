/*
 * Feeds a list view with the collection folders in mList. getView keeps a ViewHolder in each row's
 * tag, so the three child views are looked up once per row view even when rows are recycled.
 * setmList must be called before the adapter is attached, because getCount reads the list's size.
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
import com.galnonex.nh.health.domain.FoodCollectionType;

import java.util.List;

/**
 * The collection folders: each row shows the folder's image, name and number of foods.
 */
public class CollectionTypeAdapter extends BaseAdapter {

	/**
	 * Kept for its resources and package name, which turn a drawable name into a resource id.
	 */
	private Context mContext;
	private LayoutInflater mInflater;
	private List<FoodCollectionType> mList;

	public CollectionTypeAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	public List<FoodCollectionType> getmList() {
		return mList;
	}

	public void setmList(List<FoodCollectionType> mList) {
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
		// Ids are positions, not folder ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_collection_type, null);
			holder.mGround = (ImageView) convertView.findViewById(R.id.type_ground);
			holder.mName = (TextView) convertView.findViewById(R.id.type_name);
			holder.mNum = (TextView) convertView.findViewById(R.id.type_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		FoodCollectionType type = mList.get(position);
		// imgId names a drawable; a folder that the assets do not list has none
		String img = type.getImgId();
		// getIdentifier returns 0 for a name with no drawable, and setImageResource(0) leaves the
		// image empty. A null name shows image_cache.
		holder.mGround.setImageResource(img == null ? R.drawable.image_cache
				: mContext.getResources().getIdentifier(img, "drawable", mContext.getPackageName()));
		holder.mName.setText(type.getName());
		// Appending an empty string turns the count into text. Passing the int alone would make
		// setText treat it as a string resource id.
		holder.mNum.setText(type.getNum() + "");
		return convertView;
	}

	class ViewHolder {
		private ImageView mGround;
		private TextView mName, mNum;
	}
}
