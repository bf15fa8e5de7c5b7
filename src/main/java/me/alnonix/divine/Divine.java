/*
 * Screen with three image buttons: two start QiuQian and CeZi with an "action" extra, and the
 * third shows an about dialog with a feedback button. onCreate starts the update check, feedback
 * notifications, analytics and push before inflating the layout and wiring listeners, so the views
 * exist before setListensers runs. Back and finish() share a two-press exit held in the static
 * isExit flag. Each visit is reported to push and analytics through the lifecycle hooks.
 */
package me.alnonix.divine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.NotificationType;
import com.umeng.fb.UMFeedbackService;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;

import java.util.Timer;
import java.util.TimerTask;

import me.alnonix.tools.CommonUtil;

public class Divine extends Activity {
	/**
	 * Static, so the pending-exit flag is shared by every Divine instance in the process; it is
	 * set on the UI thread and cleared on the timer thread.
	 */
	private static Boolean isExit = false;
	private ImageButton imgbtnQiuQian, imgbtnCeZi, imgbtnAbout;
	private View.OnClickListener lstnClickQiuQian, lstnClickCezi, lstnClickAbout;
	private String strAbout;
	/**
	 * Set at construction to the activity itself, so listeners and SDK calls use the activity as
	 * their context.
	 */
	private Context mContext = this;
	private final String TAG = "Divine";

	@Override
	public void onBackPressed() {
		// Since Android 12 Back no longer finishes a task's root activity, so the warning
		// below would never show; Back goes through finish() as before.
		finish();
	}

	@Override
	public void finish() {
		// first press only warns; a second press within two seconds exits
		if (!isExit) {
			isExit = true;
			Toast.makeText(this, "再按一次返回键将退出应用程序", Toast.LENGTH_SHORT)
					.show();
			final Timer timer = new Timer();
			TimerTask task = new TimerTask() {
				public void run() {
					isExit = false;
					timer.cancel();
				}
			};
			// Each first press starts its own Timer, which clears the flag after 2000 ms and ends.
			timer.schedule(task, 2000L);
		} else {
			MobclickAgent.onEvent(mContext, "Exit");
			super.finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initUmeng();
		initJpush();
		setContentView(R.layout.divine);
		initUI();
		setListensers();
	}

	private void initUmeng() {
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// The download listener is cleared here and replaced at the end of setListensers, after
		// update() has already been started.
		UmengUpdateAgent.setOnDownloadListener(null);
		UmengUpdateAgent.update(mContext);
		// umeng-feedback
		UMFeedbackService.enableNewReplyNotification(mContext,
				NotificationType.AlertDialog);
		// umeng-stats
		MobclickAgent.updateOnlineConfig(mContext);
		// Debug logging for analytics here, and for push in initJpush, is switched on only while
		// BuildConfig.DEBUG is true.
		if (BuildConfig.DEBUG)
			MobclickAgent.setDebugMode(true);
		MobclickAgent.onError(this);

	}

	private void initJpush() {
		if (BuildConfig.DEBUG)
			JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
	}

	/**
	 * Must run after setContentView; otherwise findViewById returns null and setListensers fails
	 * on its first setOnClickListener.
	 */
	private void initUI() {
		imgbtnQiuQian = findViewById(R.id.imgbtnQiuQian);
		imgbtnCeZi = findViewById(R.id.imgbtnCeZi);
		imgbtnAbout = findViewById(R.id.imgbtnAbout);
		// getText() returns a CharSequence, and the cast holds for an unstyled string resource.
		strAbout = (String) getResources().getText(R.string.aboutme);
	}

	private void setListensers() {
		lstnClickQiuQian = new View.OnClickListener() {
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "QiuQian");
				try {
					Intent intent = new Intent();
					intent.setClass(Divine.this, QiuQian.class);
					// QiuQian receives action=qiuqian; a launch failure is reported through
					// CommonUtil.reportErrLog with this listener's name instead of crashing.
					intent.putExtra("action", "qiuqian");
					startActivity(intent);
				} catch (Exception err) {
					CommonUtil.reportErrLog(mContext, err, TAG,
							"lstnClickQiuQian");
				}
			}
		};
		imgbtnQiuQian.setOnClickListener(lstnClickQiuQian);
		lstnClickCezi = new View.OnClickListener() {
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "CeZi");
				try {
					Intent intent = new Intent();
					intent.setClass(Divine.this, CeZi.class);
					intent.putExtra("action", "cezi");
					startActivity(intent);
				} catch (Exception err) {
					CommonUtil.reportErrLog(mContext, err, TAG, "lstnClickCezi");
				}
			}
		};
		imgbtnCeZi.setOnClickListener(lstnClickCezi);
		lstnClickAbout = new View.OnClickListener() {
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "About");
				try {
					// The title comes from CommonUtil.getAppInfo and the body is the aboutme text
					// cached in initUI. The positive button's handler is empty, so it only closes
					// the dialog.
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							Divine.this)
							.setIcon(R.drawable.app_ico)
							.setTitle(CommonUtil.getAppInfo(mContext))
							.setMessage(strAbout)
							.setNegativeButton("反馈",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
											try {
												MobclickAgent.onEvent(mContext,
														"FeedBack");
												// Feedback errors are caught in the button's own
												// handler, because it runs after the outer try has
												// returned.
												UMFeedbackService
														.setGoBackButtonVisible();
												UMFeedbackService
														.openUmengFeedbackSDK(mContext);
											} catch (Exception err) {
												CommonUtil.reportErrLog(
														mContext, err, TAG,
														"lstnClickAbout");
											}
										}
									})
							.setPositiveButton("确认",
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									});
					dialog.show();
				} catch (Exception err) {
					CommonUtil.reportErrLog(mContext, err, TAG,
							"lstnClickAbout");
				}
			}
		};

		imgbtnAbout.setOnClickListener(lstnClickAbout);
		UmengUpdateAgent.setOnDownloadListener(new UmengDownloadListener() {

			@Override
			public void OnDownloadEnd(int result) {
				// Only result code 1 counts as a successful download; every other value shows the
				// failure toast.
				if (result == 1) {
					Toast.makeText(mContext, "更新包下载成功", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(mContext, "更新包下载失败", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	/**
	 * Push hears of start and stop, and analytics of resume and pause; each call follows the super
	 * call.
	 */
	@Override
	public void onStart() {
		super.onStart();
		JPushInterface.activityStarted(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		JPushInterface.activityStopped(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(mContext);
	}

}
