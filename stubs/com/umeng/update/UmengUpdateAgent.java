package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the Umeng update service, whose server can't be had here. The system property
 * umeng.update.package names an update package on this machine; without it there is no update.
 * With it, the download (a copy into the app's files) runs on the main thread after update
 * returns, and the listener set by then hears 1 when it succeeded, 0 when it failed.
 */
public class UmengUpdateAgent {
	public static final String PACKAGE_PROPERTY = "umeng.update.package";
	private static final String TAG = "UmengUpdateAgent";
	private static UmengDownloadListener downloadListener;

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		// Here the flag is only logged and does not limit update to Wi-Fi, unlike the Umeng update
		// SDK, where this setting restricts update checks to Wi-Fi.
		Log.i(TAG, "setUpdateOnlyWifi " + onlyWifi);
	}

	public static void setOnDownloadListener(UmengDownloadListener listener) {
		downloadListener = listener;
	}

	public static void update(final Context context) {
		final String path = System.getProperty(PACKAGE_PROPERTY);
		if (path == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				File source = new File(path);
				int result = 1;
				try {
					Files.copy(source.toPath(), new File(context.getFilesDir(), source.getName()).toPath(),
							StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException err) {
					Log.w(TAG, "download failed: " + err);
					result = 0;
				}
				if (downloadListener != null) {
					downloadListener.OnDownloadEnd(result);
				}
			}
		});
	}
}
