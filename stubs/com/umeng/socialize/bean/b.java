package com.umeng.socialize.bean;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the social SDK's notice that a request failed: a toast with the status.
 */
public class b {
	public static void a(Context context, int status, String message) {
		Toast.makeText(context, "请求失败 " + status + (message == null ? "" : " " + message),
				Toast.LENGTH_SHORT).show();
	}
}
