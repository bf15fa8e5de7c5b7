/*
 * openUmengFeedbackSDK opens no feedback screen here; it only logs.
 */
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng feedback service, whose servers can't be had here: it only logs each
 * call.
 */
public class UMFeedbackService {
	private static final String TAG = "UMFeedbackService";

	public static void enableNewReplyNotification(Context context, NotificationType type) {
		Log.i(TAG, "enableNewReplyNotification " + type);
	}

	public static void setGoBackButtonVisible() {
		Log.i(TAG, "setGoBackButtonVisible");
	}

	public static void openUmengFeedbackSDK(Context context) {
		Log.i(TAG, "openUmengFeedbackSDK: feedback conversation opened");
	}
}
