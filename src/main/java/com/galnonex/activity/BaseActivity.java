/*
 * Base for the app's activities. onCreate sets a top-bar layout, locks the screen to portrait,
 * injects the activity through the application's injector and sets up the shared image loader with
 * in-memory caching options. Subclasses implement initViews, initListener and initHandler. They
 * use the helpers here for the top-bar buttons and title, one progress dialog held in pDialog,
 * toasts, hiding the keyboard and leaving the app through HApplaction, and finish removes the
 * activity from the application's manager before closing it.
 */
package com.galnonex.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galnonex.app.HApplaction;
import com.galnonex.view.dialog.SweetAlertDialog;

/**
 * 类描述 : 所有平台通用的activity的基类
 */
public abstract class BaseActivity extends Activity {
 
  /**
   * Singleton shared by all activities; onCreate initialises it with the application's config each
   * time an activity is created.
   */
  public ImageLoader imageLoader= ImageLoader.getInstance();
  public DisplayImageOptions options;
  /**
   * The dialog from the latest showDialog call; each call replaces it, and dismissDialog and
   * dismissDialogFodMessage act only on that latest one.
   */
  public SweetAlertDialog pDialog;

  /**
   * 子类可以继承此方法进行布局初始化操作
   */
  public abstract void initViews();

  /**
   * 子类可以继承此方法进行相关事件监听器注册等
   */
  public abstract void initListener();

  /**
   * 子类可以继承此方法进行相关Handler初始化等
   */
  public abstract void initHandler();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    // A subclass that calls setContentView again replaces this layout; baseSetContentview instead
    // keeps the bar and adds content below it.
    setContentView(R.layout.base_topbar);

    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    getSApplactions().getInjector().inject(this);
    imageLoader.init(HApplaction.getConfig(this));
    options=new DisplayImageOptions.Builder().cacheInMemory(true).build();
  }

  public void baseSetContentview(int layoutId) {
    LinearLayout llContent = (LinearLayout) findViewById(R.id.base_content_layout);
    // 加载页面中自定义的布局到llContent上
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with a null parent, so the layout params declared on the root of layoutId are not
    // applied when it is added.
    View v = inflater.inflate(layoutId, null);
    llContent.addView(v);
  }

  public void hideButtonLeft(boolean hide){
    ImageButton button=getButtonLeft();
    if(button!=null){
      if(hide)
      {
        // INVISIBLE hides the button but keeps its space, so the title does not shift.
        button.setVisibility(View.INVISIBLE);
      }else
      {
        button.setVisibility(View.VISIBLE);
      }
    }
  }

  public void hideButtonRight(boolean hide){
    ImageButton button=getButtonRight();
    if(button!=null){
      if(hide)
      {
        button.setVisibility(View.INVISIBLE);
      }else
      {
        button.setVisibility(View.VISIBLE);
      }
    }
  }

  public ImageButton getButtonLeft() {
    // findViewById gives null when the current layout lacks this id, which both hideButton methods
    // check for.
    return (ImageButton) findViewById(R.id.ib_balance_exit);
  }

  public ImageButton getButtonRight() {
    return (ImageButton) findViewById(R.id.ib_balance_finish);
  }

  /**
   * @param text  base 布局中的 title
   */
  public boolean setBarTitileText(String text)
  {
    TextView tx=(TextView) findViewById(R.id.title);
    // Returns false when the current layout has no title view, so callers can tell the text was
    // not set.
    if(tx!=null)
    {
      tx.setText(text);
      return true;
    }
    return false;
  }

  /**
   * @param id 更改背景图片
   */
  public void setRightBg(int id) {
    findViewById(R.id.ib_balance_finish).setBackgroundResource(id);
  }

  public HApplaction getSApplactions() {
    return (HApplaction) getApplication();
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog;
    switch(id) {
      // The dialog for this id is already shown here before it is returned to the framework.
      case DIALOG_ID_PROGRESS_DEFAULT:
        SweetAlertDialog dialogp=new SweetAlertDialog(this, 5).setTitleText("Loading");
        dialog = dialogp;
        dialogp.getProgressHelper().setBarColor(getResources().getColor(R.color.material_deep_teal_50));
        dialogp.show();
        dialogp.setCancelable(true);
        break;
      default:
        dialog = super.onCreateDialog(id);
    }
    return dialog;
  }

  private final static int DIALOG_ID_PROGRESS_DEFAULT = 1526144;

  public void initConntListener(HApplaction.onConnectListener onconnlistener)
  {
    getSApplactions().setOnConnectListener(onconnlistener);
  }

  /**
   * 显示进度条dialog默认样式
   */
  public void showDialog() {
    pDialog = new SweetAlertDialog(this, 5).setTitleText("正在加载中");
    pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.material_deep_teal_50));
    // Cancelable, so the back key closes the dialog while the request is still running.
    pDialog.setCancelable(true);
    pDialog.show();
  }

  /**
   * 显示进度条dialog默认样式
   */
  public void showDialog(String text) {
    pDialog = new SweetAlertDialog(this, 5).setTitleText(text);
    pDialog.getProgressHelper().setBarColor(getResources().getColor(R.color.material_deep_teal_50));
    pDialog.setCancelable(true);
    pDialog.show();
  }
  /**
   * 移除进度条dialog
   */
  public void dismissDialog() {
    if(null != pDialog&&pDialog.isShowing()) {
      pDialog.dismiss();
    }
  }

  public void dismissDialogFodMessage(String message,String confirmText,int type){
    // Does nothing before the first showDialog, since pDialog is still null then.
    if(null!=pDialog)
    {
      // Changes the open progress dialog in place into a message with the given confirm text and
      // alert type instead of closing it.
      pDialog.setTitleText(message).setConfirmText(confirmText).changeAlertType(type);
    }
  }

  public void showToast(String text){
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void finish() {
    // Unregisters from the application's manager before the framework finishes the activity.
    getSApplactions().getAppManager().removeActivity(this);
    super.finish();
  }
  
  /**
   * 退出应用主入口
   */
  public void exitApp(Boolean isBackground){
    getSApplactions().exitApp(isBackground);
  }

  /**
   * 退出应用主入口
   */
  public void exitApp(){
    // Same as exitApp(false); exitAppToBackground passes true instead.
    getSApplactions().exitApp(false);
  }

  /**
   * 切换应用到后台
   */
  public void exitAppToBackground(){
    getSApplactions().exitApp(true);
  }
  /**
   * 关闭输入面板
   */
  public void closeInput(EditText etEditText) {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Hides the soft keyboard of the window that holds the given field.
    imm.hideSoftInputFromWindow(etEditText.getWindowToken(), 0);
  }
}
