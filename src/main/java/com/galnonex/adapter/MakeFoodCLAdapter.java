/*
 * Binds FoodIngredients entries to rows showing the ingredient name and its weight in grams, or a
 * placeholder text when no weight is set. Views are inflated once per row and cached in a
 * ViewHolder stored in the view tag. Taps on the weight text and the delete icon only report the
 * row position to the OnItemTextClickListener; changing the list and calling notifyDataSetChanged
 * is left to that listener. setmFoodIngredients must be called before display, because getCount
 * reads the list directly.
 */
package com.galnonex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.FoodIngredients;

import java.util.List;

public class MakeFoodCLAdapter extends BaseAdapter {


    private List<FoodIngredients> mFoodIngredients;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Optional; while it is null, taps on a row do nothing.
     */
    private OnItemTextClickListener mListener;

    public MakeFoodCLAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
    }

    public List<FoodIngredients> getmFoodIngredients() {
        return mFoodIngredients;
    }

    public void setmFoodIngredients(List<FoodIngredients> mList) {
        this.mFoodIngredients = mList;
    }

    @Override
    public int getCount() {
        return mFoodIngredients.size();
    }

    @Override
    public Object getItem(int position) {
        return mFoodIngredients.get(position);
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
            convertView = mInflater.inflate(R.layout.item_material, null);
            viewHolder.mName = (TextView) convertView.findViewById(R.id.material_name);
            viewHolder.mValue = (TextView) convertView.findViewById(R.id.material_value);
            viewHolder.mDelect=(ImageView) convertView.findViewById(R.id.delect);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Each entry must hold a non-null ingredient, since its name is read without a check.
        viewHolder.mName.setText(mFoodIngredients.get(position).getIngredient().getName());
        // A weight of zero means none has been chosen yet; any other value gets a gram suffix, so
        // 150 shows as 150g.
        if (mFoodIngredients.get(position).getIngredients_weight()!=0) {
            viewHolder.mValue.setText(mFoodIngredients.get(position).getIngredients_weight()+"g");
        }else {
            viewHolder.mValue.setText("请选择");
        }

        // Listeners are reattached on every bind, so a recycled row reports its current position
        // rather than the one it was first built for.
        viewHolder.mValue.setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onTextClick(position);
                    }
                }
            }
        );

        viewHolder.mDelect.setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onDelectClick(position);
                    }
                }
            }
        );

        return convertView;
    }

    /**
     *  item 文本 点击事件接口
     * @param mListener
     */
    public void setOnItemTextClickListener(OnItemTextClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * item  文本 点击事件接口
     */
    public interface OnItemTextClickListener {
        public void  onTextClick(int position);
        public void onDelectClick(int position);
    }
    class ViewHolder {
        private TextView mName;
        private ImageView mDelect;
        private TextView mValue;
    }
}
