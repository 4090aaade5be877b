/*
 * Scans one preview frame at a time. The camera opens once the permission is held and the surface
 * exists, from either surfaceCreated or onResume, and every pause releases it. Each frame arrives
 * through a one-shot callback: onPreviewFrame decodes it and asks for the next frame until a food
 * link is found, which opens FoodInfoActivity and finishes this screen.
 */
package com.galnonex.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.galnonex.activity.FoodInfoActivity;
import com.galnonex.activity.R;
import com.galnonex.nh.health.domain.Food;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Reads codes from the camera preview with ZXing. A food's share link
 * (...getDetail.do?id=<id>&mark=<mark>) opens that food's detail; any other text is shown.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	private Camera mCamera;
	private SurfaceHolder mHolder;
	/**
	 * Tracks the surface so that onResume opens the camera only when setPreviewDisplay has
	 * something to draw into.
	 */
	private boolean mHasSurface;
	private TextView mResult;
	/**
	 * One reader serves every frame; decode resets it after each attempt.
	 */
	private final MultiFormatReader mReader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scan_main);
		// portrait like the rest of the app, which the preview's 90 degree turn assumes
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mResult = (TextView) findViewById(R.id.txtResult);
		mHolder = ((SurfaceView) findViewById(R.id.preview_view)).getHolder();
		mHolder.addCallback(this);
		if (!hasCameraPermission()) {
			requestPermissions(new String[] { Manifest.permission.CAMERA }, 0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mHasSurface) {
			openCamera();
		}
	}

	@Override
	protected void onPause() {
		if (mCamera != null) {
			// The frame callback is cleared before stopping and releasing, so no further frames
			// arrive. mCamera is set to null so that openCamera will open it again.
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		mHasSurface = true;
		openCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		mHasSurface = false;
	}

	private boolean hasCameraPermission() {
		return Build.VERSION.SDK_INT < 23
				|| checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	private void openCamera() {
		// Both onResume and surfaceCreated call this method, so a camera that is already open is
		// not opened a second time.
		if (mCamera != null || !hasCameraPermission()) {
			return;
		}
		try {
			mCamera = Camera.open();
			// This turns only what is drawn; frames given to onPreviewFrame keep the sensor's
			// orientation.
			mCamera.setDisplayOrientation(90);
			mCamera.setPreviewDisplay(mHolder);
			// One frame is delivered per request, and the next is asked for only after decoding,
			// so frames never pile up behind a slow decode.
			mCamera.setOneShotPreviewCallback(this);
			mCamera.startPreview();
		} catch (Exception e) {
			mResult.setText("无法打开相机");
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		if (!decode(data, size.width, size.height)) {
			// No food found yet, so one more frame is requested; once a food has opened, no frame
			// is requested.
			camera.setOneShotPreviewCallback(this);
		}
	}

	/**
	 * Decodes one preview frame (its luminance plane comes first, as in the camera's NV21 frames)
	 * and acts on the code in it. Returns true when a food was opened, false to go on scanning.
	 */
	private boolean decode(byte[] data, int width, int height) {
		Result result;
		try {
			// The crop is the whole frame (from 0,0 at full width and height), and false means the
			// image is not mirrored.
			result = mReader.decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
		} catch (ReaderException e) {
			return false;
		} finally {
			mReader.reset();
		}
		Food food = toFood(result.getText());
		if (food == null) {
			// Other text is shown and scanning goes on.
			mResult.setText(result.getText());
			return false;
		}
		Intent intent = new Intent(this, FoodInfoActivity.class);
		intent.putExtra("food", food);
		startActivity(intent);
		finish();
		return true;
	}

	/**
	 * The food of a share link ".../getDetail.do?id=<id>&mark=<mark>", or null for other text.
	 */
	private Food toFood(String text) {
		Uri uri = Uri.parse(text);
		if (!uri.isHierarchical() || !"getDetail.do".equals(uri.getLastPathSegment())) {
			return null;
		}
		String id = uri.getQueryParameter("id");
		// One to 18 digits always fit a long, whose largest value has 19 digits, so parseLong
		// cannot overflow. For example, id=42 passes, while id=abc or a missing id gives null.
		if (id == null || !id.matches("\\d{1,18}")) {
			return null;
		}
		Food food = new Food();
		food.setId(Long.parseLong(id));
		food.setMark(uri.getQueryParameter("mark"));
		return food;
	}
}
