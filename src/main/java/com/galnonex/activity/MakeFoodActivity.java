/*
 * Builds one Food in mFood from several child screens and uploads it. Each child is started with
 * startActivityForResult, and onActivityResult routes each answer by request code into mFood and
 * refreshes the matching adapter. The adapters hold mFood's own lists, so changes to those lists
 * appear after notifyDataSetChanged. mBZPosition carries the step index from the click to the
 * answer. Submit assigns the id and step positions, shows a dialog and passes mHandler to the
 * save; the handler's reply closes the dialog and finishes the screen on success.
 */
package com.galnonex.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnonex.adapter.MakeFoodBZAdapter;
import com.galnonex.adapter.MakeFoodCLAdapter;
import com.galnonex.enums.ExceptionEnum;
import com.galnonex.nh.health.domain.Food;
import com.galnonex.nh.health.domain.FoodCook;
import com.galnonex.nh.health.domain.IngredientsList;
import com.galnonex.nh.health.domain.SearchType;
import com.galnonex.pops.CookFoodPopView;
import com.galnonex.service.OraService;
import com.galnonex.tools.JsonTool;
import com.galnonex.util.Constant;
import com.umeng.analytics.MobclickAgent;

/**
 * Own-recipe editor opened by MakeFoodNameActivity with "name". Ingredients come from
 * ChooseFoodActivity, step texts from EditActivity, photos from the gallery, cooking time and
 * method from CookFoodPopView; submit saves the dish through OraService.saveUserCookFood.
 */
public class MakeFoodActivity extends BaseActivity implements MakeFoodCLAdapter.OnItemTextClickListener,
		MakeFoodBZAdapter.OnItemBtnClickListener {

	/** ChooseFoodActivity answers with resultCode 0x68 and "foodlist". */
	private static final int REQUEST_CHOOSE_FOOD = 0x68;
	/** EditActivity answers with resultCode 105 and "info". */
	private static final int REQUEST_EDIT_STEP = 105;
	/**
	 * Gallery picks for a step photo and the dish photo. Both answer with RESULT_OK and a uri in
	 * the intent's data.
	 */
	private static final int REQUEST_STEP_IMAGE = 106;
	private static final int REQUEST_FOOD_IMAGE = 107;

	private View mBack, mSubmit, mAddCailiao, mAddMenu, mAddTime;
	private TextView mName, mTime, mMake;
	private ImageView mImage;
	private ListView mCailiaoList, mCookList;
	private MakeFoodCLAdapter mClAdapter;
	private MakeFoodBZAdapter mBzAdapter;
	private CookFoodPopView mCookPop;
	private Handler mHandler;
	/**
	 * Created with the activity so its name, lists and settings can be filled before submit. The
	 * two adapters hold references to its lists.
	 */
	private Food mFood = new Food();
	/** Step whose text or photo is being chosen. */
	private int mBZPosition = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_makefood);
		mFood.setName(getIntent().getStringExtra("name"));
		initViews();
		initHandler();
		mName.setText(mFood.getName());

		mClAdapter = new MakeFoodCLAdapter(this);
		// The adapter shares mFood's ingredient list, so onDelectClick can remove items from that
		// list directly.
		mClAdapter.setmFoodIngredients(mFood.getFoodIngtedients());
		mClAdapter.setOnItemTextClickListener(this);
		mCailiaoList.setAdapter(mClAdapter);

		mBzAdapter = new MakeFoodBZAdapter(this);
		mBzAdapter.setFoodCookList(mFood.getFoodCookList());
		mBzAdapter.setOnItemBtnClickListener(this);
		mCookList.setAdapter(mBzAdapter);

		mCookPop = new CookFoodPopView(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wheel index 0 means 1 minute, so index 29 gives 30 minutes.
				int min = mCookPop.getmTime().getCurrentItem() + 1;
				// The second wheel's index is looked up in Constant.getMakeType(). The type's id
				// is stored in mFood and its name is shown on screen.
				SearchType make = Constant.getMakeType().get(mCookPop.getmWhat().getCurrentItem());
				mFood.setCookMin(min);
				mFood.setCookMain(make.getType_id());
				mTime.setText(min + "分钟");
				mMake.setText(make.getName());
				mCookPop.dismiss();
			}
		});
		initListener();
	}

	@Override
	public void initViews() {
		mBack = findViewById(R.id.top_back);
		mSubmit = findViewById(R.id.top_submit);
		mName = (TextView) findViewById(R.id.food_name);
		mImage = (ImageView) findViewById(R.id.food_image);
		mAddCailiao = findViewById(R.id.add_cailiao);
		mCailiaoList = (ListView) findViewById(R.id.gv_cailiao);
		mAddMenu = findViewById(R.id.add_menu);
		mCookList = (ListView) findViewById(R.id.cook_list);
		mAddTime = findViewById(R.id.add_time);
		mTime = (TextView) findViewById(R.id.food_time);
		mMake = (TextView) findViewById(R.id.food_make);
	}

	@Override
	public void initListener() {
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pickImage(REQUEST_FOOD_IMAGE);
			}
		});
		mAddCailiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				chooseFood();
			}
		});
		mAddMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adds a blank step. Its text and photo are filled in later through onBtnClick and
				// onImageClick.
				mFood.getFoodCookList().add(new FoodCook());
				mBzAdapter.notifyDataSetChanged();
			}
		});
		mAddTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mCookPop.showAtLocation(mAddTime, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});
		mSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Ingredient and step ids are derived from this id by FoodCookService; a retry after a
				// failed upload keeps it, so the dish is stored once.
				if (mFood.getId() == 0) {
					mFood.setId(System.currentTimeMillis());
				}
				// Steps are numbered from 1 in list order. After step 2 of 3 is deleted, the old
				// step 3 becomes 2.
				for (int i = 0; i < mFood.getFoodCookList().size(); i++) {
					mFood.getFoodCookList().get(i).setPosition(i + 1);
				}
				showDialog("正在保存");
				// A copy is saved: the upload shortens its picture paths to bare file names.
				OraService.getInstance().saveUserCookFood(JsonTool.parseObject(JsonTool.javaBeanToJson(mFood), Food.class), mHandler);
			}
		});
	}

	@Override
	public void initHandler() {
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Closes the dialog opened in submit. On failure the screen stays open, so a
				// resend keeps the id already set.
				dismissDialog();
				// saveUserCookFood answers in msg.obj; what stays 0.
				if (msg.obj == ExceptionEnum.NOMAIL) {
					showToast("保存成功");
					finish();
				} else {
					showToast("保存失败");
				}
			}
		};
	}

	private void chooseFood() {
		// The current ingredients go to the chooser wrapped in an IngredientsList, so it starts
		// from them. Its answer replaces the list in onActivityResult.
		IngredientsList list = new IngredientsList();
		list.setmIngredients(mFood.getFoodIngtedients());
		Intent intent = new Intent(this, ChooseFoodActivity.class);
		intent.putExtra("foodlist", list);
		startActivityForResult(intent, REQUEST_CHOOSE_FOOD);
	}

	private void pickImage(int requestCode) {
		// Picks a photo from the external image store. requestCode tells onActivityResult whether
		// the photo is for the dish or for a step.
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		startActivityForResult(intent, requestCode);
	}

	/** File path of a picked image: the path of a file uri, else the media store's DATA column. */
	private String getImagePath(Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		// The DATA column holds a file path. null is returned when the provider gives no cursor or
		// no row.
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			// The cursor is closed whether or not a row was found.
			cursor.close();
		}
		return path;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled child sends no intent. This also covers EditActivity's back button, which
		// sets no result.
		if (data == null) {
			return;
		}
		// Both codes are checked, so an answer counts only if it came from the expected child.
		if (requestCode == REQUEST_CHOOSE_FOOD && resultCode == 0x68) {
			IngredientsList list = (IngredientsList) data.getSerializableExtra("foodlist");
			// The chooser's list replaces mFood's list. The adapter must be pointed at the new
			// list before notifying, or it would keep showing the old one.
			mFood.setFoodIngtedients(list.getmIngredients());
			mClAdapter.setmFoodIngredients(mFood.getFoodIngtedients());
			mClAdapter.notifyDataSetChanged();
		} else if (requestCode == REQUEST_EDIT_STEP && resultCode == 105) {
			// mBZPosition is the step tapped in onBtnClick, and the text is stored on that
			// FoodCook.
			mFood.getFoodCookList().get(mBZPosition).setDescription(data.getStringExtra("info"));
			mBzAdapter.notifyDataSetChanged();
		} else if (resultCode == RESULT_OK && data.getData() != null) {
			String path = getImagePath(data.getData());
			if (requestCode == REQUEST_STEP_IMAGE) {
				mFood.getFoodCookList().get(mBZPosition).setImgOneURL(path);
				mBzAdapter.notifyDataSetChanged();
			} else if (requestCode == REQUEST_FOOD_IMAGE) {
				mFood.setPic_url(path);
				// Shows the chosen local file through the shared image loader.
				imageLoader.displayImage("file:///" + path, mImage, options);
			}
		}
	}

	@Override
	public void onTextClick(int position) {
		// The weights are edited in ChooseFoodActivity.
		chooseFood();
	}

	@Override
	public void onDelectClick(int position) {
		// Removes from mFood's list, which is also the adapter's list.
		mFood.getFoodIngtedients().remove(position);
		mClAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBtnClick(int position, String s) {
		mBZPosition = position;
		// EditActivity uses this static as its result code, so it must be set before the screen
		// starts. The check in onActivityResult expects the same 105.
		EditActivity.RequestCode = REQUEST_EDIT_STEP;
		startActivityForResult(new Intent(this, EditActivity.class), REQUEST_EDIT_STEP);
	}

	@Override
	public void onImageClick(int position) {
		mBZPosition = position;
		pickImage(REQUEST_STEP_IMAGE);
	}

	@Override
	public void onDelectBZ(int position) {
		// Later steps move down one index. Their stored positions are renumbered only at submit.
		mFood.getFoodCookList().remove(position);
		mBzAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
