/*
 * Reads the character field, maps its first code point to a lot number from 1 to 100, looks up the
 * string resource of that name and starts JieQian with its text in the extra jieqian. The return
 * button instead sets result code 1 with action return and finishes. JPush hears of start and
 * stop, and analytics of resume and pause.
 */
package me.alnonix.divine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import me.alnonix.tools.CommonUtil;

/**
 * Character screen: the first character typed picks one of the 100 lots, whose reading opens in
 * JieQian.
 */
public class CeZi extends Activity {
	private EditText edtCeZi;
	private ImageButton imgbtnJieZi, imgbtnReturn;
	private View.OnClickListener lstnClickJieZi, lstnClickReturn;
	/**
	 * The activity itself, kept for the toasts and logs inside the anonymous listeners.
	 */
	private Context mContext = this;
	private final String TAG = "CeZi";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cezi);
		edtCeZi = findViewById(R.id.edtCeZi);
		imgbtnJieZi = findViewById(R.id.imgbtnJieZi);
		imgbtnReturn = findViewById(R.id.imgbtnReturn);
		setListensers();
	}

	/**
	 * 函数名称：setListensers<br/>
	 * 函数功能：设置各事件监听<br/>
	 */
	private void setListensers() {
		lstnClickJieZi = new View.OnClickListener() {
			public void onClick(View v) {
				try {
					String strZi = edtCeZi.getText().toString().trim();
					// The text is trimmed first, so a field of spaces also only shows the hint and
					// starts nothing.
					if (strZi.length() == 0) {
						Toast.makeText(mContext, R.string.cezi_hint, Toast.LENGTH_SHORT).show();
						return;
					}
					// The same character always picks the same lot: qian01 .. qian100.
					int x = strZi.codePointAt(0) % 100 + 1;
					// Locale.ROOT keeps the digits ASCII whatever the device locale; getIdentifier
					// returns 0 for an unknown name, and getText(0) then throws into the catch
					// below.
					int id = getResources().getIdentifier(String.format(Locale.ROOT, "qian%02d", x), "string",
							getPackageName());
					Intent intent = new Intent();
					intent.setClass(CeZi.this, JieQian.class);
					intent.putExtra("jieqian", (String) getResources().getText(id));
					startActivity(intent);
				} catch (Exception err) {
					// Any failure is logged with the listener's name and the screen stays open.
					CommonUtil.reportErrLog(mContext, err, TAG, "lstnClickJieZi");
				}
			}
		};
		imgbtnJieZi.setOnClickListener(lstnClickJieZi);
		lstnClickReturn = new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Intent intent = new Intent();
					intent.putExtra("action", "return");
					// The caller receives result code 1 and the extra action=return.
					setResult(1, intent);
					finish();
				} catch (Exception err) {
					CommonUtil.reportErrLog(mContext, err, TAG, "lstnClickReturn");
				}
			}
		};
		imgbtnReturn.setOnClickListener(lstnClickReturn);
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
