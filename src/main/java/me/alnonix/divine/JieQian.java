/*
 * Shows the text passed in the "jieqian" extra and offers two exits. One returns to Divine by
 * starting it with CLEAR_TOP. The other finishes with result code 1 and action=return for the
 * activity that started this one. Start/stop and resume/pause are reported to push and analytics
 * as in Divine.
 */
package me.alnonix.divine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import me.alnonix.tools.CommonUtil;

public class JieQian extends Activity {
	private ImageButton imgbtnReturn, imgbtnYaoQian;
	private View.OnClickListener lstnClickReturn, lstnClickYaoQian;
	private TextView txtJieQian;
	private Context mContext = this;
	private final String TAG = "JieQian";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jieqian);
		Intent intent = getIntent();
		// A missing extra yields null, and setText(null) shows an empty view.
		String strJieQian = intent.getStringExtra("jieqian");
		txtJieQian = findViewById(R.id.txtJieQian);
		txtJieQian.setText(strJieQian);
		imgbtnReturn = findViewById(R.id.imgbtnReturn);
		imgbtnYaoQian = findViewById(R.id.imgbtnYaoQian);
		setListensers();

	}

	private void setListensers() {
		lstnClickReturn = new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Intent intent = new Intent(JieQian.this, Divine.class);
					// CLEAR_TOP removes the activities above an existing Divine in the task;
					// without SINGLE_TOP, Divine itself is recreated as well.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} catch (Exception err) {
					CommonUtil.reportErrLog(mContext, err, TAG,
							"lstnClickReturn");
				}
			}
		};
		imgbtnReturn.setOnClickListener(lstnClickReturn);
		lstnClickYaoQian = new View.OnClickListener() {
			public void onClick(View v) {
				try {

					Intent intent = new Intent();
					intent.putExtra("action", "return");
					// Result code 1 is a plain value, not RESULT_OK (-1), so the caller must test
					// for 1 to see this return.
					setResult(1, intent);
					finish();

				} catch (Exception err) {
					CommonUtil.reportErrLog(mContext, err, TAG,
							"lstnClickYaoQian");

				}
			}
		};
		imgbtnYaoQian.setOnClickListener(lstnClickYaoQian);
	}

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
