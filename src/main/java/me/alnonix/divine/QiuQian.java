/*
 * An Android screen draws one of 100 fortune-stick texts when the phone is shaken or a button is
 * tapped. Each shake plays a sound, vibrates, swaps the hand image, adds to iCount and stamps
 * lLastTime. A background thread posts GUINOTIFIER to mHandler every 500 ms. The handler draws
 * once a shake is counted and more than 300 ms have passed since it. YaoQian clears the count,
 * picks a random string, splits it at the "仙机" marker and logs an analytics event. It then shows a
 * dialog whose positive button opens JieQian with the second part, and the lifecycle methods
 * pause, resume and release the listener, sound, bitmap and thread.
 */
package me.alnonix.divine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import me.alnonix.tools.CommonUtil;
import me.alnonix.tools.ImageUtil;
import me.alnonix.tools.MediaUtil;

public class QiuQian extends Activity {

    /**
     * Clock thread that only posts ticks; all UI work and the draw decision happen in mHandler on
     * the main thread.
     */
    class LooperThread extends Thread {
        @SuppressLint("HandlerLeak")
		public void run() {
            super.run();
            
            try{
                do { 
                	 // The timestamp is taken before the sleep, so each tick compares a time about
                	 // 500 ms older than the moment the handler runs.
                	 lThisTime = System.currentTimeMillis(); 
                     Thread.sleep(500);  
                     Message m=new Message();  
                     m.what=GUINOTIFIER;  
                     mHandler.sendMessage(m);  
                } while (!interrupted());
            }catch (Exception err) {
            	// Interrupting the thread during the sleep makes sleep throw InterruptedException,
            	// so the loop usually ends through this branch after onDestroy.
            	CommonUtil.reportErrLog(mContext, err, TAG, "Thread");	
            }
        }
    }
    
	/**
	 * Set to false when ShakeListener cannot be built; the lifecycle methods then skip lstnrShake.
	 */
	private boolean isSupported;
	private long lLastTime;
	/**
	 * Written by LooperThread and read in mHandler to measure the quiet time after the last shake.
	 */
	private long lThisTime;
	/**
	 * Shakes counted since the last draw; it picks the animation frame and enables the timed draw.
	 */
	private int iCount;
		
	/**
	 * Message code that marks a clock tick in mHandler.
	 */
	protected static final int GUINOTIFIER = 0x1234;  
	public int mHour, mMinutes;  
    			
	/** 传递参数 */
	private Context mContext = this;
	private final String TAG = "QiuQian";
	
	/** 图形相关变量 */
	private ImageView imgQian;
	private Bitmap bmpQian;
	private TextView txtQianWen;
	private String strJieQian;
	private ImageButton imgbtnReturn;
	private ImageButton imgbtnRadom;
	
	/** 特效相关变量 */		
	private ShakeListener lstnrShake;	
	private View.OnClickListener lstnClickReturn;
	private View.OnClickListener lstnClickRadom;
	
	/** 其他相关变量 */
	private Thread mClockThread;
	/**
	 * True while this screen's result dialog is open, and shakes are ignored then.
	 */
	private Boolean isDialogOpen = false;
	/**
	 * Built during field initialization with this activity as its context, so it exists before
	 * onCreate runs.
	 */
	private MediaUtil mediaSound = new MediaUtil(mContext);
	private Vibrator vbQian;
	/**
	 * Reused for each draw; the keys "ID" and "QianWen" are overwritten every time.
	 */
	private Map<String, String> Qian = new HashMap<String, String>();
		
	public Handler mHandler;
	
	public QiuQian() {
		isSupported = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qiuqian);	
		
		initUI();
		setListensers();
		
		// Created in onCreate on the main thread, so handleMessage runs on the UI thread and can
		// touch views.
		mHandler = new Handler() {  
	        @Override  
	        public void handleMessage(Message msg) {  
	            switch(msg.what) {  
	                case GUINOTIFIER:  
	                	// Example: a shake stamps lLastTime=1000 and a tick samples
	                	// lThisTime=1200, so 200 is too small; the next sample at 1700 gives 700
	                	// and draws.
	                	if(lThisTime - lLastTime > 300) {
	                		// Idle ticks with no counted shake never draw, and YaoQian resets
	                		// iCount, so one burst of shakes gives one draw.
	                		if(iCount >= 1) {
	                			YaoQian();
	                		}
	   					}
	                	break;
	            }  
	            super.handleMessage(msg);  
	        }  
	    };  
	    
	    // The thread starts only after mHandler is assigned, so its first post never finds a null
	    // handler.
	    mClockThread = new LooperThread();
	    mClockThread.start();
	}
	
	/**
	 * 函数名称：initUI<br/>
	 * 函数功能：初始化界面<br/>
	 */
	private void initUI() {
		imgQian = findViewById(R.id.imgQian);
		txtQianWen = findViewById(R.id.txtQianWen);
		imgbtnReturn = findViewById(R.id.imgbtnReturn);
		imgbtnRadom = findViewById(R.id.imgbtnRadom);						
	}
	
	/**
	 * 函数名称：setListensers<br/>
	 * 函数功能：设置各事件监听<br/>
	 */
	private void setListensers() {	
		lstnClickReturn = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	try {
					Intent intent = new Intent();
					intent.putExtra("action", "return");
					// Returns result code 1 with the extra action="return" to the calling
					// activity.
					setResult(1, intent);
					finish();
           		} catch (Exception err) {
            		CommonUtil.reportErrLog(mContext, err, TAG, "lstnClickReturn");					
           		}
        	}
        };
		imgbtnReturn.setOnClickListener(lstnClickReturn);
		
		lstnClickRadom = new View.OnClickListener() {
            @Override
            public void onClick(View v) {            	
            	try {
            		// The button path skips the timer and draws at once after the effects.
            		TeXiao();
		    		YaoQian();
           		} catch (Exception err) {
            		CommonUtil.reportErrLog(mContext, err, TAG, "lstnClickRadom");					
           		}
        	}
        };
        imgbtnRadom.setOnClickListener(lstnClickRadom);		
		
		try {
			// The constructor throws where the sensor is unavailable, which the catch below turns
			// into isSupported=false.
			lstnrShake = new ShakeListener(this);			
			lstnrShake.setOnShakeListener(new ShakeListener.OnShakeListener() {			
				public void onShake() {				
					try {	
						// Shakes are counted only while isDialogOpen is not true, so shaking
						// behind an open dialog does nothing.
						if (!(isDialogOpen.equals(true)) || isDialogOpen.equals(null) || isDialogOpen == null) {							
							TeXiao();		    				
		    				// Puts the prompt text back in place of the previous result.
		    				txtQianWen.setText(R.string.qianwen);	    				
		    				iCount ++;
		    				// Each shake moves lLastTime forward, so the draw waits until shaking
		    				// has stopped for more than 300 ms.
		    				lLastTime = System.currentTimeMillis();
		    			}    				
		    		} catch (Exception err) {
	            		CommonUtil.reportErrLog(mContext, err, TAG, "lstnrShake");					
	           		}					
				}
			});
		} catch (Exception e) {
			isSupported = false;
			Log.e(TAG, "Accelerometer not supported");
		}
	}	
	
	/**
	 * 函数名称：TeXiao<br/>
	 * 函数功能：特效<br/>
	 */
	private void TeXiao() {
		PlayChaMusic();
		Vibrator();
		DongHua();
	}
	
	private void Vibrator() {
        vbQian = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
        vbQian.vibrate(100);
	}
	/**
	 * 函数名称：DongHua<br/>
	 * 函数功能：动画<br/>
	 */
	private void DongHua() {		
		// Two frames alternate by iCount parity. TeXiao runs before iCount++ in onShake, so shake
		// one (iCount 0) shows shake_hand02, shake two shows shake_hand01 and shake three shows
		// shake_hand02 again.
		int[] mArray = new int[] {R.drawable.shake_hand02,R.drawable.shake_hand01};
	    try {
	    	if(iCount <= 1) {	    	
	    		bmpQian = ImageUtil.readBitMap(mContext, mArray[iCount]);	    			    		
	    	} else {
	    		bmpQian = ImageUtil.readBitMap(mContext, mArray[iCount % 2]);
	    	}
	    	imgQian.setImageBitmap(bmpQian);	    	
	    } catch (Exception err) {
	    	CommonUtil.reportErrLog(mContext, err, TAG, "DongHua");
	    }	 
	}
	
	/**
	 * 函数名称：YaoQian<br/>
	 * 函数功能：摇签<br/>
	 */
	private void YaoQian() {	    	
		// Cleared first so later ticks do not draw again until a new shake is counted.
		iCount = 0;
		// Math.random() is in [0,1), so x is 0 to 99, a valid index into the 100 ids.
		int x = (int) (Math.random() * 100);
				
		int PoeArray[] = {R.string.qian01,R.string.qian02,R.string.qian03,R.string.qian04,R.string.qian05,R.string.qian06,R.string.qian07,R.string.qian08,R.string.qian09,R.string.qian10,
						  R.string.qian11,R.string.qian12,R.string.qian13,R.string.qian14,R.string.qian15,R.string.qian16,R.string.qian17,R.string.qian18,R.string.qian19,R.string.qian20,
						  R.string.qian21,R.string.qian22,R.string.qian23,R.string.qian24,R.string.qian25,R.string.qian26,R.string.qian27,R.string.qian28,R.string.qian29,R.string.qian30,
						  R.string.qian31,R.string.qian32,R.string.qian33,R.string.qian34,R.string.qian35,R.string.qian36,R.string.qian37,R.string.qian38,R.string.qian39,R.string.qian40,
						  R.string.qian41,R.string.qian42,R.string.qian43,R.string.qian44,R.string.qian45,R.string.qian46,R.string.qian47,R.string.qian48,R.string.qian49,R.string.qian50,
						  R.string.qian51,R.string.qian52,R.string.qian53,R.string.qian54,R.string.qian55,R.string.qian56,R.string.qian57,R.string.qian58,R.string.qian59,R.string.qian60,
						  R.string.qian61,R.string.qian62,R.string.qian63,R.string.qian64,R.string.qian65,R.string.qian66,R.string.qian67,R.string.qian68,R.string.qian69,R.string.qian70,
						  R.string.qian71,R.string.qian72,R.string.qian73,R.string.qian74,R.string.qian75,R.string.qian76,R.string.qian77,R.string.qian78,R.string.qian79,R.string.qian80,
						  R.string.qian81,R.string.qian82,R.string.qian83,R.string.qian84,R.string.qian85,R.string.qian86,R.string.qian87,R.string.qian88,R.string.qian89,R.string.qian90,
						  R.string.qian91,R.string.qian92,R.string.qian93,R.string.qian94,R.string.qian95,R.string.qian96,R.string.qian97,R.string.qian98,R.string.qian99,R.string.qian100};	
		
			
		String strQianWen = (String) getResources().getText(PoeArray[x]);
		// Each string must contain "仙机": the text before it becomes the dialog message and the
		// rest becomes the interpretation. Without the marker, indexOf returns -1 and substring
		// throws.
		String strQianWen1 = strQianWen.substring(0,strQianWen.indexOf("仙机"));
		strJieQian = strQianWen.substring(strQianWen.indexOf("仙机"));
		
		// Shows the drawn-stick image in place of the shaking frames.
		bmpQian = ImageUtil.readBitMap(mContext, R.drawable.shake_hand03);	    		
	    imgQian.setImageBitmap(bmpQian);
	    
	    // Logged as a 1-based number, so x=0 is recorded as "1".
	    Qian.put("ID", String.valueOf(x + 1));
	    Qian.put("QianWen", strQianWen1);	    
	    MobclickAgent.onEvent(mContext, "Shake", Qian);
	    
		// No dialog is shown once the activity is finishing.
		if(!isFinishing()) {
			try {
				// Set before the dialog is built so shakes are ignored from this point.
				isDialogOpen = true;
				// Not cancelable, so only the two buttons close it, and both clear isDialogOpen.
				AlertDialog.Builder builder = new AlertDialog.Builder(this)
				.setCancelable(false)
				.setIcon(R.drawable.app_ico)
				.setTitle("黄大仙灵签")
				.setMessage(strQianWen1)
				.setNegativeButton("重摇",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// "Redraw" only closes the dialog; the next shake starts a new round.
						isDialogOpen = false;
						dialog.dismiss();
					}
				})
				.setPositiveButton("解签",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							isDialogOpen = false;
							MobclickAgent.onEvent(mContext, "JieQian");
							Intent intent = new Intent();					
							intent.setClass(QiuQian.this, JieQian.class);
							// The interpretation part, starting at "仙机", is handed to JieQian
							// under the key "jieqian".
							intent.putExtra("jieqian", strJieQian);
							startActivity(intent);		
						} catch (Exception err) {
							err.printStackTrace();
		    				Log.e("onClick错误", err.getMessage());
		    			}
					}				
				});
				builder.show();					
	    	}catch(Exception err) {
	    		CommonUtil.reportErrLog(mContext, err, TAG, "YaoQian");
	       	}
		}						
	}
	
	/**
	 * 函数名称：PlayYinXiao <br/>
	 * 函数功能：播放声音<br/>
	 * 参　　数：int<br/>
	 */
	private void PlayYinXiao(int resId) {
		// SoundCreate reuses the pool unless it has never been built or 250 samples are counted.
		// SoundPlay then plays the sample when its load completes, not at once.
		mediaSound.SoundCreate();
		mediaSound.SoundLoad(resId);
		// The key is the resource id as a string, matching the key SoundLoad(int) stores.
		mediaSound.SoundPlay(String.valueOf(resId));
	}		
	
	/**
	 * 函数名称：PlayChaMusic<br/>
	 * 函数功能：播放声音<br/>
	 */
	private void PlayChaMusic() {
		try {
			PlayYinXiao(R.raw.shake);
        } catch (Exception err) {
            CommonUtil.reportErrLog(mContext, err, TAG, "PlayChaMusic");
        }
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
		// lstnrShake exists only when isSupported is true, so this check keeps resume away from a
		// listener that was never built.
		if (isSupported) {
			lstnrShake.resume();
		}
		super.onResume();
		
		MobclickAgent.onResume(mContext);
	}
	
	@Override
	public void onPause() {
		if (isSupported) {
			lstnrShake.pause();
		}
		super.onPause();
		MobclickAgent.onPause(mContext);
	}
	
	@Override
	public void onDestroy() {
		// Frees the last shown bitmap, stops sound, stops shake input and interrupts the clock
		// thread so it stops posting ticks.
		ImageUtil.BmpRecyle(bmpQian);
		
		if(mediaSound != null) {
			mediaSound.MediaStop();
			mediaSound.SoundRelease();
		}		
		
		if (isSupported) {
			lstnrShake.pause();
		}
		
		mClockThread.interrupt();
		System.gc();
		super.onDestroy();
	}		
}
