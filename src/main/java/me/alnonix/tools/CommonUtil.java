/*
 * Two static helpers. One logs a caught exception at error level with the catching method named.
 * The other gives the app's label and version name, or the bare package name when the package
 * can't be found.
 */
package me.alnonix.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class CommonUtil {

	/**
	 * 函数名称：reportErrLog<br/>
	 * 函数功能：记录捕获的异常，注明捕获它的函数<br/>
	 */
	public static void reportErrLog(Context context, Exception err, String tag, String where) {
		// Passing err as the third argument logs its stack trace as well as the message.
		Log.e(tag, where + ": " + err, err);
	}

	/**
	 * 函数名称：getAppInfo<br/>
	 * 函数功能：应用名称与版本号，如 "Divine 1.0"<br/>
	 */
	public static String getAppInfo(Context context) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
			return info.applicationInfo.loadLabel(pm) + " " + info.versionName;
		} catch (PackageManager.NameNotFoundException err) {
			reportErrLog(context, err, "CommonUtil", "getAppInfo");
			// The fallback is the package name alone, with no version.
			return context.getPackageName();
		}
	}
}
