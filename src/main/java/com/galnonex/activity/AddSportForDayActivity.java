/*
 * Shows a pager of day tabs, one page per date in mDateList, each listing the sports recorded on
 * that date with a button to add more. A page's list is loaded from OraService the first time the
 * page is built and is then cached in mSportMap. Adds, edits and deletes change that cached list
 * and the page's adapter. A new sport is picked in SearchSportActivity, whose returned SportsHeat
 * opens a KeyBoradSportPop; its onSubmit callbacks save or update through OraService. Save and
 * update results arrive on mHandler and delete results on mDelectHandler, and the static
 * Positation names the page every add, edit and delete acts on.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.galnonex.adapter.AddSportAdapter;
import com.galnonex.inface.OutSideAddSportListener;
import com.galnonex.nh.health.domain.Sports;
import com.galnonex.nh.health.domain.SportsHeat;
import com.galnonex.pops.KeyBoradSportPop;
import com.galnonex.service.OraService;
import com.galnonex.tools.CalendarTool;
import com.galnonex.util.Constant;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.SpringBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddSportForDayActivity extends BaseActivity implements KeyBoradSportPop.OnSubmitSportListener,OutSideAddSportListener {
  /**
   * Used both as the request code for SearchSportActivity and as the result code that
   * onActivityResult accepts.
   */
  private static final  int RESULT_CODE_SPORT=113;
  /**
   * One Calendar per page; its size sets the page count, and entry i gives page i its tab label
   * and its date.
   */
  List<Calendar> mDateList=Constant.initDate();
  /**
   * Sports of each page keyed by page index, filled lazily in getViewForPage and then edited in
   * place by submit, update and failed-save handling.
   */
  Map<Integer,List<Sports>> mSportMap=new HashMap<Integer, List<Sports>>();
 
  private IndicatorViewPager indicatorViewPager;
  private ImageView mBack;
  private Handler mHandler ;
  private Handler mDelectHandler;
  private LayoutInflater inflate;
  /**
   * One adapter per page index 0 to 4; every switch on a page index picks among these, so an index
   * outside 0..4 gets no adapter.
   */
  private AddSportAdapter addSportAdapter0;
  private AddSportAdapter addSportAdapter1;
  private AddSportAdapter addSportAdapter2;
  private AddSportAdapter addSportAdapter3;
  private AddSportAdapter addSportAdapter4;
  /**
   * Static, so it is shared by all instances; tab changes and add clicks overwrite it and
   * onDestroy resets it to 2.
   */
  public static int Positation=2;//当前选中的日期
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_addsport);
    BEAppManager.getAppManager().addActivity(this);
    
    initViews();
    initListener();
    initHandler();
    
    addSportAdapter0=new AddSportAdapter(this, this);
    addSportAdapter1=new AddSportAdapter(this, this);
    addSportAdapter2=new AddSportAdapter(this, this);
    addSportAdapter3=new AddSportAdapter(this, this);
    addSportAdapter4=new AddSportAdapter(this, this);
  }   

  @Override
  public void initViews()
  {
    ViewPager viewPager = (ViewPager) findViewById(R.id.spring_viewPager);
    Indicator indicator = (Indicator) findViewById(R.id.spring_indicator);
    mBack=(ImageView) findViewById(R.id.top_back);
    int selectColorId=Color.parseColor("#ffffff");
    int unSelectColorId=Color.parseColor("#e5e5e5");
    indicator.setOnTransitionListener(new OnTransitionTextListener().setColor(selectColorId, unSelectColorId));
    indicator.setScrollBar(new SpringBar(getApplicationContext(), Color.BLUE));

    // A limit of 5 keeps neighbouring pages alive, so a page is not rebuilt, and its query not
    // rerun, each time the user swipes past it.
    viewPager.setOffscreenPageLimit(5);
    indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
    inflate=LayoutInflater.from(getApplicationContext());
    indicatorViewPager.setAdapter(adapter);
    indicatorViewPager.setCurrentItem(Positation,false);
    indicatorViewPager.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener()
    {
      @Override
      public void onIndicatorPageChange(int preItem, int currentItem)
      {
        // Keeps Positation in step with the shown page, so later submits and deletes act on the
        // day the user sees.
        Positation=currentItem;
      }
    });
  }

 
  private IndicatorViewPager.IndicatorPagerAdapter adapter=new IndicatorViewPager.IndicatorViewPagerAdapter()
  {
    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container)
    {
      if(convertView==null)
      {
        // The tab layout's root must be a TextView, since the next line casts convertView to one.
        convertView= inflate.inflate(R.layout.tab_top2, container,false);
      }
      TextView textView=(TextView)convertView;
      // The tab label is the day of month only; a Calendar on the 7th shows "7".
      int date=mDateList.get(position).get(Calendar.DATE);
      textView.setText(date+"");
      return convertView;
    }
    @Override
    public View getViewForPage(final int position, View convertView, ViewGroup container)
    {
      if(convertView==null)
      {
        convertView=inflate.inflate(R.layout.fragment_tabmain_item, container,false);
      }
      ListView listView =(ListView) convertView.findViewById(R.id.food_list);
      RelativeLayout mAdd=(RelativeLayout) convertView.findViewById(R.id.add_food_de);
      List<Sports> list;
      
      if(!mSportMap.containsKey(position))//如果map没有相对应的好的集合save那么就去数据库查询这个时间段的 然后再保存到这个 map中 
      {
        String date=CalendarTool.longDateTostr(mDateList.get(position).getTimeInMillis()+"");//本地时间戳转string时间
        // Only the first build of a page queries the database; later builds and the submit methods
        // reuse the same list object from the map, so rows added or replaced there survive a page
        // rebuild.
        list=OraService.getInstance().findSportsByDate(date);
        mSportMap.put(position, list);
      }else
      {
        list=mSportMap.get(position);
      }
      // onChangeSport and onDelectSport later read rows back from the adapter bound here, by the
      // row index the list passes them.
      switch (position)
      {
        case 0:
          addSportAdapter0.setmList(list);
          listView.setAdapter(addSportAdapter0);
          break;
        case 1:
          addSportAdapter1.setmList(list);
          listView.setAdapter(addSportAdapter1);
          break;
        case 2:
          addSportAdapter2.setmList(list);
          listView.setAdapter(addSportAdapter2);
          break;
        case 3:
          addSportAdapter3.setmList(list);
          listView.setAdapter(addSportAdapter3);
          break;
        case 4:
          addSportAdapter4.setmList(list);
          listView.setAdapter(addSportAdapter4);
          break;
      }
      mAdd.setOnClickListener(new View.OnClickListener()
      {
        @Override
        public void onClick(View v)
        {
          // Records the page whose add button was pressed, because onSubmit reads Positation after
          // the search activity returns.
          Positation=position;
          Intent intent =new Intent(AddSportForDayActivity.this, SearchSportActivity.class);
          // The SportsHeat chosen there comes back through onActivityResult.
          startActivityForResult(intent, RESULT_CODE_SPORT);
        }
      });
      return convertView;
    }
    @Override
    public int getCount()
    {
      return mDateList.size();
    }
  };

  @Override
  public void initListener()
  {
    mBack.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        finish();
      }
    });
  }

  @Override
  public void initHandler()
  {
    // A Handler made with no arguments binds to the looper of the thread running initHandler, the
    // main thread in onCreate, so handleMessage may touch views.
    mHandler=new Handler()
    {
      @Override
      public void handleMessage(Message msg)
      {
        super.handleMessage(msg);
        // Both 0 and -3 change the loading dialog from showDialog into a result dialog, with alert
        // type 2 or 1; other message codes do nothing here.
        switch (msg.what)
        {
          case 0:
            dismissDialogFodMessage("\u5a23\u8bf2\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\u7ead\ufffd\u7039\ufffd", 2);
            break;
          case -3:
            dismissDialogFodMessage("\u5a23\u8bf2\ufffd\ufffd\u6fb6\u8fab\u89e6", "\u7ead\ufffd\u7039\ufffd", 1);
            // A new sport that was not stored leaves its page again.
            if(!isChange && mSportMap.get(Positation).remove(mSaving))
            {
              // Picks the adapter of page Positation by index, the same mapping as the switches
              // elsewhere.
              new AddSportAdapter[]{addSportAdapter0,addSportAdapter1,addSportAdapter2,addSportAdapter3,addSportAdapter4}[Positation].notifyDataSetChanged();
            }
            break;
        }
      }
    };
    
    // Receives deleteSports results; a row leaves its list only on a success message, so after any
    // other code the row stays and "error" is shown.
    mDelectHandler=new Handler()
    {
      @Override
      public void handleMessage(Message msg)
      {
        super.handleMessage(msg);
        switch (msg.what)
        {
          case 0:
            showToast("success");
            // Removes the row at the index and from the page that onDelectSport stored.
            switch (delectPage)
            {//map集合里对应的
              case 0:
                // position and delectPage were stored when the delete started, so if the user
                // deletes row 3 on page 1 and swipes to page 4, success still removes row 3 of
                // page 1.
                addSportAdapter0.getmList().remove(position);
                addSportAdapter0.notifyDataSetChanged();
                break;
              case 1:
                addSportAdapter1.getmList().remove(position);
                addSportAdapter1.notifyDataSetChanged();
                break;
              case 2:
                addSportAdapter2.getmList().remove(position);
                addSportAdapter2.notifyDataSetChanged();
                break;
              case 3:
                addSportAdapter3.getmList().remove(position);
                addSportAdapter3.notifyDataSetChanged();
                break;
              case 4:
                addSportAdapter4.getmList().remove(position);
                addSportAdapter4.notifyDataSetChanged();
                break;
            }
            break;
          default:
            showToast("error");
            break;
        }
      }
    };
  }
  
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only the RESULT_CODE_SPORT case is handled here; any other result code goes straight to
    // super.
    switch (resultCode)
    {
      case RESULT_CODE_SPORT:
        if(data!=null)
        {
          // The cast requires the "sport" extra to be a SportsHeat.
          SportsHeat sportsHeat= (SportsHeat) data.getSerializableExtra("sport");
          if(sportsHeat!=null)
          {
            // Marks the coming popup as a new entry, so a -3 from saveSports takes the added row
            // off its page again.
            isChange=false;
            KeyBoradSportPop keyborad =new KeyBoradSportPop(this);
            keyborad.setOnSubmitListener(this);
            keyborad.setSportsHeat(sportsHeat);
            keyborad.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            // The break reaches super.onActivityResult; the path with no selected sport returns
            // without calling it.
            break;
          }
        }
        // 未选中运动时直接返回
        return;
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
  @Override
  protected void onDestroy()
  {
    // Positation is static, so without this reset the next instance would open on the page last
    // selected here.
    Positation=2;
    super.onDestroy();
  }

  //提交运动
  @Override
  public void onSubmit(Sports bean)
  {
    // mHandler later turns this dialog into the save result through dismissDialogFodMessage.
    showDialog();
    // The sport is dated by the selected page, so a sport added on page 0 gets the date in
    // mDateList entry 0.
    String date=CalendarTool.longDateTostr(mDateList.get(Positation).getTimeInMillis()+"");//本地时间戳转string时间
    
    bean.setExecDate(date);
    OraService.getInstance().saveSports(mHandler, bean);
    // The page at Positation must already be built, or the map holds no list for it. The row is
    // added at once, before the save result arrives on mHandler, which takes it off on -3.
    mSaving=bean;
    List<Sports> list= mSportMap.get(Positation);
    list.add(bean);
    mSportMap.put(Positation, list);
    // The list is set again and the adapter notified so the ListView redraws with the new row.
    switch (Positation)
    {//map集合里对应的 
      case 0:
        addSportAdapter0.setmList(list);
        addSportAdapter0.notifyDataSetChanged();
        break;
      case 1:
        addSportAdapter1.setmList(list);
        addSportAdapter1.notifyDataSetChanged();
        break;
      case 2:
        addSportAdapter2.setmList(list);
        addSportAdapter2.notifyDataSetChanged();
        break;
      case 3:
        addSportAdapter3.setmList(list);
        addSportAdapter3.notifyDataSetChanged();
        break;
      case 4:
        addSportAdapter4.setmList(list);
        addSportAdapter4.notifyDataSetChanged();
        break;

      default:
        break;
    }
  }

  //点击修改
  public boolean isChange=false;
  /**
   * Row index of the pending delete, read by mDelectHandler when the result arrives.
   */
  public int position=-1;
  /**
   * Page of the pending delete, stored apart from Positation, which can change before the result
   * arrives.
   */
  private int delectPage;
  /** The new sport last submitted, which mHandler takes off its page again if it was not stored. */
  private Sports mSaving;
  @Override
  public void onChangeSport(int postions)
  {
    // Set before the popup opens so a -3 from updateSports does not remove mSaving from the list.
    isChange=true;
    Sports sports=null;
    switch (Positation)
    {
      case 0:
        // postions is a row index into the list of the selected page's adapter.
        sports = (Sports) addSportAdapter0.getmList().get(postions);
        break;
      case 1:
        sports = (Sports) addSportAdapter1.getmList().get(postions);
        break;
      case 2:
        sports = (Sports) addSportAdapter2.getmList().get(postions);
        break;
      case 3:
        sports = (Sports) addSportAdapter3.getmList().get(postions);
        break;
      case 4:
        sports = (Sports) addSportAdapter4.getmList().get(postions);
        break;
    }
    // Passes the row and its index to the popup; the two-argument onSubmit then receives an index
    // that it uses to replace that row.
    KeyBoradSportPop keyborad =new KeyBoradSportPop(AddSportForDayActivity.this,sports,true,postions);
    keyborad.setOnSubmitListener(this);
    keyborad.setSportsHeat(sports.getSportsHeat());
    keyborad.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
  }
  
  @Override
  public void onDelectSport(int postions)
  {
    //删除这一天对应的运动
    position=postions;
    // Stores page and row so mDelectHandler can remove the row once the delete result arrives.
    delectPage=Positation;
    switch (Positation)
    {//map集合里对应的 
      case 0:
        Sports diet0=(Sports) addSportAdapter0.getmList().get(postions);
        // Only the database delete starts here; the list itself changes in mDelectHandler.
        OraService.getInstance().deleteSports(mDelectHandler, diet0);
        break;
      case 1:
        Sports diet1=(Sports) addSportAdapter1.getmList().get(postions);
        OraService.getInstance().deleteSports(mDelectHandler, diet1);
        break;
      case 2:
        Sports diet2=(Sports) addSportAdapter2.getmList().get(postions);
        OraService.getInstance().deleteSports(mDelectHandler, diet2);
        break;
      case 3:
        Sports diet3=(Sports) addSportAdapter3.getmList().get(postions);
        OraService.getInstance().deleteSports(mDelectHandler, diet3);
        break;
      case 4:
        Sports diet4=(Sports) addSportAdapter4.getmList().get(postions);
        OraService.getInstance().deleteSports(mDelectHandler, diet4);
        break;

      default:
        break;
    }
  }

  @Override
  public void onSubmit(Sports bean, int position)//提交修改
  {
    String date=CalendarTool.longDateTostr(mDateList.get(Positation).getTimeInMillis()+"");//本地时间戳转string时间
    bean.setExecDate(date);
    showDialog();
    // As in onSubmit, the list is changed at once rather than after the update result arrives.
    OraService.getInstance().updateSports(mHandler, bean);
    List<Sports> list=mSportMap.get(Positation);
    // Removing and then adding at the same index replaces the row in place: with [a, b, c] and
    // position 1 the list becomes [a, bean, c].
    list.remove(position);
    list.add(position, bean);
    mSportMap.put(Positation, list);
    switch (Positation)
    {//map集合里对应的 
      case 0:
        addSportAdapter0.setmList(list);
        addSportAdapter0.notifyDataSetChanged();
        break;
      case 1:
        addSportAdapter1.setmList(list);
        addSportAdapter1.notifyDataSetChanged();
        break;
      case 2:
        addSportAdapter2.setmList(list);
        addSportAdapter2.notifyDataSetChanged();
        break;
      case 3:
        addSportAdapter3.setmList(list);
        addSportAdapter3.notifyDataSetChanged();
        break;
      case 4:
        addSportAdapter4.setmList(list);
        addSportAdapter4.notifyDataSetChanged();
        break;

      default:
        break;
    }
  }
}
