/*
 * Robolectric tests of the menu activity Divine: its buttons and service setup, exit on a second
 * back press within two seconds, the about dialog and its feedback button, the toast at the end of
 * an update download, and the intents of the menu buttons.
 */
package me.alnonix.divine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DivineTest {

	/**
	 * True if any entry under the tag has exactly this message; ShadowLog keeps every entry for
	 * the whole test.
	 */
	private static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void menuComesUpWithItsButtonsAndTheServicesSetUp() {
		Divine divine = Robolectric.setupActivity(Divine.class);
		assertEquals(View.VISIBLE, divine.findViewById(R.id.imgbtnQiuQian).getVisibility());
		assertEquals(View.VISIBLE, divine.findViewById(R.id.imgbtnCeZi).getVisibility());
		assertEquals(View.VISIBLE, divine.findViewById(R.id.imgbtnAbout).getVisibility());
		// These are the exact lines the JPush, analytics and feedback classes log for init, start,
		// resume and the new-reply setting.
		assertTrue(logged("JPushInterface", "init me.alnonix.divine"));
		assertTrue(logged("JPushInterface", "activityStarted Divine"));
		assertTrue(logged("MobclickAgent", "onResume Divine"));
		assertTrue(logged("UMFeedbackService", "enableNewReplyNotification AlertDialog"));
	}

	@Test
	public void secondBackWithinTwoSecondsExitsAndTheWarningStartsOverAfter() throws Exception {
		Divine divine = Robolectric.setupActivity(Divine.class);
		// The first back only shows the warning toast; the second, within two seconds, finishes
		// the activity and logs the Exit event.
		divine.onBackPressed();
		assertEquals("再按一次返回键将退出应用程序", ShadowToast.getTextOfLatestToast());
		assertFalse(divine.isFinishing());
		divine.onBackPressed();
		assertTrue(divine.isFinishing());
		assertTrue(logged("MobclickAgent", "event Exit"));

		// Waits 2.5 s, so even a last-press time kept across activities has run out, and the new
		// activity's first back must warn again.
		Thread.sleep(2500);
		Divine again = Robolectric.setupActivity(Divine.class);
		// Clears the earlier toast, so the check below sees a new one.
		ShadowToast.reset();
		again.onBackPressed();
		assertEquals("再按一次返回键将退出应用程序", ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void aboutShowsNameAndVersionAndFeedbackOpensTheService() {
		Divine divine = Robolectric.setupActivity(Divine.class);
		divine.findViewById(R.id.imgbtnAbout).performClick();
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		// The title is the label plus the version name, the form CommonUtil.getAppInfo builds.
		assertEquals("Divine 1.0", shadowOf(about).getTitle().toString());
		assertEquals(divine.getString(R.string.aboutme), shadowOf(about).getMessage().toString());
		// The negative button opens feedback; idle runs the posted work before the log is checked.
		about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("UMFeedbackService", "openUmengFeedbackSDK: feedback conversation opened"));

		divine.findViewById(R.id.imgbtnAbout).performClick();
		about = ShadowAlertDialog.getLatestAlertDialog();
		// The positive button only dismisses the dialog.
		about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(about.isShowing());
	}

	@Test
	public void updateDownloadEndShowsItsResult() throws Exception {
		File update = File.createTempFile("divine", ".apk");
		Files.write(update.toPath(), new byte[] {1, 2, 3});
		try {
			// The property names a small temp file as the downloaded package; setup copies it into
			// the files directory and toasts success.
			System.setProperty(UmengUpdateAgent.PACKAGE_PROPERTY, update.getPath());
			Divine divine = Robolectric.setupActivity(Divine.class);
			assertEquals("更新包下载成功", ShadowToast.getTextOfLatestToast());
			assertTrue(new File(divine.getFilesDir(), update.getName()).exists());

			// With the file deleted, a new Divine toasts the failure text.
			assertTrue(update.delete());
			Robolectric.setupActivity(Divine.class);
			assertEquals("更新包下载失败", ShadowToast.getTextOfLatestToast());
		} finally {
			// Cleared in finally, so later tests see no download.
			System.clearProperty(UmengUpdateAgent.PACKAGE_PROPERTY);
			update.delete();
		}
	}

	@Test
	public void menuButtonsStartTheirScreens() {
		Divine divine = Robolectric.setupActivity(Divine.class);
		divine.findViewById(R.id.imgbtnQiuQian).performClick();
		// getNextStartedActivity removes the intent it returns, so the second click's intent is
		// read next.
		Intent started = shadowOf(divine).getNextStartedActivity();
		assertEquals(QiuQian.class.getName(), started.getComponent().getClassName());
		assertEquals("qiuqian", started.getStringExtra("action"));

		divine.findViewById(R.id.imgbtnCeZi).performClick();
		started = shadowOf(divine).getNextStartedActivity();
		assertEquals(CeZi.class.getName(), started.getComponent().getClassName());
		assertEquals("cezi", started.getStringExtra("action"));
	}
}
