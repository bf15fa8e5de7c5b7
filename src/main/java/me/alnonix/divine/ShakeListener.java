/*
 * Listens only between resume and pause. Each reading is compared with the previous one by the sum
 * of the absolute per-axis differences, and a sum above 15 calls onShake. The first reading after
 * resume only sets the baseline.
 */
package me.alnonix.divine;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer; a large change of acceleration between two readings is one shake.
 */
public class ShakeListener implements SensorEventListener {

	public interface OnShakeListener {
		public void onShake();
	}

	/** Change of acceleration (m/s², summed over the three axes) that counts as a shake. */
	private static final float SHAKE_THRESHOLD = 15f;
	private SensorManager sensorManager;
	private Sensor sensor;
	private OnShakeListener onShakeListener;
	private float[] lastValues;

	/**
	 * 函数名称：ShakeListener<br/>
	 * 函数功能：取得加速度传感器；设备没有时抛出UnsupportedOperationException<br/>
	 */
	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor == null) {
			throw new UnsupportedOperationException("Accelerometer not supported");
		}
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	public void resume() {
		sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
	}

	public void pause() {
		sensorManager.unregisterListener(this);
		// Clearing the baseline keeps a reading from before the pause from being compared with the
		// first one after resume, which could count as a shake.
		lastValues = null;
	}

	public void onSensorChanged(SensorEvent event) {
		// Cloned because Android may reuse the event and its array for later readings.
		float[] values = event.values.clone();
		if (lastValues != null) {
			// QiuQianTest sends (0, 0, 9.8) then (20, 0, 9.8): 20 + 0 + 0 = 20, above 15, so one
			// shake.
			float change = Math.abs(values[0] - lastValues[0]) + Math.abs(values[1] - lastValues[1])
					+ Math.abs(values[2] - lastValues[2]);
			// Readings that change little never fire, but each reading above the threshold fires
			// again, so one long shake can call onShake many times.
			if (change > SHAKE_THRESHOLD && onShakeListener != null) {
				onShakeListener.onShake();
			}
		}
		lastValues = values;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
