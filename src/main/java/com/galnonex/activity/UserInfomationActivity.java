/*
 * Shows and edits the user's health profile. onCreate builds the views, listeners, handlers and
 * popups, then asks OraService for the detail. The reply handler stores that detail in
 * mHealthUserinfoDetail and fills the labels through initData. Each popup and the nickname editor
 * report back through the interface callbacks, which update both a label and
 * mHealthUserinfoDetail, so the object holds every unsaved edit. The avatar can come from camera,
 * gallery or raw bytes; each path sets the static IS_IMAGE_CHANGE flag and the url. Submit sends
 * the whole object, with that flag, to OraService.updateUserDetail.
 */
package com.galnonex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.big.enterprise.abigenterprise.logger.BELogger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galnonex.app.HApplaction;
import com.galnonex.nh.enums.DiseaseEnum;
import com.galnonex.photo.CropHandler;
import com.galnonex.photo.CropHelper;
import com.galnonex.photo.CropParams;
import com.galnonex.pops.BrowDateView;
import com.galnonex.pops.DiseasePop;
import com.galnonex.pops.HeighPopView;
import com.galnonex.pops.HometownView;
import com.galnonex.pops.PopUserInterface;
import com.galnonex.pops.TolPopView;
import com.galnonex.pops.WeighPopView;
import com.galnonex.service.OraService;
import com.galnonex.user.domain.City;
import com.galnonex.user.domain.HealthUserinfoDetail;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class UserInfomationActivity extends BaseActivity implements PopUserInterface, CropHandler, View.OnClickListener, DiseasePop.onDisChangeListener      {

	public static final String TAG = UserInfomationActivity.class.getName();

	/**
	 * Shared by both city rows: onClick sets it to IS_HOMETOWN or IS_ADDRESS before opening the
	 * city popup, and userHomeTownChange reads it to pick which label and field get the chosen
	 * city. It is static, so the last choice outlives the activity.
	 */
	private static int COUNTRY = 1;
	public static final int IS_HOMETOWN = 1;
	public static final int IS_ADDRESS = 2;
	public static final int RESULT_CODE_NICHENG = 105;

	/**
	 * Receives the save result; only what == 0 produces a toast.
	 */
	private Handler mHandler;

	private ImageView mimImageView, mBack, mSubmit;
	private TextView mUser_username, mUser_nicheng, mUser_age, mUser_address, mUser_hometown, mUser_heigh, mUser_weight, mUser_yaowei, mUser_disease, mUser_work;
	private CheckBox mNan, mNv;

	// 底部PopWindow的内容
	private PopupWindow popupWindow;
	private CropParams mCropParams;
	//生日选择框
	private BrowDateView mBrowDateView_pop;
	//身高弹出框
	private HeighPopView mHeighView_pop;
	//地址弹出框
	private HometownView mAddress_pop;
	//出生地弹出框
	private HometownView mHometown_pop;
	//体重弹出框
	private WeighPopView mWeighView_pop;
	//腰围弹出框
	private TolPopView mYaowei_pop;
	//疾病弹出框
	private DiseasePop mDiseasehView_pop;
	//用户详情
	private HealthUserinfoDetail mHealthUserinfoDetail;
	
	//标识用户头像是否更改
	public static boolean IS_IMAGE_CHANGE = false;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	/**
	 * Receives the user detail requested in onCreate, so it has to be built before that request is
	 * sent.
	 */
	private Handler mGetUserinfoHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BEAppManager.getAppManager().addActivity(this);
		setContentView(R.layout.layout_infomation);
		initViews();
		initListener();
		// Both handlers must exist before getUserDetail at the end of onCreate, which is given
		// mGetUserinfoHandler.
		initHandler();
		// The loader is configured here, before initData can call displayImage.
		imageLoader.init(HApplaction.getConfig(this));
		// An empty url or a failed load falls back to the default avatar drawable.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.image_tx).cacheInMemory(true).showImageOnFail(R.drawable.image_tx).build();
		// Holds the uri used by camera capture, gallery cleanup and onPhotoCropped, so it must
		// exist before any avatar action.
		mCropParams = new CropParams(this);
		// Each opening starts with the avatar unchanged (a change left unsaved earlier is not sent).
		IS_IMAGE_CHANGE = false;
		// 定义弹出框
		mHeighView_pop = new HeighPopView(this, this, 160);
		mAddress_pop = new HometownView(this, this);
		mHometown_pop = new HometownView(this, this);
		mWeighView_pop = new WeighPopView(this, this);
		mYaowei_pop = new TolPopView(this, this);
		mBrowDateView_pop = new BrowDateView(this, this, 80, 6, 0);
		mDiseasehView_pop = new DiseasePop(this, OraService.diseaseEnums());
		// Multi-select changes from this popup arrive in ondisChange.
		mDiseasehView_pop.setOnDisChangeListener(this);
		// 获取用户详情
		showDialog();
		// The progress dialog shown just before is closed by mGetUserinfoHandler whatever reply
		// code comes back.
		OraService.getInstance().getUserDetail(mGetUserinfoHandler, this);
	}

	/**
	 * 赋值
	 */
	void initData() {
		// Does nothing until a detail object exists. A hometown or address not set (no city, or
		// one without a province) leaves its label empty.
		if (mHealthUserinfoDetail != null) {
			
			// Numbers are shown with unit suffixes; the change callbacks below write the same
			// fields with upper-case units.
			this.mUser_age.setText(mHealthUserinfoDetail.getAge() + "");
			this.mUser_heigh.setText(mHealthUserinfoDetail.getHeight() + "Cm");
			this.mUser_weight.setText(mHealthUserinfoDetail.getWeight() + "Kg");
			this.mUser_yaowei.setText(mHealthUserinfoDetail.getWaste() + "Cm");
			// The label is built from getDiseaseEnums, but only when getDisease is non-null.
			if(mHealthUserinfoDetail.getDisease()!=null){
				this.mUser_disease.setText(getIDisName(mHealthUserinfoDetail.getDiseaseEnums()));
			}
			this.mUser_nicheng.setText(mHealthUserinfoDetail.getPetName());
			// Sex code 1 checks the first box and 2 the second; any other value leaves both as
			// they are. Checking a box fires its listener, which writes the same code back.
			if(mHealthUserinfoDetail.getSex()==1){
				mNan.setChecked(true);
			}else if(mHealthUserinfoDetail.getSex()==2){
				mNv.setChecked(true);
			}
			if (mHealthUserinfoDetail.getBornCity() != null && mHealthUserinfoDetail.getBornCity().getProvince() != null)
				this.mUser_hometown.setText(mHealthUserinfoDetail.getBornCity().getProvince().getName() + " " + mHealthUserinfoDetail.getBornCity().getName());
			if (mHealthUserinfoDetail.getInCity() != null && mHealthUserinfoDetail.getInCity().getProvince() != null)
				this.mUser_address.setText(mHealthUserinfoDetail.getInCity().getProvince().getName() + " " + mHealthUserinfoDetail.getInCity().getName());
			
			if(!TextUtils.isEmpty(mHealthUserinfoDetail.getUrl())){
				String url ="";
				if(mHealthUserinfoDetail.getUrl().indexOf("http")!=-1){
					url=mHealthUserinfoDetail.getUrl();
				}else{
					url="file:///"+mHealthUserinfoDetail.getUrl();
				}
				imageLoader.displayImage(url, mimImageView);
			}

		}
	}

	@Override
	public void initViews() {
		mUser_username = (TextView) findViewById(R.id.user_username);
		mUser_nicheng = (TextView) findViewById(R.id.user_nicheng);
		mUser_age = (TextView) findViewById(R.id.user_age);
		mUser_address = (TextView) findViewById(R.id.user_address);
		mUser_hometown = (TextView) findViewById(R.id.user_hometown);
		mUser_heigh = (TextView) findViewById(R.id.user_heigh);
		mUser_weight = (TextView) findViewById(R.id.user_weight);
		mUser_yaowei = (TextView) findViewById(R.id.user_yaowei);
		mUser_disease = (TextView) findViewById(R.id.user_disease);
		mimImageView = (ImageView) findViewById(R.id.user_image);
		mBack = (ImageView) findViewById(R.id.top_back);
		mSubmit = (ImageView) findViewById(R.id.top_submit);
		mNan = (CheckBox) findViewById(R.id.check_nan);
		mNv = (CheckBox) findViewById(R.id.check_nv);
	}

	@Override
	public void initListener() {
		mUser_address.setOnClickListener(this);
		mUser_hometown.setOnClickListener(this);
		mUser_heigh.setOnClickListener(this);
		mUser_weight.setOnClickListener(this);
		mUser_yaowei.setOnClickListener(this);
		mUser_disease.setOnClickListener(this);
		mUser_age.setOnClickListener(this);
		mimImageView.setOnClickListener(this);
		mUser_nicheng.setOnClickListener(this);
		mBack.setOnClickListener(this);
		mSubmit.setOnClickListener(this);
		// The two boxes act as a pair: checking one unchecks the other and stores 1 or 2 as the
		// sex, while unchecking stores nothing. Both listeners write to mHealthUserinfoDetail, so
		// they rely on it having been loaded.
		mNan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mNv.setChecked(false);
					mHealthUserinfoDetail.setSex(1);
				}
			}
		});
		mNv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mNan.setChecked(false);
					mHealthUserinfoDetail.setSex(2);
				}
			}
		});
	}

	@Override
	public void initHandler() {
		
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					showToast("保存成功");
					break;
				}
			}
		};
		
		// Any reply code other than 0, or a 0 reply with no object, falls back to
		// query_healthUserinfoDetail, and initData then runs with whatever that returns.
		mGetUserinfoHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				dismissDialog();
				switch (msg.what) {
				case 0:
					mHealthUserinfoDetail = (HealthUserinfoDetail) msg.obj;
					if (mHealthUserinfoDetail == null) {
						mHealthUserinfoDetail = OraService.getInstance().query_healthUserinfoDetail(UserInfomationActivity.this);
					}
					initData();
					break;

				default:
					mHealthUserinfoDetail = OraService.getInstance().query_healthUserinfoDetail(UserInfomationActivity.this);
					initData();
					break;
				}
			}
		};
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.top_submit:
			// 保存各种属性的值
			BELogger.i(TAG, mHealthUserinfoDetail.toString());
			// Sends the full object together with the avatar flag; the result arrives on mHandler.
			OraService.getInstance().updateUserDetail(mHealthUserinfoDetail, mHandler,IS_IMAGE_CHANGE);
			break;
		case R.id.user_image:
			// 更新头像
			initPopWindow();
			break;
		case R.id.user_nicheng:
			// The edit screen gets its request code through a static field as well as through the
			// request itself.
			EditActivity.RequestCode = RESULT_CODE_NICHENG;
			Intent intent = new Intent(this, EditActivity.class);
			startActivityForResult(intent, RESULT_CODE_NICHENG);
			break;
		case R.id.user_age:
			mBrowDateView_pop.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.user_address:
			// Both city rows open the same popup; COUNTRY records which row asked, so that
			// userHomeTownChange can route the result.
			COUNTRY = IS_ADDRESS;
			mHometown_pop.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.user_hometown:
			COUNTRY = IS_HOMETOWN;
			mHometown_pop.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.user_heigh:
			mHeighView_pop.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.user_weight:
			mWeighView_pop.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.user_yaowei:
			mYaowei_pop.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		case R.id.user_disease:
			// The popup is refreshed with the current list on each opening so it shows the present
			// selection.
			mDiseasehView_pop.notifyAdapter(mHealthUserinfoDetail.getDiseaseEnums());
			mDiseasehView_pop.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode, not requestCode: the nickname screen answers with 105 and an
		// "info" extra, which updates both the label and the pet name.
		switch (resultCode) {
		case RESULT_CODE_NICHENG:
			String info = data.getStringExtra("info");
			mUser_nicheng.setText(info);
			mHealthUserinfoDetail.setPetName(info);
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
		// Every result, the nickname one included, is then passed to CropHelper, which also
		// receives the capture (128) and gallery (127) requests started from the avatar popup.
		CropHelper.handleResult(this, requestCode, resultCode, data);
	}

	/**
	 * 初始化底部弹出框
	 */
	private void initPopWindow() {
		// 布局
		View popupWindow_view = getLayoutInflater().inflate(R.layout.layout_edit_faceimage, null, false);
		// A new popup is built on each avatar tap; it is focusable, so it takes input while shown.
		popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setAnimationStyle(R.style.popwin_anim_style);
		// 拍照按键
		Button take_photo = (Button) popupWindow_view.findViewById(R.id.take_photo);
		take_photo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The capture intent is built with mCropParams.uri, the same uri that
				// onPhotoCropped later decodes.
				Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
				startActivityForResult(intent, 128);
				popupWindow.dismiss();
			}
		});
		// 选择按键
		Button choose_image = (Button) popupWindow_view.findViewById(R.id.choose_image);
		choose_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any cached crop file at that uri is cleared before a gallery pick.
				CropHelper.clearCachedCropFile(mCropParams.uri);
				Intent intent = CropHelper.buildGetGallery();
				startActivityForResult(intent, 127);
				popupWindow.dismiss();
			}
		});
		// 取消按键
		Button faceimage_cancle = (Button) popupWindow_view.findViewById(R.id.faceimage_cancle);
		faceimage_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// 触摸时关闭弹出框
		popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A touch anywhere on the popup's root closes it; returning false leaves the event
				// unconsumed.
				dismissPopWindow();
				return false;
			}
		});
		popupWindow.showAtLocation((View) findViewById(R.id.father), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 关闭PopWindow
	 */
	private void dismissPopWindow() {
		// Returns quietly when no popup exists or it is already hidden; clearing the field
		// afterwards makes repeat calls do nothing.
		if (popupWindow == null || !popupWindow.isShowing()) {
			return;
		}
		popupWindow.dismiss();
		popupWindow = null;
	}

	@Override
	public void userHomeTownChange(City city) {
		mHometown_pop.dismiss();
		// A COUNTRY value other than the two constants updates nothing. The label joins province
		// and city with two spaces, while initData uses one.
		switch (COUNTRY) {
		case IS_HOMETOWN:
			mUser_hometown.setText(city.getProvince().getName() + "  " + city.getName());
			mHealthUserinfoDetail.setBornCity(city);
			break;
		case IS_ADDRESS:
			mUser_address.setText(city.getProvince().getName() + "  " + city.getName());
			mHealthUserinfoDetail.setInCity(city);
			break;
		}
	}

	@Override
	public void userWeightChange(double weight) {
		mUser_weight.setText(weight + "KG");
		mHealthUserinfoDetail.setWeight(weight);
		mWeighView_pop.dismiss();
	}

	@Override
	public void userHeighChange(double heigh) {
		mUser_heigh.setText(heigh + "CM");
		mHealthUserinfoDetail.setHeight(heigh);
		mHeighView_pop.dismiss();
	}

	@Override
	public void userDiseaseChange(DiseaseEnum disease) {
		mUser_disease.setText(disease.getCname());
		mHealthUserinfoDetail.setDisease(disease);
		// The single choice also becomes the taboos field, written as the decimal text of its key
		// id.
		mHealthUserinfoDetail.setTaboos(disease.getKeyId() + "");
		mDiseasehView_pop.dismiss();
	}

	@Override
	public void userYaoweiChange(double yaowei) {
		mUser_yaowei.setText(yaowei + "CM");
		mHealthUserinfoDetail.setWaste(yaowei);
		mYaowei_pop.dismiss();
	}

	@Override
	public void onPhotoCropped(Uri uri) {
		// Decodes from mCropParams.uri rather than from the uri argument. The path of that same
		// uri becomes the url sent on save, and the flag tells updateUserDetail that the avatar
		// changed.
		mimImageView.setImageBitmap(CropHelper.decodeUriAsBitmap(this, mCropParams.uri));
		IS_IMAGE_CHANGE = true;
		mHealthUserinfoDetail.setUrl(mCropParams.uri.getPath());
	}

	@Override
	public void onCropCancel() {

	}
	@Override
	public void onCropFailed(String message) {

	}

	@Override
	public CropParams getCropParams() {
		return mCropParams;
	}

	@Override
	public Activity getContext() {
		return this;
	}

	@Override
	public void userBrowDate(String date) {
		mUser_age.setText(date);
		mHealthUserinfoDetail.setBorn_day(date);
		mBrowDateView_pop.dismiss();
	}

	@Override
	public void onPhotoGrelly(String path) {

	}
	@Override
	public void ondisChange(List<DiseaseEnum> list) {
		mUser_disease.setText(getIDisName(list));
		mHealthUserinfoDetail.setDiseaseEnums(list);
	}
	
	   /**
	    * Joins getCname values with commas and no spaces, so two items named A and B give "A,B";
	    * null or empty input gives "", which leaves the label blank.
	    */
	   public   String  getIDisName(List<DiseaseEnum> list){
	    	String unIngredients="";
	    	if(list == null){
	    		return unIngredients;
	    	}
	    	if(list.size()==0){
	    		return unIngredients;
	    	}
	    	for(int i=0;i<list.size();i++){
	    		if(unIngredients==""){
	    			unIngredients=list.get(i).getCname()+""; 
	    		}else{
	    			unIngredients = unIngredients+","+list.get(i).getCname();
	    		}
	    	}
	    	return unIngredients;
	   }

	@Override
	public void onPhotoByte(byte[] data, String path) {
		showToast("chengg");
		// Decodes the bytes and writes them under an oramirocache folder on external storage as
		// 2244_<current millis>.jpg, then shows the decoded bitmap. If saving fails, the url
		// becomes "", which initData treats as having no image.
		Bitmap bitmap  = BitmapFactory.decodeByteArray(data, 0, data.length);
		String mNewPath = Environment.getExternalStorageDirectory() + "/";
		String mNewName = "2244"+"_"+System.currentTimeMillis()+ ".jpg";
		String mPhotoCache = mNewPath +mNewName;
		String savedPath = saveBitmap(bitmap, Environment.getExternalStorageDirectory() + "/" + "oramirocache"+ "/", mNewName);
		mimImageView.setImageBitmap(bitmap);
		IS_IMAGE_CHANGE = true;
		mHealthUserinfoDetail.setUrl(savedPath);
	}

	/**
	 * Overwrites any file with the same name, creating the folder first; a file that cannot be
	 * written returns "". The quality value 10 has no effect because PNG is lossless.
	 */
	public   String  saveBitmap(Bitmap  bitmap, String path, String name){
	       Log.e(TAG, "保存图片");
	       File  f = new  File(path,  name);
	       // mkdirs creates any missing folders in path; its result is not checked, so a failure
	       // surfaces as the FileNotFoundException below.
	       f.getParentFile().mkdirs();
	       if (f.exists()) {
	                f.delete();
	       }
	       try  {
	               FileOutputStream  out  =  new  FileOutputStream(f);
	               bitmap.compress(Bitmap.CompressFormat. PNG,  10, out);
	               out.flush();
	               out.close();
	               Log.i(TAG, "已经保存");
	               return f.getPath();
	       }  catch  (FileNotFoundException e)  {
	               e.printStackTrace();
	       }  catch  (IOException e)  {
	               e.printStackTrace();
	       }
			return "";
	}

	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent tracking is paired, with onResume here and onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
