package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's download listener (see UmengUpdateAgent): result 1 is a
 * finished download, any other value a failed one.
 */
public interface UmengDownloadListener {
	public void OnDownloadEnd(int result);
}
