/*
 * Full-screen numeric keypad popup for entering an exercise amount in minutes. Key presses edit
 * the string field Value; one shared listener handles every key and copies Value into the display
 * after each change. Submit parses Value into a new Sports, sends it to OnSubmitSportListener,
 * then closes the popup. The first constructor starts a new entry at "0", while the second edits
 * an existing Sports and keeps its id and list position for the two-argument onSubmit. The
 * SportsHeat set through setSportsHeat is copied into every submitted Sports.
 */
package com.galnonex.pops;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.Sports;
import com.galnonex.nh.health.domain.SportsHeat;
import com.galnonex.nh.health.domain.Unit;

import java.util.List;

public class KeyBoradSportPop extends PopupWindow {
    private Context context;

    private Button mKey1, mKey2, mKey3, mKey4, mKey5, mKey6, mKey7, mKey8, mKey9, mKey_point, mKey0, mKey_del, mKey_submit;
    private TextView mValue, mDanwei;
    private View mMenuView;
    private List<Unit> list;
    private LayoutInflater inflater;
    /**
     * The typed number as text; "0" means nothing has been entered yet, so the next digit replaces
     * it instead of being appended.
     */
    private String Value = "0";
    private Unit mUnit = null;
    private Sports mSport;
    private SportsHeat mSportsHeat;
    private OnSubmitSportListener mListener;
    /**
     * In edit mode, position is handed back unchanged to onSubmit so the listener can find the
     * edited entry.
     */
    public boolean isChange = false;
    public int position = -1;

    private static int TYPE_ID = 1;

    public KeyBoradSportPop(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_key_sport, null);
        initView(mMenuView);
        mValue.setText(Value);
        initListener();
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(false);
        this.setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * Edit mode keeps the edited Sports and its list position. Only the display starts from its
     * quantity. Value stays "0", so the first key press replaces the shown number, and a submit
     * with nothing typed keeps that quantity.
     */
    public KeyBoradSportPop(Context context, Sports sports, boolean isChange, int position) {
        this.context = context;
        this.isChange = isChange;
        this.position = position;
        this.mSport = sports;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.layout_key_sport, null);
        initView(mMenuView);
        mValue.setText(sports.getQty() + "");
        initListener();
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setFocusable(false);
        this.setAnimationStyle(R.style.popwin_anim_style);
    }

    public SportsHeat getSportsHeat() {
        return mSportsHeat;
    }

    public void setSportsHeat(SportsHeat sportsHeat) {
        mSportsHeat = sportsHeat;
    }

    private void initView(View view) {
        mKey1 = (Button) view.findViewById(R.id.key1);
        mKey2 = (Button) view.findViewById(R.id.key2);
        mKey3 = (Button) view.findViewById(R.id.key3);
        mKey4 = (Button) view.findViewById(R.id.key4);
        mKey5 = (Button) view.findViewById(R.id.key5);
        mKey6 = (Button) view.findViewById(R.id.key6);
        mKey7 = (Button) view.findViewById(R.id.key7);
        mKey8 = (Button) view.findViewById(R.id.key8);
        mKey9 = (Button) view.findViewById(R.id.key9);
        mKey_point = (Button) view.findViewById(R.id.key_point);
        mKey0 = (Button) view.findViewById(R.id.key0);
        mKey_del = (Button) view.findViewById(R.id.key_del);
        mKey_submit = (Button) view.findViewById(R.id.key_submit);
        mValue = (TextView) view.findViewById(R.id.value);
        mDanwei = (TextView) view.findViewById(R.id.danwei);
    }

    /**
     * One handler serves all thirteen keys; every case that changes Value falls through to
     * setValue at the end.
     */
    private OnClickListener listener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.key1:
                    // Digits replace a bare "0" and otherwise are appended by string concatenation
                    // of the int; for example, "12" followed by key 5 gives "125".
                    if (Value.equals("0")) {
                        Value = "1";
                    } else {
                        Value += 1;
                    }
                    break;
                case R.id.key2:
                    if (Value.equals("0")) {
                        Value = "2";
                    } else {
                        Value += 2;
                    }
                    break;
                case R.id.key3:
                    if (Value.equals("0")) {
                        Value = "3";
                    } else {
                        Value += 3;
                    }
                    break;
                case R.id.key4:
                    if (Value.equals("0")) {
                        Value = "4";
                    } else {
                        Value += 4;
                    }
                    break;
                case R.id.key5:
                    if (Value.equals("0")) {
                        Value = "5";
                    } else {
                        Value += 5;
                    }
                    break;
                case R.id.key6:
                    if (Value.equals("0")) {
                        Value = "6";
                    } else {
                        Value += 6;
                    }
                    break;
                case R.id.key7:
                    if (Value.equals("0")) {
                        Value = "7";
                    } else {
                        Value += 7;
                    }
                    break;
                case R.id.key8:
                    if (Value.equals("0")) {
                        Value = "8";
                    } else {
                        Value += 8;
                    }
                    break;
                case R.id.key9:
                    if (Value.equals("0")) {
                        Value = "9";
                    } else {
                        Value += 9;
                    }
                    break;

                case R.id.key_point:
                    // Only one decimal point is allowed, and a second press returns early without
                    // redrawing. Pressed on "0" it gives "0.", and later digits then append
                    // because "0." no longer equals "0", giving for example "0.5".
                    if (!Value.contains(".")) {
                        Value += ".";
                    } else {
                        return;
                    }
                    break;
                case R.id.key0:
                    // Zero is never appended to a bare "0", which keeps out leading zeros such as
                    // "00"; after a point it is appended, so "0.05" can be typed.
                    if (!Value.equals("0")) {
                        Value += 0;
                    } else {
                        return;
                    }
                    break;
                case R.id.key_del:
                    // setValue also runs after the switch, so a delete refreshes the display twice
                    // with the same text.
                    del();
                    setValue();
                    break;
                case R.id.key_submit:
                    // Submit closes the popup, and the setValue after the switch still writes the
                    // completed Value into the detached display.
                    submit();
                    break;

                default:
                    break;
            }
            setValue();
        }
    };

    private void initListener() {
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
        mKey_point.setOnClickListener(listener);
        mKey_del.setOnClickListener(listener);
        mKey_submit.setOnClickListener(listener);
    }

    /**
     * Removes the last character, and a single character turns back into "0"; for example, "12."
     * becomes "12", then "1", then "0", while "0" or null stays unchanged.
     */
    public void del() {
        if (Value == null || Value.equals("0")) {
            return;
        } else if (Value.length() == 1) {
            Value = "0";
        } else {
            Value = Value.substring(0, Value.length() - 1);
        }
    }


    private void setValue() {
        mValue.setText(Value);
    }


    public void submit() {
        // Typing 0 alone also leaves Value at "0", so in edit mode it too keeps the original
        // quantity.
        if (isChange && Value.equals("0")) {
            Value = mSport.getQty() + "";
        }
        // A trailing point is completed with 0 so Double.valueOf gets "12.0" from "12."; the
        // length check leaves a one-character value alone.
        if (Value.length() != 1 && Value.substring(Value.length() - 1, Value.length()).equals(".")) {
            Value += "0";
        }
        if (mListener != null) {
            // Each submit builds a fresh Sports with its unit fixed to "min" instead of changing
            // the edited object; in edit mode only the id is copied across.
            Sports sport = new Sports();
            sport.setSportsHeat(mSportsHeat);
            sport.setQty(Double.valueOf(Value));
            sport.setUnit("min");
            if (isChange) {
                sport.setId(mSport.getId());
                mListener.onSubmit(sport, position);
            } else {
                mListener.onSubmit(sport);
            }
        }
        // The popup closes whether or not a listener is set, so without one the input is
        // discarded.
        this.dismiss();
    }

    public void setOnSubmitListener(OnSubmitSportListener listener) {
        mListener = listener;
    }

    /**
     * New entries arrive through onSubmit(sport), and edits arrive through onSubmit(sport,
     * position) with the position given to the edit constructor.
     */
    public interface OnSubmitSportListener {
        public void onSubmit(Sports sport);

        public void onSubmit(Sports sport, int position);
    }
}
