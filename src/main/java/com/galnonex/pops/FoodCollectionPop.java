/*
 * Full-screen popup that lets the user file one food under a collection type. The constructor asks
 * OraService for the food's current type, with mGetcollHandler as the reply target, and builds a
 * grid adapter from the list returned by CommonTool.query_FoodCollectionType; that reply then
 * marks the stored type as selected. Tapping a grid cell marks it and at once sends a
 * UserFoodCollection save, with handler as the reply target. The save reply shows a toast and, on
 * what 0, closes the popup. Both handlers are created first because the service calls take them as
 * reply targets.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.big.enterprise.abigenterprise.logger.BELogger;
import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodCollectionType;
import com.galnonex.nh.health.domain.UserFoodCollection;
import com.galnonex.service.OraService;
import com.galnonex.tools.CommonTool;

import java.util.List;

public class FoodCollectionPop extends PopupWindow {
	
	private GridView mCollView;
	private View		mMenuView;
	private ImageView mBack,mCollBtn;
	private TextView mFoodTitle,mcaixi;
	private Button mAddBtn;
	Button mSubmit;
	private OnCollectionAddListener mListener;
	private Handler handler,mGetcollHandler;
	private Context mContext;
	PopCollactionAdapter mAdapter;
	public FoodCollectionPop(Context context,final Food food){
		mContext=context;
		// This must run before the getCollectionType call below, or that call would receive a null
		// handler.
		initHandler();
		// Only the id is copied into the lookup request, so the query is keyed by the food id
		// alone.
		Food foodColl=new Food(food.getId());
		OraService.getInstance().getCollectionType(mGetcollHandler, foodColl);
		mAdapter=new PopCollactionAdapter();
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_addcollection, null);
		
		mCollView=(GridView) mMenuView.findViewById(R.id.coll_gridview);
		mBack=(ImageView) mMenuView.findViewById(R.id.top_back);
		mCollBtn=(ImageView) mMenuView.findViewById(R.id.food_collection);
		mFoodTitle=(TextView) mMenuView.findViewById(R.id.food_name);
		mcaixi=(TextView) mMenuView.findViewById(R.id.food_caixi);
		mAddBtn=(Button) mMenuView.findViewById(R.id.add_btn);
		
		if(food!=null){
			mFoodTitle.setText(food.getName());
		}
		
		mBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
		
		mCollBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
				
			}
		});
		
		mAddBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mAdapter.getType_id();
				
			}
		});
		
		// Positions index mAdapter's list directly, and getItemId returns the position, so the
		// type id is read from the list entry instead of from rowId.
		mCollView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				long id=mAdapter.getmList().get(position).getId();
				// The chosen id becomes the selection, and the redraw moves the check mark to this
				// cell before the save reply arrives.
				mAdapter.setType_id(id);
				
				mAdapter.notifyDataSetChanged();

				// saving happens as soon as a collection type is picked
				UserFoodCollection usercoll=new UserFoodCollection();
				usercoll.setType_id(id);
				// The whole Food passed to the constructor is attached here, not the id-only copy
				// used for the lookup.
				usercoll.setWarmFood(food);
				BELogger.i("FoodCollectionPop", food.toString());
				OraService.getInstance().saveUserCollectionFood(handler,usercoll);
				
			}
		});
		
		mCollView.setAdapter(mAdapter);
		
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(R.color.white);
		// A non-null background drawable is what lets PopupWindow close on outside touches and the
		// back key, and the MATCH_PARENT size makes the popup cover the screen.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
	}
	
	/**
	 * Grid adapter over collection types. type_id holds the selected type id, with -1 meaning
	 * none, and getView compares each row's id against it to show the check mark.
	 */
	public class PopCollactionAdapter extends BaseAdapter{

		private LayoutInflater                 mInflater;
		private long type_id=-1;
		public List<FoodCollectionType> getmList() {
			return mList;
		}

		public void setmList(List<FoodCollectionType> mList) {
			this.mList = mList;
		}

		List<FoodCollectionType> mList;
		public PopCollactionAdapter() {
			mList=CommonTool.query_FoodCollectionType(mContext);
			// Drops the first type returned by the query, so that type never appears in the grid;
			// the query must return at least one entry or this call throws.
			mList.remove(0);
			mInflater = LayoutInflater.from(mContext);
		}

		public long getType_id() {
			return type_id;
		}

		public void setType_id(long type_id) {
			this.type_id = type_id;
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
		public View getView(int position, View recycledView, ViewGroup parent) {
			// A fresh row is inflated on every call and recycledView is ignored, so no row carries
			// state over from another position.
			View convertView=mInflater.inflate(R.layout.item_collection_pop, null);
			TextView title=(TextView) convertView.findViewById(R.id.name);
			ImageView item_select=(ImageView) convertView.findViewById(R.id.imageView2);
			ImageView item_icon=(ImageView) convertView.findViewById(R.id.imageView1);
			// Example: after a reply with id 4, only the row whose type id is 4 shows imageView2;
			// with the initial -1, no row shows it.
			if(mList.get(position).getId()==type_id){
				item_select.setVisibility(View.VISIBLE);
			}else {
				item_select.setVisibility(View.GONE);
			}
			// Icons are keyed by type id, not by position: ids 2 to 7 each get their own drawable,
			// and any other id falls back to the id-2 icon.
			int type=(int)mList.get(position).getId();
			switch (type) {
			case 2:
				item_icon.setBackgroundResource(R.drawable.sucai);
				break;
			case 3:
				item_icon.setBackgroundResource(R.drawable.rou);
				break;
			case 4:
				item_icon.setBackgroundResource(R.drawable.liangcai);
				break;
			case 5:
				item_icon.setBackgroundResource(R.drawable.coll_haixian);
				break;
			case 6:
				item_icon.setBackgroundResource(R.drawable.zhu);
				break;
			case 7:
				item_icon.setBackgroundResource(R.drawable.tian);
				break;

			default:
				item_icon.setBackgroundResource(R.drawable.sucai);
				break;
			}
			
			
			title.setText(mList.get(position).getName());
			return convertView;
		}

	
		
	}
	
	private void initHandler() {
		handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// what -1 shows a toast and leaves the popup open so another type can be picked;
				// what 0 shows a toast and closes the popup; other codes are ignored.
				switch (msg.what) {
				case -1:
					Toast.makeText(mContext, "保存失败", Toast.LENGTH_SHORT).show();
					break;
				case 0:
					Toast.makeText(mContext, "保存成功", Toast.LENGTH_SHORT).show();
					dismiss();
					break;
				default:
					break;
				}
			}
			
		};
		mGetcollHandler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					// On what 0 the message object is expected to be a FoodCollectionType, and its
					// id becomes the selection, so the grid opens with the stored type checked;
					// any other code leaves no row selected.
					FoodCollectionType fcollType=(FoodCollectionType) msg.obj;
						mAdapter.setType_id(fcollType.getId());
						mAdapter.notifyDataSetChanged();
					break;

				default:
					break;
				}
			}
			
		};
	}

	/**
	 * Callback contract carrying a collection id; setOnCollectionListener only stores it in
	 * mListener.
	 */
	public interface OnCollectionAddListener{
		public void onCollectionAdd(long collectionId);
	}
	public void setOnCollectionListener(OnCollectionAddListener listener){
		mListener=listener;
	}
	
	
}
