/*
 * Lists Ingredients names in rows with alternating grey backgrounds and a delete icon, and hides
 * the weight field that the shared item_material layout also carries. A delete tap removes the
 * entry from the adapter's own list, refreshes the view, and then tells the
 * OnItemDelectClickListener which index was removed. The list given to setmFoodIngredients is kept
 * by reference, so the caller's list shrinks as well. It must be set before display, because
 * getCount reads it without a null check.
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
import com.galnonex.nh.health.domain.Ingredients;

import java.util.List;

public class SmartFiltrationAdapter extends BaseAdapter {


    private List<Ingredients> mFoodIngredients;
    private LayoutInflater mInflater;
    private Context mContext;
    private OnItemDelectClickListener mListener;

    public SmartFiltrationAdapter(Context context) {
        super();
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    public List<Ingredients> getmFoodIngredients() {
        return mFoodIngredients;
    }

    public void setmFoodIngredients(List<Ingredients> mList) {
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
        viewHolder.mName.setText(mFoodIngredients.get(position).getName());
        // Odd positions get gray_2 and even ones get gray_4, so rows 0, 1 and 2 get gray_4, gray_2
        // and gray_4; setting the colour on every bind keeps recycled rows correct.
        if (position%2==1){
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_2));
        }else{
            convertView.setBackgroundColor(mContext.getResources().getColor(R.color.gray_4));
        }

        viewHolder.mValue.setVisibility(View.GONE);
        viewHolder.mDelect.setOnClickListener(
            new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removal happens before the refresh and the callback, so by the time the
                    // listener runs, position points at the element that followed the removed one,
                    // or past the end if the last row was deleted.
                    mFoodIngredients.remove(position);
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onDelectClick(position);
                    }
                }
            }
        );

        return convertView;
    }

    /**
     *  item 删除 点击事件接口
     * @param mListener
     */
    public void setOnItemDelectClickListener(OnItemDelectClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * item 删除  点击事件接口
     */
    public interface OnItemDelectClickListener {
        public void onDelectClick(int position);
    }

    class ViewHolder {
        private TextView mName;
        private ImageView mDelect;
        private TextView mValue;
    }
}
