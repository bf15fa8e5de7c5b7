/*
 * Decodes drawable resources into bitmaps and recycles them; null or an already recycled bitmap is
 * left alone, so calling it twice is harmless.
 */
package me.alnonix.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageUtil {

	/**
	 * 函数名称：readBitMap<br/>
	 * 函数功能：将图片资源解码为Bitmap<br/>
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		// decodeResource returns null when the resource can't be decoded.
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * 函数名称：BmpRecyle<br/>
	 * 函数功能：回收尚未回收的Bitmap；为null时不做任何事<br/>
	 */
	public static void BmpRecyle(Bitmap bmp) {
		if (bmp != null && !bmp.isRecycled()) {
			bmp.recycle();
		}
	}
}
