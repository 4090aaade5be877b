/*
 * A full-screen numeric keypad popup for entering a food amount, choosing a meal and a unit, and
 * reporting the result as an NhDiet. Digit, point and delete keys edit the Value string, which is
 * copied to the value text view after each key. The meal keys set the static TYPE_ID and recolor
 * the three meal buttons. setFood loads the food's units into a single-row grid, and picking a
 * unit there replaces mUnit and resets the input. submit turns Value times the unit's value into a
 * quantity and calories, reports it through onSubmit, or through onSubmitChange when built in
 * change mode, and then dismisses.
 */
package com.galnonex.pops;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.NhDiet;
import com.galnonex.nh.health.domain.Unit;
import com.galnonex.sqlite.CommonTools;

import java.util.List;

public class KeyboradPop extends PopupWindow{

	private Button mKey1;
	private Button mKey2;
	private Button mKey3;
	
	private Button mKey4;
	private Button mKey5;
	private Button mKey6;
	
	private Button mKey7;
	private Button mKey8;
	private Button mKey9;
	
	private Button mKey_point;
	private Button mKey0;
	private Button mKey_del;
	private Button mKey_submit;
	
	private Button mKey_breakfrist;
	private Button mKey_lunch;
	private Button mKey_dinner;
	
	
	/**
	 * Typed amount as text; "0" means nothing entered, so the next digit replaces it instead of
	 * being appended.
	 */
	private String Value="0";
	private Context context;
	private View mMenuView;
	
	private TextView mValue;
	private TextView mDanwei;
	
	/**
	 * Meal type 1, 2 or 3, matching the breakfast, lunch and dinner keys in order. It is static,
	 * so every instance shares it, and the one-argument constructor starts from whatever value the
	 * last instance left.
	 */
	private static int TYPE_ID=1;
	
	private GridView gridView;
	
	private LayoutInflater inflater;
	
	private Food food;
	
	private OnSubmitListener mListener;
	
	private List<Unit> list;
	
	/**
	 * Selected unit; its value multiplies the typed amount into a quantity, so a unit of value 1
	 * keeps the number as typed.
	 */
	private Unit mUnit=null;
	
	/**
	 * Index handed back through onSubmitChange; stays -1 when not editing.
	 */
	private int position=-1;
	
	private boolean ischange=false;
	
	private NhDiet nhdiet;
	
	public Food getFood() {
		return food;
	}
	/**
	 * Must be called before submit, which reads food. The context must be an Activity, because
	 * initGridview casts it to read the display metrics.
	 */
	public void setFood(Food food) {
		this.food = food;
		list=CommonTools.getFoodUnit(food.getFoodUnit());
		initGridview(list);
	}
	
	
	
	public KeyboradPop(Context context) {
		super();
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.layout_keyborad, null);
		initView(mMenuView);
		
		mValue.setText(Value);
		initListener();
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);
		
		// Default unit of value 1, so until a grid unit is picked the typed number is used
		// directly as the quantity.
		mUnit=new Unit();
		mUnit.setName("克");
		mUnit.setValue(1);
	}
	
	public KeyboradPop(Context context,NhDiet nhdiet,boolean ischange,int position) {
		super();
		this.context = context;
		this.ischange=ischange;
		this.position=position;
		this.nhdiet=nhdiet;
		// Taken from the entry before initView runs, so the highlighted meal key matches the
		// entry's meal.
		TYPE_ID=nhdiet.getType_id();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.layout_keyborad, null);
		initView(mMenuView);
		
		
		// The display shows the existing quantity, but Value still starts at "0", so the first key
		// press replaces this text. A submit with nothing typed keeps that quantity.
		mValue.setText(nhdiet.getQty()+"");
		initListener();
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(false);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);
		
		mUnit=new Unit();
		mUnit.setName("克");
		mUnit.setValue(1);
	}

	/**
	 * The meal key of TYPE_ID is highlighted at start.
	 */
	private void initView(View view){
		
		mKey1=(Button) view.findViewById(R.id.key1);
		mKey2=(Button) view.findViewById(R.id.key2);
		mKey3=(Button) view.findViewById(R.id.key3);
		mKey_breakfrist=(Button) view.findViewById(R.id.key_breakfrist);
		
		mKey4=(Button) view.findViewById(R.id.key4);
		mKey5=(Button) view.findViewById(R.id.key5);
		mKey6=(Button) view.findViewById(R.id.key6);
		mKey_lunch=(Button) view.findViewById(R.id.key_lunch);
		
		
		mKey7=(Button) view.findViewById(R.id.key7);
		mKey8=(Button) view.findViewById(R.id.key8);
		mKey9=(Button) view.findViewById(R.id.key9);
		mKey_dinner=(Button) view.findViewById(R.id.key_dinner);
		
		mKey_point=(Button) view.findViewById(R.id.key_point);
		mKey0=(Button) view.findViewById(R.id.key0);
		mKey_del=(Button) view.findViewById(R.id.key_del);
		mKey_submit=(Button) view.findViewById(R.id.key_submit);
		
		mValue=(TextView) view.findViewById(R.id.value);
		mDanwei=(TextView) view.findViewById(R.id.danwei);
		
		gridView=(GridView)view.findViewById(R.id.gridview);
		
		// TYPE_ID picks index TYPE_ID-1 of the three meal buttons, so 2 greys the lunch key. Any
		// value outside 1 to 3 throws ArrayIndexOutOfBoundsException.
		new Button[]{mKey_breakfrist,mKey_lunch,mKey_dinner}[TYPE_ID-1].setTextColor(context.getResources().getColor(R.color.backgrond_gray));
		
	}
	
	
	private void initListener(){
		mKey1.setOnClickListener(listener);
		
		mKey2.setOnClickListener(listener);
		
		mKey3.setOnClickListener(listener);
		
		mKey4.setOnClickListener(listener);
		
		mKey5.setOnClickListener(listener);
		
		mKey6.setOnClickListener(listener);
		
		mKey7.setOnClickListener(listener);
		
		mKey8.setOnClickListener(listener);
		
		mKey9.setOnClickListener(listener);
		
		mKey0.setOnClickListener(listener);
		
		mKey_breakfrist.setOnClickListener(listener);
		
		mKey_lunch.setOnClickListener(listener);
		
		mKey_dinner.setOnClickListener(listener);
		
		mKey_point.setOnClickListener(listener);
		
		mKey_del.setOnClickListener(listener);
		
		mKey_submit.setOnClickListener(listener);
		
	}
	
	/**
	 * One handler serves every key. Each case updates Value or TYPE_ID, and the final setValue
	 * redraws the display, except where the point and zero cases return early because nothing
	 * changed.
	 */
	private View.OnClickListener listener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.key1:
				// Digits join as text: from "0", pressing 1 then 2 gives "1" and then "12"; after
				// "0." a digit appends, giving "0.5".
				if(Value.equals("0")){
					Value="1";
				}else{
					Value=Value+1;
				}
				break;
			case R.id.key2:
				if(Value.equals("0")){
					Value="2";
				}else{
					Value=Value+2;
				}
				break;
			case R.id.key3:
				if(Value.equals("0")){
					Value="3";
				}else{
					Value=Value+3;
				}
				break;
			case R.id.key4:
				if(Value.equals("0")){
					Value="4";
				}else{
					Value=Value+4;
				}
				break;
			case R.id.key5:
				if(Value.equals("0")){
					Value="5";
				}else{
					Value=Value+5;
				}
				break;
			case R.id.key6:
				if(Value.equals("0")){
					Value="6";
				}else{
					Value=Value+6;
				}
				break;
			case R.id.key7:
				if(Value.equals("0")){
					Value="7";
				}else{
					Value=Value+7;
				}
				break;
			case R.id.key8:
				if(Value.equals("0")){
					Value="8";
				}else{
					Value=Value+8;
				}
				break;
			case R.id.key9:
				if(Value.equals("0")){
					Value="9";
				}else{
					Value=Value+9;
				}
				break;
			case R.id.key_point:
				// Only one decimal point is allowed; from "0" this gives "0.".
				if(!Value.contains(".")){
					Value=Value+".";
				}else{
					return;
				}
				break;
			case R.id.key0:
				// A lone zero is never doubled: "0" stays "0", while "1" becomes "10".
				if(!Value.equals("0")){
					Value=Value+0;
				}else{
					return;
				}
				break;
				
			case R.id.key_del:
				del();
				
				setValue();
				break;
			case R.id.key_submit:
				submit();
				
				break;
				  
			// The chosen meal key is greyed and the other two are set back to black.
			case R.id.key_breakfrist:
				TYPE_ID=1;
				mKey_breakfrist.setTextColor(context.getResources().getColor(R.color.backgrond_gray));
				mKey_lunch.setTextColor(context.getResources().getColor(R.color.black));
				mKey_dinner.setTextColor(context.getResources().getColor(R.color.black));
				break;
				
			case R.id.key_lunch:
				TYPE_ID=2;
				mKey_lunch.setTextColor(context.getResources().getColor(R.color.backgrond_gray));
				mKey_breakfrist.setTextColor(context.getResources().getColor(R.color.black));
				mKey_dinner.setTextColor(context.getResources().getColor(R.color.black));
				break;
			case R.id.key_dinner:
				TYPE_ID=3;
				mKey_dinner.setTextColor(context.getResources().getColor(R.color.backgrond_gray));
				mKey_lunch.setTextColor(context.getResources().getColor(R.color.black));
				mKey_breakfrist.setTextColor(context.getResources().getColor(R.color.black));
				break;
				
			}
			
			setValue();
		}
	};
	
	
	/**
	 * Drops the last character, and a single remaining character becomes "0" rather than empty:
	 * "12" goes to "1" and then "0", and "0." goes to "0".
	 */
	public void del(){
		if(Value==null||Value.equals("0"))
			return ;
		if(Value.length()==1){
			Value="0";
			return ;
		}else{
			Value=Value.substring(0, Value.length()-1);
			return ;
		}
	}
	
	private void setValue(){
		mValue.setText(Value);
	}
	
	public void submit(){
		
		// Nothing typed in change mode: the amount is the entry's quantity in the chosen unit.
		if(ischange && Value.equals("0")){
			// Dividing by the unit value lets the multiplication below restore the same quantity:
			// qty 250 with a unit of 50 gives "5.0", and 5.0 × 50 = 250.
			Value=nhdiet.getQty()/mUnit.getValue()+"";
		}
		// A trailing point is completed so Double.valueOf gets "3.0" from "3."; single-character
		// values skip the check.
		if(Value.length()!=1)
			if(Value.substring(Value.length()-1, Value.length()).equals(".")){
				Value=Value+"0";
			}
		
		// Without a listener nothing is reported, but the popup still dismisses.
		if(mListener!=null){
			NhDiet bean=new NhDiet();
			// Example: Value "2" with a unit value of 50 gives qty 100; a food with calorie 200
			// over weight 100 then gives a bean value of 200.
			double qty=Double.valueOf(Value)*mUnit.getValue();
			double caloriePerWeight=(food.getCalorie()/food.getWeight());
			
			
			bean.setFoodName(food.getName());
			bean.setCloudFood(food);
			bean.setType_id(TYPE_ID);
			bean.setValue(qty*caloriePerWeight);
			bean.setQty(qty);
			bean.setUnitvalue(Value);
			bean.setUnit(mUnit.getName());
			
			// In change mode the entry keeps its id, and the position passed to the constructor is
			// reported along with it.
			if(ischange){
				bean.setId(nhdiet.getId());
				mListener.onSubmitChange(bean, position);
			}
			else{
				mListener.onSubmit(bean);
			}
		
		}
		
		dismiss();
	}
	
	private void initGridview(List<Unit> list){
		if(list!=null){
			// Kept in a field because the adapter's getView inflates its cells with it.
			inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			GridViewAdapter adapter=new GridViewAdapter(list);
			gridView.setAdapter(adapter);
			 int size=list.size();
			 
			 DisplayMetrics dm = new DisplayMetrics();
			 ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
		     float density = dm.density;
		     
		     // Each unit gets a 110 dp slot, a 100 dp column plus spacing. With 3 units at density
		     // 2.0 the grid is 660 px wide with 200 px columns, all in one row because the column
		     // count equals the unit count.
		     int allWidth = (int) (110 * size * density); 
		     int itemWidth = (int) (100 * density); 
		     
		     LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(allWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		     
		     
		     gridView.setLayoutParams(params); 
		     gridView.setColumnWidth(itemWidth); 
		     gridView.setHorizontalSpacing(10); 
		     gridView.setStretchMode(GridView.NO_STRETCH);
		     gridView.setNumColumns(size); 
		     gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					
				}
		    	 
			});
		}
	}
	
	
	
	/**
	 * Shows one cell per unit, with its name and its value in grams.
	 */
	final class GridViewAdapter extends BaseAdapter{
		List<Unit> mList;
		public GridViewAdapter(List<Unit> list) {
			this.mList=list;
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
			View view=inflater.inflate(R.layout.item_food, null);
			TextView mUnitName=(TextView) view.findViewById(R.id.unit);
			TextView mUnitValue=(TextView) view.findViewById(R.id.unit_value);
			mUnitName.setText(mList.get(position).getName());
			mUnitValue.setText("约"+mList.get(position).getValue()+"克");
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Picking a unit shows its name, makes it the multiplier and clears the input
					// back to "0". It reads the outer list, which is the list setFood handed to
					// this adapter.
					mDanwei.setText(list.get(position).getName());
					mUnit=list.get(position);
					Value="0";
					setValue();
				}
			});
			return view;
		}
		
	}
	public void setOnSubmitListener(OnSubmitListener listener){
		this.mListener=listener;
	}
	
	/**
	 * onSubmit receives a new entry; onSubmitChange receives an edited entry that keeps its id,
	 * together with the constructor's position.
	 */
	public interface OnSubmitListener{
		public void onSubmit(NhDiet nhDiet);
		
		public void onSubmitChange(NhDiet nhDiet,int position);
	}

}
