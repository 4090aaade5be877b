/*
 * Builds a full-screen focusable popup that shows one Food's name, praise count and picture, with
 * a button that opens FoodInfoActivity for that food. The constructor does all the wiring: it sets
 * up the shared image loader, fills the views from the Food, then attaches the button handler. Any
 * touch that reaches the root view dismisses the popup.
 */
package com.galnonex.pops;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galnonex.activity.FoodInfoActivity;
import com.galnonex.activity.R;
import com.galnonex.app.HApplaction;
import com.galnonex.nh.health.domain.Food;

public class SensorPopView extends PopupWindow {
	private View mMenuView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	private Context mContext;
	private Food mFood;
	private TextView mTitle, mZan, mInfo;
	private ImageView mImage;
	private Button minto;

	public SensorPopView(Context context, Food food) {
		// The loader singleton is configured here, before displayImage below uses it.
		this.imageLoader.init(HApplaction.getConfig(context));
		// Images are cached both in memory and on disc, so opening the popup again for the same
		// picture can skip the download.
		this.options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_sensor, null);
		mContext = context;
		mFood = food;
		mTitle = (TextView) mMenuView.findViewById(R.id.food_name);
		mZan = (TextView) mMenuView.findViewById(R.id.zan_num);
		mImage = (ImageView) mMenuView.findViewById(R.id.food_image);
		mInfo = (TextView) mMenuView.findViewById(R.id.food_info);
		minto = (Button) mMenuView.findViewById(R.id.food_into);

		mTitle.setText(food.getName());
		// Appending an empty string turns the count into text for setText.
		mZan.setText(food.getPraise_count() + "");
		imageLoader.displayImage(food.getPic_url(), mImage, options);
		initListener();
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.popwin_anim_style);
		mMenuView.setOnTouchListener(new OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				dismiss();

				return true;
			}
		});

	}

	private void initListener() {
		minto.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(mContext, FoodInfoActivity.class);
				// putExtra needs Food to be Serializable or Parcelable. The popup closes right
				// after the activity is started.
				intent.putExtra("food", mFood);
				mContext.startActivity(intent);
				dismiss();
			}
		});
	}
}
