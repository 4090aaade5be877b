/*
 * Two linked wheels pick a waist measurement. The left wheel lists the Size entries from
 * CommonTool.CMTOSIZE, and the right wheel lists the Centimetre entries of the selected size.
 * Moving the size wheel replaces the right wheel's adapter, either on each change while no scroll
 * is in progress or once when a scroll ends. Submit reads both positions, looks up that
 * Centimetre's value and passes it to userYaoweiChange.
 */
package com.galnonex.pops;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelScrollListener;
import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import com.galnonex.activity.R;
import com.galnonex.tools.CommonTool;
import com.galnonex.user.domain.Centimetre;
import com.galnonex.user.domain.Size;

import java.util.Calendar;
import java.util.List;

/** 腰围选择pop */
public class TolPopView extends PopupWindow{
	private View mMenuView;
	private AbstractWheel sizeWheel,centimetreWheel;
	private Context mContext;
	private List<Size> list;
	private Button mSubmit;
	/**
	 * This flag is true while the size wheel scrolls, so the intermediate changes during a scroll
	 * do not each rebuild the centimetre adapter.
	 */
	private boolean scrolling=false;
	
	public void showPops(){
		
	}

	public TolPopView(Context context,final PopUserInterface mUserInterface) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mContext = context;
		mMenuView = inflater.inflate(R.layout.pop_tol, null);
		sizeWheel=(AbstractWheel)mMenuView.findViewById(R.id.tol_high);
		centimetreWheel=(AbstractWheel)mMenuView.findViewById(R.id.tol_point);
		mSubmit=(Button)mMenuView.findViewById(R.id.submit_tol);
		// The constructor reads list.get(0) and selects item 10, so it expects at least eleven
		// sizes.
		list=CommonTool.CMTOSIZE();
		mSubmit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mUserInterface!=null){
					int index=getSizeWheel().getCurrentItem();
					int point=getCentimetreWheel().getCurrentItem();
					if(list!=null){
						// For example, size position 10 and centimetre position 2 take the third
						// Centimetre of the eleventh Size. The centimetre position refers to the
						// adapter that updateCentimetres installed last.
						double yaowei=list.get(index).getCentimetre().get(point).getCentimetre();
						mUserInterface.userYaoweiChange(yaowei);
					}
				}
			}
		});
		sizeWheel.setVisibleItems(5);
		sizeWheel.setViewAdapter(new WheelStringAdapter(context, list));
		centimetreWheel.setVisibleItems(5);
		// The right wheel starts with the first size's centimetres, and setCurrentItem below moves
		// the size wheel afterwards.
		centimetreWheel.setViewAdapter(new WheelcityAdapter(context,list.get(0).getCentimetre()));
		
		sizeWheel.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
				// Skipped during a scroll, because onScrollingFinished then makes a single update
				// for the final position.
				if (!scrolling) {
						updateCentimetres(centimetreWheel, list,newValue);
				}
			}
		});
		sizeWheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(AbstractWheel wheel) {
				scrolling = true;
			}
			public void onScrollingFinished(AbstractWheel wheel) {
				scrolling = false;
				// Uses the wheel's settled current item rather than any intermediate value.
				updateCentimetres(centimetreWheel, list, sizeWheel.getCurrentItem());
			}
		});
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH)+1;
		sizeWheel.setCurrentItem(10);
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
	
		ColorDrawable dw = new ColorDrawable(R.color.white);
		this.setBackgroundDrawable(new BitmapDrawable());
		this.setOutsideTouchable(true);
	}
	/**
	 * Installs a fresh adapter built on the chosen Size's own centimetre list, so index must lie
	 * within list.
	 */
	public void updateCentimetres(AbstractWheel centimetreWheel,List<Size> list,int index){
		centimetreWheel.setViewAdapter(new WheelcityAdapter(mContext, list.get(index).getCentimetre()));
		
	}
	public AbstractWheel getSizeWheel(){
		return sizeWheel;
	}
	public AbstractWheel getCentimetreWheel(){
		return centimetreWheel;
	}
	public class WheelStringAdapter extends AbstractWheelTextAdapter {
		private List<Size> mList;

		protected WheelStringAdapter(Context context, List<Size> list) {
			super(context, R.layout.wheel_string_item, NO_RESOURCE);
			setItemTextResource(R.id.textView1);
			mList = list;
		}

		@Override
		public int getItemsCount() {
			return mList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Appending an empty string turns the value into text for the wheel row.
			return mList.get(index).getValue()+"";
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}
	}
	
	public class WheelcityAdapter extends AbstractWheelTextAdapter {
		private List<Centimetre> mList;

		protected WheelcityAdapter(Context context, List<Centimetre> list) {
			super(context, R.layout.wheel_string_item, NO_RESOURCE);
			setItemTextResource(R.id.textView1);
			mList = list;
		}

		@Override
		public int getItemsCount() {
			return mList.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			// Same text conversion as above, applied to each Centimetre's value.
			return mList.get(index).getCentimetre()+"";
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			return super.getItem(index, cachedView, parent);
		}
	}


}
