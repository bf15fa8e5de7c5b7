/*
 * Logs each call; init starts no push service, unlike JPush's.
 */
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the JPush push service, whose SDK and servers can't be had here: it only logs each
 * call.
 */
public class JPushInterface {
	private static final String TAG = "JPushInterface";

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
	}

	public static void activityStarted(Activity activity) {
		Log.i(TAG, "activityStarted " + activity.getLocalClassName());
	}

	public static void activityStopped(Activity activity) {
		Log.i(TAG, "activityStopped " + activity.getLocalClassName());
	}
}
