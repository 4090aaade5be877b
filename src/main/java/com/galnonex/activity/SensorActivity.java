/*
 * Runs a shake-to-pick screen: a ShakeListener reports shakes, and each shake plays a sound,
 * vibrates and, 2000 ms later, slides a food card into view. Listening stops while that runs and
 * across onPause/onResume, and mPaused coordinates the two. Two buttons show or hide the same card
 * directly.
 */
package com.galnonex.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.big.enterprise.abigenterprise.BEAppManager;
import com.nineoldandroids.animation.ObjectAnimator;
import com.galnonex.listener.ShakeListener;

/**
 * 菜谱
 */

public class SensorActivity extends BaseActivity {

	private Vibrator mVibrator;
	private ShakeListener mShakeListener = null;
	private RelativeLayout mFood_card;
	private ImageView mImage;
	private Button mBreakfirst;
	private Button mLunch;
	private Button mDinner;
	// True from onPause until onResume listens again; meanwhile a shake's delayed runnable leaves
	// the listener stopped.
	private boolean mPaused = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseSetContentview(R.layout.layout_sensor);
		BEAppManager.getAppManager().addActivity(this);
		mVibrator = (Vibrator) getApplication().getSystemService(VIBRATOR_SERVICE);
		mShakeListener = new ShakeListener(this);

		// initViews must run first, because initListener attaches clicks to the buttons it looks
		// up, and those are null before it.
		initViews();
		initListener();
	}

	/**
	 * 播放提示音并开启震动
	 */
	public void startVibrato() {
		// A new player is made for each shake and releases itself when playback completes, so
		// repeated shakes do not share one instance.
		MediaPlayer player = MediaPlayer.create(SensorActivity.this, R.raw.awe);
		player.setLooping(false);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
		// The pattern waits 500 ms, vibrates 200, pauses 500 and vibrates 200, which is 1400 ms in
		// total; -1 plays it once without repeating.
		mVibrator.vibrate(new long[] { 500, 200, 500, 200 }, -1);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mPaused = true;
		mShakeListener.stop();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// On the first resume after onCreate mPaused is still false, so start is not called here.
		if (mPaused) {
			mPaused = false;
			mShakeListener.start();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (mShakeListener != null) {
			mShakeListener.stop();
		}
		finish();
	}

	private void showCard() {
		mFood_card.setVisibility(View.VISIBLE);
		// Slides the card down from its layout position by its own height over 1000 ms, so a 300
		// px card ends 300 px lower. Each call starts again from 0.
		ObjectAnimator.ofFloat(mFood_card, "translationY", 0f, mFood_card.getHeight()).setDuration(1000).start();
	}

	private void removeCard() {
		// INVISIBLE keeps the card's layout space and leaves its translation where the animation
		// left it.
		mFood_card.setVisibility(View.INVISIBLE);
	}

	@Override
	public void initHandler() {
	}

	@Override
	public void initViews() {
		mFood_card = (RelativeLayout) findViewById(R.id.food_card);
		mImage = (ImageView) findViewById(R.id.image);

		mBreakfirst = (Button) findViewById(R.id.breakfirst);
		mLunch = (Button) findViewById(R.id.lunch);
		mDinner = (Button) findViewById(R.id.dinner);
	}

	@Override
	public void initListener() {
		mShakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {

			@Override
			public void onShake() {
				// Further shakes are ignored while the sound, vibration and card run. Listening
				// resumes inside the delayed runnable, after the card is shown, if the screen is
				// still in front; otherwise onResume resumes it.
				mShakeListener.stop();
				startVibrato();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						showCard();
						// Stops any vibration still running when the card appears.
						mVibrator.cancel();
						if (!mPaused) {
							mShakeListener.start();
						}
					}
				}, 2000);
			}
		});

		mBreakfirst.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCard();
			}
		});

		mLunch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				removeCard();
			}
		});
	}

}
