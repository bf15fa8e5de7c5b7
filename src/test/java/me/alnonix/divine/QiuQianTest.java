/*
 * Robolectric tests of the lot screen QiuQian. A shake vibrates and changes the hand image; once
 * shaking pauses, a lot dialog shows and a Shake event is logged. Shakes are ignored while the
 * dialog is open. The random button draws without an accelerometer, and return finishes the screen
 * and stops its clock thread.
 */
package me.alnonix.divine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class QiuQianTest {

	private SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Accelerometer readings far apart: a shake. */
	private void shake() {
		// Two readings 20 apart on x sum to 20, above ShakeListener's 15; a later call also counts
		// its first reading against the last 20.
		Sensor accelerometer = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		for (float x : new float[] {0f, 20f}) {
			shadowOf(sensors()).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder(accelerometer, new float[] {x, 0f, 9.8f}).build());
		}
	}

	/** Lets the screen's clock tick past the 300 ms pause, then runs its ticks. */
	private AlertDialog afterPause() throws InterruptedException {
		Thread.sleep(1100);
		shadowOf(Looper.getMainLooper()).idle();
		// getLatestAlertDialog gives the last dialog ever shown, so the same object means no new
		// draw.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * The message of the last logged Shake event, or null if there is none.
	 */
	private String lastShakeEvent() {
		String last = null;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
			if (item.msg.startsWith("event Shake")) {
				last = item.msg;
			}
		}
		return last;
	}

	@Test
	public void shakesDrawALotOnceShakingPausesAndCountAgainAfterReshake() throws Exception {
		// An accelerometer is added before setup, so the screen can get one when it starts.
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		QiuQian qiuQian = Robolectric.setupActivity(QiuQian.class);
		ImageView hand = qiuQian.findViewById(R.id.imgQian);

		shake();
		assertEquals(qiuQian.getString(R.string.qianwen),
				((TextView) qiuQian.findViewById(R.id.txtQianWen)).getText().toString());
		// The shake vibrated for 100 ms.
		assertEquals(100, shadowOf((Vibrator) qiuQian.getSystemService(Context.VIBRATOR_SERVICE))
				.getMilliseconds());
		assertEquals(R.drawable.shake_hand02,
				shadowOf(((BitmapDrawable) hand.getDrawable()).getBitmap()).getCreatedFromResId());

		AlertDialog lot = afterPause();
		String verse = shadowOf(lot).getMessage().toString();
		assertTrue(verse, verse.matches("第\\d+签诗。"));
		// For "第7签诗。" the text from index 1 up to 签 is "7", the lot id logged with the event.
		String id = verse.substring(1, verse.indexOf('签'));
		assertEquals("event Shake {QianWen=" + verse + ", ID=" + id + "}", lastShakeEvent());
		assertEquals(R.drawable.shake_hand03,
				shadowOf(((BitmapDrawable) hand.getDrawable()).getBitmap()).getCreatedFromResId());

		// ignored while the dialog is open
		shake();
		// The second shake drew nothing while the dialog was open.
		assertSame(lot, afterPause());

		lot.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(lot.isShowing());
		// Once the dialog is closed, a shake draws again and makes a new dialog.
		shake();
		AlertDialog next = afterPause();
		assertNotSame(lot, next);

		next.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(qiuQian).getNextStartedActivity();
		assertEquals(JieQian.class.getName(), started.getComponent().getClassName());
		String nextVerse = shadowOf(next).getMessage().toString();
		// JieQian gets the verse with 诗 replaced by 解 and 仙机： put before it: 第7签诗。 becomes
		// 仙机：第7签解。
		assertEquals("仙机：" + nextVerse.replace("诗", "解"), started.getStringExtra("jieqian"));
	}

	@Test
	public void withoutAccelerometerTheRandomButtonStillDraws() {
		// No accelerometer is added here; the random button must still draw.
		QiuQian qiuQian = Robolectric.setupActivity(QiuQian.class);
		qiuQian.findViewById(R.id.imgbtnRadom).performClick();
		AlertDialog lot = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(lot.isShowing());
		assertTrue(shadowOf(lot).getMessage().toString().endsWith("签诗。"));
		lot.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void returnButtonClosesTheScreenAndItsClockStops() throws InterruptedException {
		ActivityController<QiuQian> screen = Robolectric.buildActivity(QiuQian.class).setup();
		QiuQian qiuQian = screen.get();
		// The clock thread is read before finishing, since the screen's teardown must end it.
		Thread clock = ReflectionHelpers.getField(qiuQian, "mClockThread");
		qiuQian.findViewById(R.id.imgbtnReturn).performClick();
		assertTrue(qiuQian.isFinishing());
		assertEquals(1, shadowOf((Activity) qiuQian).getResultCode());
		screen.pause().stop().destroy();
		// join waits up to 2 s, and the thread must have exited by then.
		clock.join(2000);
		assertFalse(clock.isAlive());
	}
}
