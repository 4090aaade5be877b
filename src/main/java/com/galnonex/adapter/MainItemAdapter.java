/*
 * Shows a feed of Food entries, each row with name, author, rounded calories, praise count and a
 * picture loaded by the shared ImageLoader. Tapping a row's praise area asks Constant.FindBest
 * whether this food may be praised; if so it asks OraService to raise the count, records the
 * praise with Constant.AddBest and bumps the local count at once, otherwise it shows a notice.
 * setmList must run before display, and addList appends to that same list.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.big.enterprise.abigenterprise.logger.BELogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galnonex.activity.R;
import com.galnonex.app.HApplaction;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.service.OraService;
import com.galnonex.util.Constant;

import java.util.List;

public class MainItemAdapter extends BaseAdapter {

	/**
	 * The image loader is a process-wide singleton, and the constructor initialises it with the
	 * application configuration each time an adapter is created.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	public LayoutInflater mInflater;
	public Context mContext;
	private Handler mPraiseHandler;

	public MainItemAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		imageLoader.init(HApplaction.getConfig(context));
		 // Images are cached in memory and on disk, and the stub drawable is shown while a picture
		 // loads.
		 options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).showStubImage(R.drawable.image_cache)
				.cacheOnDisc(true).build();
		mContext = context;
		// Passed to updatePraiseCountByUAF as the reply target; its handleMessage acts on no
		// message code.
		mPraiseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				switch (msg.what) {
				default:
					break;
				}

			}
		};
	}

	private List<Food> mList;

	public List<Food> getmList() {
		return mList;
	}

	public void setmList(List<Food> mList) {
		this.mList = mList;
	}

	/**
	 * Appends to the list given to setmList, so that list must exist and accept additions, then
	 * redraws.
	 */
	public void addList(List<Food> mList) {
		this.mList.addAll(mList);
		notifyDataSetChanged();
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
		ViewHolder viewholder;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_main, null);
			viewholder.mFood_name = (TextView) convertView
					.findViewById(R.id.food_name);
			viewholder.mFood_system = (TextView) convertView
					.findViewById(R.id.food_system);
			viewholder.mFood_kcal = (TextView) convertView
					.findViewById(R.id.food_kcal);
			viewholder.mPraise_num = (TextView) convertView
					.findViewById(R.id.zan_num);
			viewholder.mImage = (ImageView) convertView
					.findViewById(R.id.imageView1);
			viewholder.mZan = (LinearLayout) convertView.findViewById(R.id.real);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.mFood_name.setText(mList.get(position).getName());
		viewholder.mFood_system.setText(mList.get(position).getUsername());
		// Math.rint rounds halves to even, so 152.5 kcal shows as 152 and 153.5 as 154.
		viewholder.mFood_kcal.setText((int)Math.rint(mList.get(position).getCalorie())+"");
		viewholder.mPraise_num.setText(mList.get(position).getPraise_count()+"");
		BELogger.d("MainItemAdapter", position+"--------");
		String imagepath = mList.get(position).getPic_url();
		// The ImageView's tag holds the URL it last requested, so rebinding a row to the same
		// picture skips a new load while a recycled row with another URL starts one.
		if (!imagepath.equals(viewholder.mImage.getTag())) {
			viewholder.mImage.setTag(imagepath);
			imageLoader.displayImage(mList.get(position).getPic_url(),
					viewholder.mImage, options);
		}

		viewholder.mZan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mList.get(position) != null) {
					boolean isPraise = Constant.FindBest(mList.get(position)
							.getId());
					if (isPraise) {
						// 今天还未点赞时增加点赞数目
						OraService.getInstance().updatePraiseCountByUAF(mList.get(position).getId(),mPraiseHandler);
						Constant.AddBest(mList.get(position).getId());
						// The count is raised locally without waiting for the server reply, and
						// notifyDataSetChanged redraws the row with the new number.
						mList.get(position).setPraise_count(mList.get(position)
								.getPraise_count() + 1);
						notifyDataSetChanged();
					} else {
						Toast.makeText(mContext, "一天只能点一次赞哦~",
								1000).show();

					}
				}
			}
		});
		return convertView;
	}

	class ViewHolder {

		private TextView mFood_name, mFood_system, mFood_kcal, mPraise_num;
		private ImageView mImage;
		private LinearLayout mZan;
	}
}
