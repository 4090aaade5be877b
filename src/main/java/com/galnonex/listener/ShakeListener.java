/*
 * Watches the accelerometer and calls the registered OnShakeListener when the total acceleration
 * passes the threshold. stop unregisters and start registers again. On a device without an
 * accelerometer, start registers nothing, so no shake is ever reported.
 */
package com.galnonex.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Reports a shake: an accelerometer reading stronger than SHAKE_G times gravity. Listening starts
 * in the constructor (the callers only call start() again after a stop()).
 */
public class ShakeListener implements SensorEventListener {

	private static final float SHAKE_G = 2.0f;

	public interface OnShakeListener {
		void onShake();
	}

	private final SensorManager mSensorManager;
	private OnShakeListener mOnShakeListener;

	public ShakeListener(Context context) {
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		start();
	}

	public void setOnShakeListener(OnShakeListener listener) {
		mOnShakeListener = listener;
	}

	public void start() {
		Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		mSensorManager.unregisterListener(this);
	}

	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// This is the length of the acceleration vector in units of g. A phone lying still reads
		// about 1, so only readings above 2 count, and one shake can trigger several calls, one
		// for each reading over the limit.
		double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		// Listening begins in the constructor, before a listener can be set, so readings taken
		// before setOnShakeListener are dropped.
		if (g > SHAKE_G && mOnShakeListener != null) {
			mOnShakeListener.onShake();
		}
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
